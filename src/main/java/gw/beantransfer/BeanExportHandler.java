/*
 * Default hooks for bean export. Beans pass through unchanged, and post-export does nothing. An
 * XPath helper evaluates an expression against a document and returns the result as a DOM node.
 */
package gw.beantransfer;

import entity.KeyableBean;

import gw.beantransfer.impl.BeanImportGraph;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import manifold.internal.runtime.Bootstrap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public interface BeanExportHandler extends IGosuClassObject {
  
  /**
   * Initialising this constant calls begin$, so Bootstrap.init runs when the interface is
   * initialised.
   */
  boolean begin$ = begin$();
  
  static boolean begin$() {
    Bootstrap.init();
    return true;
  }
  default KeyableBean handleBeanExport(KeyableBean bean) {
    return bean;
  }
  default public void handlePostExport(BeanImportGraph graph) {}
  default Node createCriteriaNode(Document additionalInfoDoc, NamespaceContext namespaceContext, String stringExpression) {
    try {
      XPath xpath = XPathFactory.newInstance().newXPath();
      xpath.setNamespaceContext(namespaceContext);
      // The expression is compiled with the given namespace context and evaluated as
      // XPathConstants.NODE. The result is then coerced to a DOM Node.
      return (Node) TypeAsTransformer.coerceValue(xpath.compile(stringExpression).evaluate(additionalInfoDoc, XPathConstants.NODE), TypeSystem.get(Node.class), RuntimeCoercer.instance());
    } catch (Throwable undeclared$) {
      // Any throwable, including checked XPath exceptions, is rethrown unchanged rather than
      // wrapped.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable, including checked exceptions, without declaring it.
  static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast to T lets the compiler accept throwing a checked type without a throws
    // clause. The return type only lets callers write throw.
    throw (T) thrown;
  }
  
}
