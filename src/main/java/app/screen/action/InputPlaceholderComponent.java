/*
 * Fills a TextView by replacing each [INPUT_TEXT_ID:id] marker with the value stored under that id
 * in the form values, starting from the text the view held when it was first filled.
 */
package app.screen.action;

import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import app.screen.filter.SolleVikActionFilter;
import forms.FormValues;
import forms.FormValuesStore;

public final class InputPlaceholderComponent extends AbTestResolver {

  /**
   * Saved on the first call so that later calls fill markers in the template again, not in text
   * that was already replaced.
   */
  public String originalText = null;


  public InputPlaceholderComponent(@IdRes int viewId, SolleVikActionFilter filter) {
    super(viewId, filter);
  }

  public final void fillInputText(@NonNull TextView textView, @NonNull FormValues values) {
    // Never modify original text
    if (null == originalText) {
      originalText = textView.getText().toString();
    }

    String textContent = originalText;

    // Replace each [INPUT_TEXT_ID:<id>] reference with the value typed for that input.
    FormValuesStore iMapValues = (FormValuesStore) values;
    iMapValues.loadTextInputs();
    for (String id: iMapValues.values.keySet()) {
      String reference = "[INPUT_TEXT_ID:%s]".replace("%s", id);
      if (textContent.contains(reference)) {
        iMapValues.loadTextInputs();
        String value = iMapValues.values.get(id);
        // A null value leaves the marker in place, so "Hi [INPUT_TEXT_ID:name]" stays unchanged
        // until name holds text.
        if (null != value) {
          textContent = textContent.replace(reference, value);
        }
      }
    }

    textView.setText(textContent);
  }
}
