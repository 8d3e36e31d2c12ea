// Stand-in for the platform's info bar of a page: prints its text through the print renderer.
package com.elnovio.pl.web.panel;

import com.elnovio.pl.web.print.context.PrintContext;
import com.elnovio.pl.web.print.render.FOPRenderer;
import com.elnovio.pl.web.widget.Widget;

import java.io.IOException;

public class InfoBarWidget extends Widget {
  private final String _text;

  public InfoBarWidget(String text) {
    _text = text;
  }

  public void print(PrintContext printContext) throws IOException {
    ((FOPRenderer) printContext.getPrintRenderer()).print(_text);
  }
}
