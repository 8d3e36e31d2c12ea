// Stand-in for the platform's options of a bundle commit.
package com.elnovio.pl.system.bundle;

import com.elnovio.pl.system.bundle.validation.BundleValidationOption;

public class CommitOptions {
  private BundleValidationOption _validationOption = BundleValidationOption.VALIDATE_ALL;

  public BundleValidationOption getValidationOption() {
    return _validationOption;
  }

  public void setValidationOption(BundleValidationOption validationOption) {
    _validationOption = validationOption;
  }
}
