// Stand-in for the platform's Gosu runtime coercer.
package gw.lang.parser.coercers;

import gw.lang.parser.ICoercer;

public class RuntimeCoercer implements ICoercer {
  private static final RuntimeCoercer INSTANCE = new RuntimeCoercer();

  public static RuntimeCoercer instance() {
    return INSTANCE;
  }
}
