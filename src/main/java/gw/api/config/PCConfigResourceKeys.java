package gw.api.config;

import com.elnovio.modules.key.SingleFileKey;
import com.elnovio.modules.key.VDirKey;
import com.elnovio.pl.config.PLConfigResourceKeys;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

/**
 * Each key re-exports a key from the internal PC class or from the platform class.
 */
@SuppressWarnings("unused")
public class PCConfigResourceKeys implements IGosuClassObject {

  static {
    // Runs when the class is first initialized, before the static key fields below are assigned.
    Bootstrap.init();
  }

  /**
   * The key to the file that configures policy search.
   */
  public final static SingleFileKey POLICY_SEARCH_CONFIG = com.elnovio.pc.system.config.PCConfigResourceKeys.POLICY_SEARCH_CONFIG;

  /**
   * The directory containing metadata for export / import
   */
  public static final VDirKey EXPORT_IMPORT_METADATA_DIR = com.elnovio.pc.system.config.PCConfigResourceKeys.EXPORT_IMPORT_METADATA_DIR;


  /**
   * The key for the directory containing configuration of Solr docs
   */
  public static final VDirKey SOLR_DOC_CONFIG_DIR = PLConfigResourceKeys.SOLR_DOC_CONFIG_DIR;

  @Override
  public IType getIntrinsicType() {
    // Returns the runtime type of this instance.
    return GosuRuntimeMethods.getType(this);
  }
}
