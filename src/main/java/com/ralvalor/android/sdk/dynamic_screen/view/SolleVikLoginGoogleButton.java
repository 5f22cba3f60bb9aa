package com.ralvalor.android.sdk.dynamic_screen.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * The "sign in with Google" button of login screens; its text comes from ds_loginGoogleText.
 */
public class SolleVikLoginGoogleButton extends AppCompatButton {
    public SolleVikLoginGoogleButton(Context context) {
        super(context);
    }

    public SolleVikLoginGoogleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
