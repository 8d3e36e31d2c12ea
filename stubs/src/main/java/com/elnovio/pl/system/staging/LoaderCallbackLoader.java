// Stand-in for the platform's staging-table loader callbacks: the slot the product registers its own in (no members are
// called).
package com.elnovio.pl.system.staging;

public interface LoaderCallbackLoader {
}
