/*
 * Contract for appliers: accepts tests the type of a params object, and applyAttribute sets one
 * named attribute, returning whether the name was recognized.
 */
package ui.layoutparams;

import android.content.Context;
import android.view.ViewGroup;

public interface LayoutParamsApplier<T extends ViewGroup.LayoutParams> {

  boolean accepts(ViewGroup.LayoutParams layoutParams);

  boolean applyAttribute(
          final Context context,
          final T layoutParams,
          final String attribute,
          final String value);
}
