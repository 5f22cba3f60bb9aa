/*
 * Checks an EditText after each edit against its InputTextComponent limits and shows the matching
 * error. It stores the text under the component key in the form values, or null when the text is
 * invalid.
 */
package app.screen.action;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import forms.FormValues;
import forms.FormValuesStore;

public final class InputTextWatcher implements TextWatcher {

  public final InputTextComponent component;

  public final EditText editText;

  public final FormValues listener;

  public InputTextWatcher(InputTextComponent component, EditText editText, FormValues listener) {

    this.component = component;
    this.editText = editText;
    this.listener = listener;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    final String sText = s.toString();

    boolean isTextValid = true;

    // The minimum check stays silent until the text has once reached minLength. With minLength 3,
    // typing "ab" shows no error, but deleting "abc" down to "ab" shows minError.
    if (component.minLength != 0) {
      if (sText.length() >= component.minLength) {
        component.hasReachedMin = true;
      }

      if (sText.length() < component.minLength) {
        if (component.hasReachedMin) {
          editText.setError(component.minError);
        }
        isTextValid = false;
      }
    }

    if (component.maxLength != 0 && sText.length() > component.maxLength) {
      editText.setError(component.maxError);

      isTextValid = false;
    }

    // Because invalid text is stored as null, readers of the form values see no value until the
    // input passes both checks.
    if (isTextValid) {
      editText.setError(null);

      ((FormValuesStore) listener).put(component.key, sText);
    } else {
      ((FormValuesStore) listener).put(component.key, null);
    }
  }
}
