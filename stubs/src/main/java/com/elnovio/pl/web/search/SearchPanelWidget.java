// Stand-in for the platform's search panel: counts the searches run on it.
package com.elnovio.pl.web.search;

import com.elnovio.pl.web.widget.Widget;

public class SearchPanelWidget extends Widget {
  private int _searches;

  public void search() {
    _searches++;
  }

  public int getSearchCount() {
    return _searches;
  }
}
