// Stand-in for the platform's internal tools: this slice has no page configuration service to
// reload, so reloading it changes nothing.
package gw.api.tools;

public class InternalToolsUtil {
  public static void reloadPCFServiceFromExternalSource() {
  }

  private InternalToolsUtil() {
  }
}
