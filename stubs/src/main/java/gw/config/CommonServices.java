// Stand-in for the platform's common services: the coercion manager.
package gw.config;

public class CommonServices {
  private static final CoercionManager COERCION_MANAGER = new CoercionManager();

  public static CoercionManager getCoercionManager() {
    return COERCION_MANAGER;
  }

  /** Stand-in for the platform's coercion manager: values as strings. */
  public static class CoercionManager implements gw.lang.parser.ICoercionManager {
    @Override
    public String makeStringFrom(Object value) {
      return value == null ? null : String.valueOf(value);
    }
  }
}
