// Stand-in for the platform's configuration resource keys (the ones this project reads).
package com.elnovio.pl.config;

import com.elnovio.modules.key.VDirKey;

public class PLConfigResourceKeys {
  public static final VDirKey SOLR_DOC_CONFIG_DIR = new VDirKey("config/solr");
}
