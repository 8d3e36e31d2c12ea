// Stand-in for the platform's rule-set caller: runs the rule set class's static invoke(bean).
package com.elnovio.pl.system.rule;

import gw.lang.reflect.IType;

import java.lang.reflect.InvocationTargetException;

public class InternalRuleSetCaller {
  public static void invokeWithType(Object bean, IType ruleSetType) throws Exception {
    try {
      ruleSetType.getBackingClass().getMethod("invoke", Object.class).invoke(null, bean);
    } catch (InvocationTargetException e) {
      throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
    }
  }
}
