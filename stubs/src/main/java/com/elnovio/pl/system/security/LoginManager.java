// Stand-in for the platform's login manager: the slot the product registers its own in (no members are
// called).
package com.elnovio.pl.system.security;

public interface LoginManager {
}
