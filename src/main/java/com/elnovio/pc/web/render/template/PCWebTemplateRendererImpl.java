package com.elnovio.pc.web.render.template;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.render.template.WebTemplateKeys;
import com.elnovio.pl.web.render.template.WebTemplateRendererImpl;

/**
 * Web template renderer that supplies the keys from PCWebTemplateKeys.
 */
public class PCWebTemplateRendererImpl extends WebTemplateRendererImpl {
  /**
   * Installs an instance of this class as the web template renderer in PLDependencies.
   */
  public static void init() {
    // Replaces any web template renderer set earlier in PLDependencies.
    PLDependencies.setWebTemplateRenderer(new PCWebTemplateRendererImpl());
  }

  /**
   * Takes the key list from PCWebTemplateKeys instead of the base class.
   */
  protected WebTemplateKeys.WebTemplateKey[] getAllKeys() {
    return PCWebTemplateKeys.getAllKeys();
  }
}
