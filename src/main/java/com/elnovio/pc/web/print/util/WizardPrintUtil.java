/*
 * Writes the page-sequence structure of a printed wizard through the print context's renderer,
 * which each method casts to FOPRenderer. generatePageStart opens a sequence and writes an
 * optional header, then the footer and the body start. generatePageEnd closes the body and then
 * the sequence, so the two calls must be paired. printHeader fills the two header cells, with the
 * label at the start side and the location's info bar at the end side.
 */
package com.elnovio.pc.web.print.util;

import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.navigation.PrintableLocation;
import com.elnovio.pl.web.panel.InfoBarWidget;
import com.elnovio.pl.web.print.context.PdfPrintContext;
import com.elnovio.pl.web.print.context.PrintContext;
import com.elnovio.pl.web.print.render.FOPRenderer;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

public class WizardPrintUtil {

  private WizardPrintUtil() {

  }

  /**
   * Prints the page header: the header label in the start cell and the info bar in the end cell.
   */
  public static void printHeader(PrintContext printContext, Location infoBarLocation) throws IOException {
    FOPRenderer fopPrinter = (FOPRenderer) printContext.getPrintRenderer();
    fopPrinter.printPageHeaderCellStart("start");
    printPageLabel(printContext, fopPrinter);
    fopPrinter.printPageHeaderCellEnd();
    fopPrinter.printPageHeaderCellStart("end");
    printInfoBar(printContext, infoBarLocation);
    fopPrinter.printPageHeaderCellEnd();
  }

  public static final void generatePageEnd(PdfPrintContext printContext) throws IOException {
    FOPRenderer fopPrinter = (FOPRenderer) printContext.getPrintRenderer();
    fopPrinter.printPageSequenceBodyEnd();
    fopPrinter.printPageSequenceEnd();
  }


  public static final void generatePageStart(PdfPrintContext printContext, PrintableLocation destination) throws IOException {
    FOPRenderer fopPrinter = (FOPRenderer) printContext.getPrintRenderer();
    fopPrinter.printPageSequenceStart();
    // With no destination the page gets no header block at all, though the footer and body are
    // still opened.
    if (destination != null) {
      fopPrinter.printPageHeaderStart();
      destination.printHeader(printContext);
      fopPrinter.printPageHeaderEnd();
    }
    // The renderer receives the header first, then the footer, then the body start, and the body
    // is written only after this call.
    fopPrinter.printPageFooter();
    fopPrinter.printPageSequenceBodyStart();
  }

  public static final void generatePageBreak(PdfPrintContext printContext, PrintableLocation newLocation) throws IOException {
    // Closing the current sequence before opening the next keeps page sequences from nesting, and
    // the new page's header comes from newLocation.
    generatePageEnd(printContext);
    generatePageStart(printContext, newLocation);
  }

  /**
   * Prints the header label from the print settings, if one is set.
   */
  private static void printPageLabel(PrintContext printContext, FOPRenderer fopPrinter) throws IOException {
    // Without print settings no label is printed, and a null or empty label is skipped too, which
    // leaves the start cell empty.
    if (printContext.getPrintSettings() != null) {
      //Print header string
      String headerLabel = printContext.getPrintSettings().getHeaderLabel();
      if (!StringUtils.isEmpty(headerLabel)) {
        fopPrinter.print(headerLabel);
      }
    }
  }

  /**
   * Prints the info bar of the given location, if it has one.
   */
  private static void printInfoBar(PrintContext printContext, Location infoBarLocation) throws IOException {
    // infoBarLocation itself must not be null; only a missing info bar is tolerated and leaves the
    // end cell empty.
    InfoBarWidget infoBar = infoBarLocation.getInfoBar();
    if (infoBar != null) {
      infoBar.print(printContext);
    }
  }

}
