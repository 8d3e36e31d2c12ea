// Stand-in for the platform's template tools web service API (the member this project uses).
package com.elnovio.pl.system.webservices.templateTools;

public interface ITemplateToolsBaseAPI {
  /** The default symbol set of templates, with the description of how it was made. */
  DefaultSymbolSetProvider.SymbolSetCreationResult createDefaultSymbolSet();
}
