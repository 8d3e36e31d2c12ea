// Stand-in for the platform's document finder interface.
package com.elnovio.pl.domain.document;

public interface DocumentFinderBase {
}
