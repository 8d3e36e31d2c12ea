/*
 * Collects a node class's settings through chained with-calls and hands them to ProductModelInfo
 * in build.
 */
package com.elnovio.pc.domain.productmodel.type.skeleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the {@link ProductModelInfo} of a class of product model nodes.
 */
public class ProductModelInfoBuilder<T> {
  private final Class<T> _nodeClass;
  private final String _builderClassName;
  private ProductModelField _parentField;
  private final List<ProductModelField> _transientFields = new ArrayList<>();
  private boolean _lockedInProduction;
  private final List<ProductModelField> _lockedFields = new ArrayList<>();

  public ProductModelInfoBuilder(Class<T> nodeClass, String builderClassName) {
    _nodeClass = nodeClass;
    _builderClassName = builderClassName;
  }

  public ProductModelInfoBuilder<T> withParentField(ProductModelField field) {
    _parentField = field;
    return this;
  }

  /**
   * Appends to the fields from earlier calls and keeps duplicates.
   */
  public ProductModelInfoBuilder<T> withTransientFields(ProductModelField... fields) {
    _transientFields.addAll(Arrays.asList(fields));
    return this;
  }

  /**
   * Defaults to false, which leaves every field unlocked whatever the locked fields are.
   */
  public ProductModelInfoBuilder<T> withLockedInProduction(boolean locked) {
    _lockedInProduction = locked;
    return this;
  }

  /**
   * If this list stays empty while the class is locked in production, every field of the class is
   * locked.
   */
  public ProductModelInfoBuilder<T> withLockedFields(ProductModelField... fields) {
    _lockedFields.addAll(Arrays.asList(fields));
    return this;
  }

  /**
   * The info receives the builder's own lists, so fields added after build also appear in infos
   * already built. The parent field stays null unless it was set.
   */
  public ProductModelInfo build() {
    return new ProductModelInfo(_nodeClass, _builderClassName, _parentField, _transientFields, _lockedInProduction, _lockedFields);
  }
}
