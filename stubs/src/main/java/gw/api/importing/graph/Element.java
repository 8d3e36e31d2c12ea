// Stand-in for the platform's element of an imported graph: a bean's attributes by name.
package gw.api.importing.graph;

public interface Element {
  String getAttribute(String name);
}
