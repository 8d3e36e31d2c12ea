package gw.api.productmodel;

import com.elnovio.pc.system.dependency.PCDependencies;

/**
 * Looks policy line patterns of the product model up by public ID (a pattern's code).
 */
public class PolicyLinePatternLookup {

  private PolicyLinePatternLookup() {
  }

  public static PolicyLinePattern getByPublicID(String publicID) {
    return publicID == null ? null : PCDependencies.getProductModel().getPattern(publicID, PolicyLinePattern.class);
  }
}
