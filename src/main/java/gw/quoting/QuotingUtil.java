/*
 * Runs a caller-supplied function with a new bundle bound as the current thread's bundle and
 * returns the PolicyPeriod that the function produces. Export runs use a
 * MemoryOnlyNonPersistableBundle, import runs use the nested archive-restore bundle, and the
 * deprecated runner uses a NeverPersistedBundle. Each runner sets ThreadLocalBundleProvider before
 * the call and clears it in a finally block, so the binding ends whether the function returns or
 * throws. The two create methods hand out the same bundle kinds without binding them to the
 * thread.
 */
package gw.quoting;

import com.elnovio.commons.entity.type.ThreadLocalBundleProvider;
import com.elnovio.pc.api.archive.ArchiveRestoreBundle;
import com.elnovio.pl.system.bundle.EntityBundleImpl;
import com.elnovio.pl.system.bundle.MemoryOnlyNonPersistableBundle;
import com.elnovio.pl.system.bundle.NeverPersistedBundle;

import entity.PolicyPeriod;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.IFunction1;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bundle;

import manifold.internal.runtime.Bootstrap;

public class QuotingUtil implements IGosuClassObject
{
  /**
   * Runs once when the class loads, before any static runner executes.
   */
  static
  {
    Bootstrap.init();
  }
  
  @Deprecated
  @gw.lang.Deprecated(value = "Use runWithQuoteExportBundle instead", version = "2016.x")
  public static PolicyPeriod runInThrowAwayBundle(IFunction1<PolicyPeriod, Bundle> cl) {
    Bundle throwaway = new NeverPersistedBundle();

    // The same bundle is bound to the thread and passed to the function, so code reached inside
    // the call that asks ThreadLocalBundleProvider for a bundle gets the one the function writes
    // to.
    ThreadLocalBundleProvider.set(throwaway);
    try {
      return cl.invoke(throwaway);
    } finally {
      // Runs in finally, so after an exception from the function the thread does not keep the
      // bundle bound.
      ThreadLocalBundleProvider.clear();
    }
  }

  public static PolicyPeriod runWithQuoteExportBundle(IFunction1<PolicyPeriod, Bundle> clo) {
    Bundle exportBundle = createQuoteExportBundle();

    ThreadLocalBundleProvider.set(exportBundle);
    try {
      return clo.invoke(exportBundle);
    } finally {
      ThreadLocalBundleProvider.clear();
    }
  }

  public static PolicyPeriod runWithQuoteImportBundle(IFunction1<PolicyPeriod, Bundle> clo) {
    Bundle importBundle = createQuoteImportBundle();

    ThreadLocalBundleProvider.set(importBundle);
    try {
      return clo.invoke(importBundle);
    } finally {
      ThreadLocalBundleProvider.clear();
    }
  }

  public static Bundle createQuoteExportBundle() {
    return new MemoryOnlyNonPersistableBundle();
  }

  public static Bundle createQuoteImportBundle() {
    return new RestoreQuoteFromArchiveBundle();
  }
  
  /**
   * Bundle for quote import: an entity bundle that also implements ArchiveRestoreBundle; its
   * constructor is package-private, so code outside gw.quoting gets one through
   * createQuoteImportBundle.
   */
  public static class RestoreQuoteFromArchiveBundle extends EntityBundleImpl implements ArchiveRestoreBundle, IGosuClassObject
  {
    static
    {
      Bootstrap.init();
    }
    
    RestoreQuoteFromArchiveBundle() {
    }
    
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
  }
  
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}
