// Stand-in for the platform's symbol set of templates and expressions: named symbols and their types.
package com.elnovio.pl.system.expression;

import gw.lang.reflect.IType;

import java.util.Map;

public interface ISymbolSet {
  /** Adds a symbol of the type, with its value (null for one bound later). */
  void add(String name, IType type, Object value);

  /** The symbols' types by name, in the order added. */
  Map<String, IType> getSymbolTypes();
}
