/*
 * Holds fixed resource keys: one single-file key for the policy search configuration and two
 * virtual-directory keys for export-import metadata and system tables.
 */
package com.elnovio.pc.system.config;

import com.elnovio.modules.key.SingleFileKey;
import com.elnovio.modules.key.VDirKey;

/**
 * The product's configuration resources.
 */
public class PCConfigResourceKeys {
  public static final SingleFileKey POLICY_SEARCH_CONFIG = new SingleFileKey("config/search/policy-search-config.xml");
  public static final VDirKey EXPORT_IMPORT_METADATA_DIR = new VDirKey("config/exportimport");
  public static final VDirKey SYSTABLES_DIR = new VDirKey("config/resources/systables");
}
