package com.elnovio.pc.domain.rating.impl;

import com.elnovio.pc.domain.rating.RateTableMatchOpPublicMethods;
import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

@EntityInterface( InterfaceVisibility.INTERNAL )
public interface RateTableMatchOpInternalMethods
  extends RateTableMatchOpPublicMethods
{
  /**
   * Told when the bundle holding the match op is cleared, so that whoever cached the op can drop it.
   */
  interface BundleClearListener
  {
    void bundleCleared();
  }

  /**
   * A match op has at most one listener; setting one replaces the previous one.
   */
  void setListener( BundleClearListener listener );

  void removeListener();
}
