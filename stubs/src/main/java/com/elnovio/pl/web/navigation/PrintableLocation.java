// Stand-in for the platform's printable location: prints its own page header.
package com.elnovio.pl.web.navigation;

import com.elnovio.pl.web.print.context.PrintContext;

import java.io.IOException;

public interface PrintableLocation {
  void printHeader(PrintContext printContext) throws IOException;
}
