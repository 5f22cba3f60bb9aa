/*
 * Runnable that sets password masking on the wrapped TextView when it runs.
 */
package view.attr.adapters;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

public final class PasswordMaskTask implements Runnable {

    public final TextView textView;

    public PasswordMaskTask(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        final TextView instance = this.textView;
        // The EditText cursor position is saved first and restored after the change; -1 is never
        // used for other views.
        int selection = instance instanceof EditText ? instance.getSelectionStart() : -1;
        instance.setTransformationMethod(PasswordTransformationMethod.getInstance());
        if (instance instanceof EditText) {
            ((EditText) instance).setSelection(selection);
        }
    }
}
