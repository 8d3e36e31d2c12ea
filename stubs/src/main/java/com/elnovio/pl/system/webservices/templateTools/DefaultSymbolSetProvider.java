// Stand-in for the platform's provider of the default symbol set of the template tools: an empty
// set unless the application adds symbols; the result carries an indented description of the steps.
package com.elnovio.pl.system.webservices.templateTools;

import com.elnovio.pl.system.expression.ISymbolSet;

import gw.lang.reflect.IType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DefaultSymbolSetProvider {
  protected final SymbolSetFactory symbolSetFactory = new SymbolSetFactory();

  public SymbolSetCreationResult createDefaultSymbolSet() {
    return new SymbolSetCreationResult(symbolSetFactory.createSymbolSet());
  }

  public static class SymbolSetFactory {
    public ISymbolSet createSymbolSet() {
      Map<String, IType> types = new LinkedHashMap<>();
      return new ISymbolSet() {
        @Override
        public void add(String name, IType type, Object value) {
          types.put(name, type);
        }

        @Override
        public Map<String, IType> getSymbolTypes() {
          return Collections.unmodifiableMap(types);
        }
      };
    }
  }

  public static class SymbolSetCreationResult {
    private final ISymbolSet _symbolSet;
    private final List<String> _description = new ArrayList<>();
    private int _level;

    public SymbolSetCreationResult(ISymbolSet symbolSet) {
      _symbolSet = symbolSet;
    }

    public ISymbolSet getSymbolSet() {
      return _symbolSet;
    }

    /** Adds a line, indented two spaces per open level. */
    public void appendDescriptionLine(String line) {
      _description.add("  ".repeat(_level) + line);
    }

    public void pushDescriptionLevel() {
      _level++;
    }

    public void popDescriptionLevel() {
      if (_level == 0) {
        throw new IllegalStateException("No description level to pop");
      }
      _level--;
    }

    public List<String> getDescription() {
      return Collections.unmodifiableList(_description);
    }
  }
}
