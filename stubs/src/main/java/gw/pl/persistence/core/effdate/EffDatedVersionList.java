// Stand-in for the platform's version list of an effective-dated bean: its versions (slices of
// the branch), each valid over its own date range.
package gw.pl.persistence.core.effdate;

import entity.EffDated;

import java.util.List;

public interface EffDatedVersionList {
  List<? extends EffDated> getAllVersionsUntyped();
}
