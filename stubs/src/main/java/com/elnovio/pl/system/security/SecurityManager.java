// Stand-in for the platform's security manager: the slot the product registers its own in (no members are
// called).
package com.elnovio.pl.system.security;

public interface SecurityManager {
}
