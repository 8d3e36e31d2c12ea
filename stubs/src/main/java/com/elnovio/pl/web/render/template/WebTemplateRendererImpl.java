// Stand-in for the platform's web template renderer: takes its template keys from the product.
package com.elnovio.pl.web.render.template;

public abstract class WebTemplateRendererImpl {
  protected abstract WebTemplateKeys.WebTemplateKey[] getAllKeys();
}
