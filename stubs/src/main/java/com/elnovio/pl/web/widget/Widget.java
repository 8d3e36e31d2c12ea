// Stand-in for the platform's page widget: a node of a page's widget tree.
package com.elnovio.pl.web.widget;

import java.util.ArrayList;
import java.util.List;

public class Widget {
  private final List<Widget> _children = new ArrayList<>();

  public <W extends Widget> W addChild(W child) {
    _children.add(child);
    return child;
  }

  public List<Widget> getChildren() {
    return _children;
  }
}
