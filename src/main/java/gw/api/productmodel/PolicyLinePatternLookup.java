package gw.api.productmodel;

import com.elnovio.pc.system.dependency.PCDependencies;

/**
 * Looks policy line patterns up in the product model by public ID (their code).
 */
public class PolicyLinePatternLookup {

  private PolicyLinePatternLookup() {
  }

  /** The pattern, or null when there is none or no product model is loaded. */
  public static PolicyLinePattern getByPublicID(String publicID) {
    return publicID == null || PCDependencies.getProductModel() == null ? null
        : PCDependencies.getProductModel().getPattern(publicID, PolicyLinePattern.class);
  }
}
