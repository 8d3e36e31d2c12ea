// Stand-in for the platform's options of a bundle commit.
package com.elnovio.pl.system.bundle;

import com.elnovio.pl.system.bundle.validation.BundleValidationOption;

public class CommitOptions {
  private BundleValidationOption _validationOption = BundleValidationOption.VALIDATE_ALL;
  private boolean _ignoreMessageGeneration;

  public BundleValidationOption getValidationOption() {
    return _validationOption;
  }

  public void setValidationOption(BundleValidationOption validationOption) {
    _validationOption = validationOption;
  }

  public boolean isIgnoreMessageGeneration() {
    return _ignoreMessageGeneration;
  }

  /** A commit that moves beans between servers fires no events. */
  public void setIgnoreMessageGeneration(boolean ignore) {
    _ignoreMessageGeneration = ignore;
  }
}
