package gw.rating.rtm.domain;

import entity.RateTableColumn;

import gw.lang.reflect.IType;

/**
 * A PersistenceAdapter for the rows of one row entity type, which it can save as an entity.
 */
public abstract class EntityProcessingPersistenceAdapter implements PersistenceAdapter {
  /**
   * The row entity type.
   */
  protected final IType _beanType;

  protected EntityProcessingPersistenceAdapter(IType beanType) {
    _beanType = beanType;
  }

  /**
   * The value of a definition's column: the row's value of the column's physical column.
   */
  public abstract Object getFieldValue(RateTableColumn column);

  /**
   * A copy of this adapter, of its own type.
   */
  public abstract EntityProcessingPersistenceAdapter copy_2();

  /**
   * Writes the held values to the row entity, building it if needed.
   */
  public abstract void saveEntityData();
}
