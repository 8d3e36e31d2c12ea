/*
 * Forwards each rating-routine scoping decision to the registered IRateRoutinePlugin. It asks
 * whether a type counts as primitive, whether a property is included for a policy line, and which
 * usages to prune. The plugin is looked up through Plugins on every call, so nothing is cached
 * here.
 */
package gw.rating.flow.util;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.plugin.Plugins;
import gw.plugin.rateflow.IRateRoutinePlugin;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

public class InScopeUsageFilter implements IGosuClassObject
{
  static
  {
    Bootstrap.init();
  }

  InScopeUsageFilter()
  {
  }

  public static boolean treatTypeAsPrimitive(IType t)
  {
    return Plugins.get(IRateRoutinePlugin.class).treatTypeAsPrimitive(t);
  }

  public static Boolean includeProperty(String policyLinePatternCode, IPropertyInfo prop)
  {
    return Plugins.get(IRateRoutinePlugin.class).includeProperty(policyLinePatternCode, prop);
  }

  public static List<InScopeUsage> filterIrrelevantItems(List<InScopeUsage> input, String policyLinePatternCode)
  {
    // The raw List cast is what lets the typed list be passed to the plugin. The plugin's result
    // is returned as is.
    return Plugins.get(IRateRoutinePlugin.class).filterIrrelevantItems((List)input, policyLinePatternCode);
  }

  @Override
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}
