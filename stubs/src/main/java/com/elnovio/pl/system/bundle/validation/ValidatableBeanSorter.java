// Stand-in for the platform's sorter of the beans a bundle validates: the slot the product registers its own in (no members are
// called).
package com.elnovio.pl.system.bundle.validation;

public interface ValidatableBeanSorter {
}
