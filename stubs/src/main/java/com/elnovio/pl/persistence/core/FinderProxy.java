// Stand-in for the platform's generated finder handle of an entity (an entity's static finder
// field): calls go to the finder registered now.
package com.elnovio.pl.persistence.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.function.Supplier;

public class FinderProxy {
  public static <T> T of(Class<T> finderInterface, Supplier<?> registered) {
    return finderInterface.cast(Proxy.newProxyInstance(finderInterface.getClassLoader(), new Class<?>[] {finderInterface},
        (proxy, method, args) -> {
          try {
            return method.invoke(registered.get(), args);
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
        }));
  }
}
