/*
 * Builds the PC default template symbol set, binding the names PolicyPeriod and Account to their
 * entity types and recording an indented description of what was added.
 */
package gw.api.webservice.pc.templateTools;

import com.elnovio.pl.system.expression.ISymbolSet;
import com.elnovio.pl.system.webservices.templateTools.DefaultSymbolSetProvider;

import entity.Account;
import entity.PolicyPeriod;

class PCSymbolSetProvider extends DefaultSymbolSetProvider {

  /**
   * Creates the default symbol set with PolicyPeriod and Account symbols.
   */
  public SymbolSetCreationResult createDefaultSymbolSet() {
    ISymbolSet symbols = symbolSetFactory.createSymbolSet();
    SymbolSetCreationResult results = new SymbolSetCreationResult(symbols);
    
    results.appendDescriptionLine("Adding default symbols to SymbolSet...");
    // Description lines appended until the matching pop below are nested one level deeper.
    results.pushDescriptionLevel();
    {
      results.appendDescriptionLine("Adding PolicyPeriod (a PolicyPeriod) and Account (an Account)");
      // The third argument is null for both symbols.
      symbols.add("PolicyPeriod", PolicyPeriod.TYPE.get(), null);
      symbols.add("Account", Account.TYPE.get(), null);
    }
    results.popDescriptionLevel();
    
    
    return results;
  }

}
