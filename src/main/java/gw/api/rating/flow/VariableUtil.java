package gw.api.rating.flow;

/**
 * Names the routine editor accepts for variables.
 */
public class VariableUtil {

  private VariableUtil() {
  }

  /** True for a name of letters, digits and underscores that starts with a letter. */
  public static boolean isValidIdentifierName(String name) {
    return name != null && name.matches("[A-Za-z][A-Za-z0-9_]*");
  }
}
