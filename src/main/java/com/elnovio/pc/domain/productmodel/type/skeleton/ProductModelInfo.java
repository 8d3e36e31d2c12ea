package com.elnovio.pc.domain.productmodel.type.skeleton;

import java.util.List;

/**
 * How the product model treats a class of nodes: its builder, its parent field, the fields that
 * are not stored, and the fields locked in production.
 */
public class ProductModelInfo {
  private final Class<?> _nodeClass;
  private final String _builderClassName;
  private final ProductModelField _parentField;
  private final List<ProductModelField> _transientFields;
  private final boolean _lockedInProduction;
  private final List<ProductModelField> _lockedFields;

  ProductModelInfo(Class<?> nodeClass, String builderClassName, ProductModelField parentField,
                   List<ProductModelField> transientFields, boolean lockedInProduction, List<ProductModelField> lockedFields) {
    _nodeClass = nodeClass;
    _builderClassName = builderClassName;
    _parentField = parentField;
    _transientFields = transientFields;
    _lockedInProduction = lockedInProduction;
    _lockedFields = lockedFields;
  }

  public Class<?> getNodeClass() {
    return _nodeClass;
  }

  /** Whether the field may not change in production: the whole class, or the field itself. */
  public boolean isLockedInProduction(ProductModelField field) {
    return _lockedInProduction && (_lockedFields.isEmpty() || _lockedFields.contains(field));
  }
}
