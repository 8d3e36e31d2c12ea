// Stand-in for the platform's choice of what a bundle commit validates (nothing is validated in memory).
package com.elnovio.pl.system.bundle.validation;

public class BundleValidationOption {
  private final String _name;

  BundleValidationOption(String name) {
    _name = name;
  }

  @Override
  public String toString() {
    return _name;
  }
}
