// Stand-in for the platform's web template renderer: knows the template keys the product gives.
package com.elnovio.pl.web.render.template;

public abstract class WebTemplateRendererImpl {
  protected abstract WebTemplateKeys.WebTemplateKey[] getAllKeys();

  /** The key of that name among all keys, or null. */
  public WebTemplateKeys.WebTemplateKey getKey(String name) {
    for (WebTemplateKeys.WebTemplateKey key : getAllKeys()) {
      if (key.getName().equals(name)) {
        return key;
      }
    }
    return null;
  }
}
