package gw.api.productmodel;

import com.elnovio.pc.system.dependency.PCDependencies;

/**
 * Looks clause patterns up in the product model by public ID (their code).
 */
public class ClausePatternLookup {

  private ClausePatternLookup() {
  }

  /** The coverage pattern, or null when there is none or no product model is loaded. */
  public static CoveragePattern getCoveragePatternByPublicID(String publicID) {
    return publicID == null || PCDependencies.getProductModel() == null ? null
        : PCDependencies.getProductModel().getPattern(publicID, CoveragePattern.class);
  }
}
