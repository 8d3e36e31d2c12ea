// Stand-in for the platform's Gosu evaluation exception.
package gw.lang.parser;

public class EvaluationException extends RuntimeException {
  public EvaluationException(Throwable cause) {
    super(cause);
  }

  /** Unchecked throwables as they are; checked ones wrapped. */
  public static RuntimeException wrap(Throwable t) {
    if (t instanceof RuntimeException) {
      return (RuntimeException) t;
    }
    if (t instanceof Error) {
      throw (Error) t;
    }
    return new EvaluationException(t);
  }
}
