/*
 * Static String enhancement whose transform passes the receiver string to a function and returns
 * that function's result.
 */
package gw.lang;

import gw.lang.function.IFunction1;

import manifold.internal.runtime.Bootstrap;

public class GWPCStringEnhancement
{
  private static String ENHANCED$TYPE;

  static {
    Bootstrap.init();
  }

  public static String transform( final String thiz, IFunction1<String,String> func) {
    return func.invoke(thiz);
  }
}
