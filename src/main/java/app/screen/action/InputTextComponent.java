/*
 * Describes a text input: the key its value is stored under, optional minimum and maximum lengths,
 * and an error message for each, all checked once in the constructor. A limit of zero means no
 * limit. InputTextWatcher reads these fields and sets hasReachedMin while the user types.
 */
package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;

import app.screen.filter.SolleVikActionFilter;

public final class InputTextComponent extends AbTestResolver {
  /** Let's initialize it to false, to give a chance to the user to type nice texts without annoying. */
  public boolean hasReachedMin = false;

  public final String key;

  public final int minLength;
  public final int maxLength;

  public final String minError;
  public final String maxError;

  public InputTextComponent(@IdRes int viewId, String key, int minLength, int maxLength, String minError, String maxError, SolleVikActionFilter filter) {
    super(viewId, filter);

    checkNotNull(key);

    this.key = key;

    this.minLength = minLength;
    this.maxLength = maxLength;

    this.minError = minError;
    this.maxError = maxError;

    if (minLength < 0) {
      throw new IllegalStateException("InputTextMinLength must not be negative");
    }

    // When maxLength is 0 the order check is skipped, so minLength 5 with maxLength 0 is accepted
    // as a minimum-only rule.
    if (maxLength != 0 && minLength > maxLength) {
      throw new IllegalStateException("InputTextMinLength must not be greater than InputTextMaxLength");
    }

    if (maxLength < 0) {
      throw new IllegalStateException("InputTextMaxLength must not be negative");
    }

    if (maxLength != 0 && maxLength < minLength) {
      throw new IllegalStateException("InputTextMaxLength must not be smaller than InputTextMinLength");
    }

    // A message is required only for a limit that is set, so maxLength 0 allows a null maxError.
    if (minLength > 0 && (minError == null || minError.isEmpty())) {
      throw new IllegalStateException("InputTextMinError must not be null or empty because InputTextMinLength is set");
    }

    if (maxLength > 0 && (maxError == null || maxError.isEmpty())) {
      throw new IllegalStateException("InputTextMaxError must not be null or empty because InputTextMaxLength is set");
    }
  }
}
