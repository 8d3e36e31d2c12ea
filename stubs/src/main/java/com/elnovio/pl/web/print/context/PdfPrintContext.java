// Stand-in for the platform's print context of a PDF print.
package com.elnovio.pl.web.print.context;

public class PdfPrintContext extends PrintContext {
  public PdfPrintContext(Object renderer, PrintSettings settings) {
    super(renderer, settings);
  }
}
