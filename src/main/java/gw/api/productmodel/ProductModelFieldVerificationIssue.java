/*
 * A verification issue tied to one field of the node. It adds that field to the level, node and
 * message kept by the parent issue, and the field is set once when the issue is built.
 */
package gw.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNode;
import com.elnovio.pc.domain.productmodel.type.skeleton.ProductModelField;

/**
 * A problem with one field of a product model node.
 */
public class ProductModelFieldVerificationIssue extends ProductModelVerificationIssue {
  private final ProductModelField _field;

  public ProductModelFieldVerificationIssue(IssueLevel level, ProductModelNode node, ProductModelField field, String message) {
    super(level, node, message);
    _field = field;
  }

  public ProductModelField getField() {
    return _field;
  }
}
