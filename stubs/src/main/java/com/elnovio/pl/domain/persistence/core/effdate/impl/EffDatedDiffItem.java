// Stand-in for the platform's item of a diff between two versions of a branch.
package com.elnovio.pl.domain.persistence.core.effdate.impl;

public interface EffDatedDiffItem {
}
