/*
 * Base for exceptions that carry no stack trace, along with a shared empty trace array and a flag
 * that is set when the Surefire test class path property is present.
 */
package writer2;

public abstract class StackFreeException extends Exception {
  public static final boolean runningUnderSurefire =
      System.getProperty("surefire.test.class.path") != null;
  public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

  // Skips capturing the stack trace.
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }
}
