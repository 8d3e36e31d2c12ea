package gw.api.webservice.pc.templateTools;

import com.elnovio.pl.system.webservices.templateTools.DefaultSymbolSetProvider;
import com.elnovio.pl.system.webservices.templateTools.ITemplateToolsBaseAPI;
import com.elnovio.pl.system.webservices.templateTools.TemplateToolsImpl;

import gw.lang.PublishInGosu;

/**
 * Template tools API for PC, which supplies the PC default symbol set provider.
 */
@PublishInGosu
public class PCTemplateToolsImpl extends TemplateToolsImpl implements ITemplateToolsBaseAPI {

  /**
   * This override supplies the PC provider, so the default symbol set holds PolicyPeriod and
   * Account. A new provider is returned on each call.
   */
  protected DefaultSymbolSetProvider createDefaultSymbolSetProvider() {
    return new PCSymbolSetProvider();
  }
}
