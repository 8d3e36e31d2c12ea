// Stand-in for the platform's filter of list rows checked one bean at a time.
package com.elnovio.pl.system.filters;

public interface BeanBasedQueryFilter {
  boolean applyFilter(Object result);
}
