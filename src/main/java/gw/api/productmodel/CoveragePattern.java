/*
 * Shows a coverage pattern by its node name: getDisplayName and toString both return it.
 */
package gw.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNode;

/**
 * The pattern of a coverage.
 */
public class CoveragePattern extends ProductModelNode {

  public String getDisplayName() {
    return getName();
  }

  @Override
  public String toString() {
    return getName();
  }
}
