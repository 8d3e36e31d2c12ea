// Stand-in for the platform's options of a bundle's next commit.
package com.elnovio.pl.system.bundle;

import com.elnovio.pl.system.bundle.validation.BundleValidationOption;

public class CommitOptions {
  private BundleValidationOption _validationOption;

  public void setValidationOption(BundleValidationOption option) {
    _validationOption = option;
  }

  public BundleValidationOption getValidationOption() {
    return _validationOption;
  }
}
