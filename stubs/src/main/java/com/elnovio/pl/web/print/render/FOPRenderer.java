// Stand-in for the platform's PDF (XSL-FO) renderer: writes each call it gets as a line of text.
package com.elnovio.pl.web.print.render;

import java.io.IOException;
import java.io.Writer;

/**
 * Each call becomes one text line: the call name, then any argument after one space, as
 * "pageHeaderCellStart left" or "print Total", in place of XSL-FO output.
 */
public class FOPRenderer {
  private final Writer _out;

  public FOPRenderer(Writer out) {
    _out = out;
  }

  private void write(String call) throws IOException {
    _out.write(call + "\n");
  }

  public void print(String text) throws IOException {
    write("print " + text);
  }

  public void printPageSequenceStart() throws IOException {
    write("pageSequenceStart");
  }

  public void printPageSequenceEnd() throws IOException {
    write("pageSequenceEnd");
  }

  public void printPageSequenceBodyStart() throws IOException {
    write("pageSequenceBodyStart");
  }

  public void printPageSequenceBodyEnd() throws IOException {
    write("pageSequenceBodyEnd");
  }

  public void printPageHeaderStart() throws IOException {
    write("pageHeaderStart");
  }

  public void printPageHeaderEnd() throws IOException {
    write("pageHeaderEnd");
  }

  public void printPageHeaderCellStart(String align) throws IOException {
    write("pageHeaderCellStart " + align);
  }

  public void printPageHeaderCellEnd() throws IOException {
    write("pageHeaderCellEnd");
  }

  public void printPageFooter() throws IOException {
    write("pageFooter");
  }
}
