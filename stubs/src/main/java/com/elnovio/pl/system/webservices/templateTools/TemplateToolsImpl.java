// Stand-in for the platform's template tools web service: the default symbol set comes from the
// provider an application may replace.
package com.elnovio.pl.system.webservices.templateTools;

public class TemplateToolsImpl implements ITemplateToolsBaseAPI {
  protected DefaultSymbolSetProvider createDefaultSymbolSetProvider() {
    return new DefaultSymbolSetProvider();
  }

  @Override
  public DefaultSymbolSetProvider.SymbolSetCreationResult createDefaultSymbolSet() {
    return createDefaultSymbolSetProvider().createDefaultSymbolSet();
  }
}
