/*
 * Rebuilds the link from each imported branch to its eff-dated container. When a container gets
 * its ID, it is stored under its graph document ID. When a branch gets its ID, the branch's graph
 * element is read for the attribute named after the container link property, and the container
 * found under that value is set on the branch. The container must therefore be handled before its
 * branches, or the branch's link is set to null.
 */
package gw.beantransfer.impl;

import com.elnovio.pl.system.internal.InternalMethods;

import manifold.internal.runtime.Bootstrap;

public class EffDatedContainerPropertyHandler implements gw.beantransfer.BeanImportHandler, gw.lang.reflect.gs.IGosuClassObject {
  static {
    Bootstrap.init();
  }
  public EffDatedContainerPropertyHandler(gw.beantransfer.impl.BeanImportGraph graph) {
    this._effDatedContainerByID = new java.util.HashMap();
    this._graph = graph;
  }
  gw.beantransfer.impl.BeanImportGraph _graph;
  /**
   * Keyed by the container element's document ID, not the database ID, because branch elements
   * refer to containers by document ID.
   */
  java.util.Map<java.lang.String, entity.EffDatedContainer> _effDatedContainerByID;
  public void setIdOnBean( entity.KeyableBean bean, java.lang.String dbID ) {
    if (bean instanceof entity.EffDatedContainer) {
      entity.EffDatedContainer container = (entity.EffDatedContainer)bean;
      gw.entity.IEntityType entityType = container == null ? null : container.getIntrinsicType();
      gw.beantransfer.impl.BeanImportGraph.BeanImportElement effDatedContainerElement = _graph.getElementByDatabaseId(entityType, dbID);
      // If no element matches, the container is stored under a null key.
      java.lang.String effDatedContainerID = effDatedContainerElement == null ? null : effDatedContainerElement.getDocID();
      this._effDatedContainerByID.put(effDatedContainerID, container);
    }
    else
    if (bean instanceof entity.EffDatedBranch) {
      entity.EffDatedBranch branch = (entity.EffDatedBranch)bean;
      gw.entity.IEntityType entityType = branch == null ? null : branch.getIntrinsicType();
      com.elnovio.commons.entity.type2.IEntityTypeInternal internal = InternalMethods.asIEntityTypeInternal(entityType);
      gw.entity.ILinkPropertyInfo effDatedContainerProperty = internal == null ? null : internal.getEffDatedContainerProperty();
      // The attribute is named after the branch type's container link property and holds the
      // container's document ID.
      java.lang.String effDatedContainerID = _graph.getElementByDatabaseId(entityType, dbID).getAttribute(effDatedContainerProperty == null ? null : effDatedContainerProperty.getName());
      entity.EffDatedContainer effDatedContainer = _effDatedContainerByID == null ? null : _effDatedContainerByID.get(effDatedContainerID);
      // If the container has not been seen yet, null is written to the link.
      branch.setFieldValue(effDatedContainerProperty, effDatedContainer);
    }
  }
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
}
