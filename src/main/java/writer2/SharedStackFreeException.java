/*
 * A single shared instance, given an empty stack trace when the class loads.
 */
package writer2;

public final class SharedStackFreeException extends StackFreeException {
  public static final SharedStackFreeException INSTANCE = new SharedStackFreeException();

  static {
    INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
  }
}
