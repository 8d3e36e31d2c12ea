// Stand-in for net.sf.cotta's TPath (not served at any version): parses a path into elements.
package net.sf.cotta;

import java.util.ArrayList;
import java.util.List;

public class TPath {
  private final List<String> _elements;

  private TPath(List<String> elements) {
    _elements = elements;
  }

  public static TPath parse(String path) {
    List<String> elements = new ArrayList<>();
    for (String element : path.split("[/\\\\]")) {
      if (!element.isEmpty()) {
        elements.add(element);
      }
    }
    return new TPath(elements);
  }

  public String lastElementName() {
    return _elements.isEmpty() ? "" : _elements.get(_elements.size() - 1);
  }
}
