/*
 * Supplies metadata version numbers taken from an import graph. Each numeric getter forwards to
 * the matching Graph getter, and getVersionString builds its text from this object through
 * MetadataVersionProviderBase. The graph is stored by the constructor and dereferenced on every
 * call, so a null graph fails on the first getter used.
 */
package gw.quoting.impl;

import com.elnovio.commons.metadata.internal.version.MetadataVersionProvider;
import com.elnovio.commons.metadata.internal.version.MetadataVersionProviderBase;

import gw.api.importing.graph.Graph;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class QuotingMetaDataVersion implements MetadataVersionProvider, IGosuClassObject
{
  /**
   * Package-private and not final, so code in gw.quoting.impl can replace the graph after
   * construction and later calls read the new one.
   */
  Graph _graph;
  
  static
  {
    Bootstrap.init();
  }
  
  public QuotingMetaDataVersion(gw.api.importing.graph.Graph graph){
    super();
    _graph= graph;
  }
  
  public int getPlatformMajorVersion()
  {
    
    return _graph.getPlatformMajorVersion();
  }
  
  public int getPlatformMinorVersion()
  {
    
    return _graph.getPlatformMinorVersion();
  }
  
  public int getApplicationMajorVersion()
  {
    
    return _graph.getApplicationMajorVersion();
  }
  
  public int getApplicationMinorVersion()
  {
    
    return _graph.getApplicationMinorVersion();
  }
  
  public int getExtensionsVersion()
  {
    
    // The Graph method is getExtensionVersion, singular, while this getter is
    // getExtensionsVersion.
    return _graph.getExtensionVersion();
  }
  
  public String getVersionString()
  {
    // The text is built from this provider's getters, so it always reflects the graph currently
    // held in _graph.
    return MetadataVersionProviderBase.getVersionString(this);
  }
  
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}
