// Stand-in for the platform's DocumentFinderBase (no members are called yet).
package com.elnovio.pl.domain.document;

public interface DocumentFinderBase {
}
