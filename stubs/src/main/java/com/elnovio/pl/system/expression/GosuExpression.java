// Stand-in for the platform's Gosu expression: the stand-in types the literals a routine's constants
// hold (numbers, strings, booleans, null); Gosu source is not compiled here, so any other
// expression is typed as Object.
package com.elnovio.pl.system.expression;

import gw.lang.parser.ISymbolTable;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import java.math.BigDecimal;

public class GosuExpression {
  private final String _source;

  public GosuExpression(String source) {
    _source = source;
  }

  /** The type of the literal: Integer, BigDecimal ("1.5", "2bd"), String, Boolean, else Object. */
  public IType getType(ISymbolTable symbolTable) {
    String s = _source == null ? "" : _source.trim();
    if (s.matches("-?\\d+")) {
      return TypeSystem.get(Integer.class);
    }
    if (s.matches("-?\\d+(\\.\\d+)?(bd)?")) {
      return TypeSystem.get(BigDecimal.class);
    }
    if (s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) {
      return TypeSystem.get(String.class);
    }
    if (s.equals("true") || s.equals("false")) {
      return TypeSystem.get(Boolean.class);
    }
    return TypeSystem.get(Object.class);
  }
}
