package gw.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNode;

/**
 * The pattern of a policy line.
 */
public class PolicyLinePattern extends ProductModelNode {

  public String getDisplayName() {
    return getName();
  }
}
