/*
 * Custom view that inflates the Google sign-in layout into itself and hands clicks on its inner
 * google_button to a SignInClickListener built from this view and the context.
 */
package com.ralvalor.sdk.appkits.authentication.google;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import auth.google.SignInClickListener;
import com.ralvalor.wallpaper.R;

public class GoogleSignInButton extends FrameLayout {

  public static final int UNSET_VALUE = 0;
  public String requestIdToken;

  public GoogleSignInButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    View rootView = inflate(context, R.layout.google_sign_in_button, this);
    View googleButton = rootView.findViewById(R.id.google_button);

    googleButton.setOnClickListener(new SignInClickListener(this, context));
  }

  /**
   * Stores the value with no checks; null is accepted, and the public field can also be written
   * directly.
   */
  public void setRequestIdToken(String value) {
    requestIdToken = value;
  }
}
