/*
 * Holds the level, node and message of a verification issue, all fixed when it is built. The level
 * is either a warning or an error, and the level and the message can be read through getters.
 */
package gw.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNode;

/**
 * A problem found when the product model verifies a node.
 */
public class ProductModelVerificationIssue {
  public enum IssueLevel {
    WARNING, ERROR
  }

  private final IssueLevel _level;
  private final ProductModelNode _node;
  private final String _message;

  public ProductModelVerificationIssue(IssueLevel level, ProductModelNode node, String message) {
    _level = level;
    _node = node;
    _message = message;
  }

  public IssueLevel getLevel() {
    return _level;
  }

  public String getMessage() {
    return _message;
  }
}
