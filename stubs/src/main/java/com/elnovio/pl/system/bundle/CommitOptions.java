// Stand-in for the platform's options of a bundle commit.
package com.elnovio.pl.system.bundle;

import com.elnovio.pl.system.bundle.validation.BundleValidationOption;

public class CommitOptions {
  private boolean _ignoreMessageGeneration;

  /** The stand-in bundle validates nothing on commit, so the option changes nothing. */
  public void setValidationOption(BundleValidationOption validationOption) {
  }

  public boolean isIgnoreMessageGeneration() {
    return _ignoreMessageGeneration;
  }

  /** A commit that moves beans between servers fires no events. */
  public void setIgnoreMessageGeneration(boolean ignore) {
    _ignoreMessageGeneration = ignore;
  }
}
