// Stand-in for the platform's Navigator (no members are called yet).
package com.elnovio.pl.web.navigation;

public interface Navigator {
}
