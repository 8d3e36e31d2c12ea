// Stand-in for the platform's Gosu factory of parser objects: symbol tables and type-uses maps.
package gw.lang;

import gw.lang.parser.ISymbolTable;
import gw.lang.parser.ITypeUsesMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GosuShop {
  public static ISymbolTable createSymbolTable() {
    return createSymbolTable(false);
  }

  /** A new, empty symbol table (the stand-in has no global symbols to define). */
  public static ISymbolTable createSymbolTable(boolean defineCommonSymbols) {
    Map<String, Object> symbols = new HashMap<>();
    return () -> symbols;
  }

  public static ITypeUsesMap createTypeUsesMap(List<String> typeUses) {
    List<String> uses = new ArrayList<>(typeUses);
    return () -> uses;
  }
}
