/*
 * Holds one shared instance of each of the five appliers in a fixed list order, built once when
 * the class is first loaded.
 */
package ui.layoutparams;

import java.util.ArrayList;
import java.util.Collections;

public final class LayoutParamsRegistry {

  public static final ArrayList<LayoutParamsApplier> appliers;
  static {
    // The initial capacity of 5 matches the five appliers added.
    final ArrayList<LayoutParamsApplier> staticAppliers = new ArrayList<>(5);
    Collections.addAll(
        staticAppliers,
        new DefaultLayoutParamsApplier(),
        new MarginLayoutParamsApplier(),
        new FrameLayoutParamsApplier(),
        new LinearLayoutParamsApplier(),
        new ConstraintLayoutParamsApplier());
    appliers = staticAppliers;
  }
}
