/*
 * Returns the values of the inherited allKeys map as an array, ordered as the map iterates them.
 */
package com.elnovio.pc.web.render.template;

import com.elnovio.pl.web.render.template.WebTemplateKeys;

import java.util.Collection;

public class PCWebTemplateKeys extends WebTemplateKeys {

  public static WebTemplateKeys.WebTemplateKey[] getAllKeys() {
    Collection<WebTemplateKey> keys = allKeys.values();
    return keys.toArray(new WebTemplateKey[keys.size()]);
  }
}
