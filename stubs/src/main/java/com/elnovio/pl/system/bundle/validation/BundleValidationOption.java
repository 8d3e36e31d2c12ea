// Stand-in for the platform's choice of the validation a bundle commit runs.
package com.elnovio.pl.system.bundle.validation;

public enum BundleValidationOption {
  VALIDATE_ALL, VALIDATE_NOTHING
}
