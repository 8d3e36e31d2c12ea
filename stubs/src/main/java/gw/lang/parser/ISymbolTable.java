// Stand-in for the platform's Gosu symbol table: the symbols (name to value) visible to an
// expression.
package gw.lang.parser;

import java.util.Map;

public interface ISymbolTable {
  Map<String, Object> getSymbols();
}
