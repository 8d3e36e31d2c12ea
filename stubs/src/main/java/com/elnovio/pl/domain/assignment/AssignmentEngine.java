// Stand-in for the platform's assignment engine: the slot the product registers its own in (no members are
// called).
package com.elnovio.pl.domain.assignment;

public interface AssignmentEngine {
}
