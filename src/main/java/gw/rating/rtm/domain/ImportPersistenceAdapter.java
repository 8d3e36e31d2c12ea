/*
 * Holds an entity's field values in an in-memory map keyed by column name, so they can be read,
 * compared and copied without touching a real entity, and later written into a newly built bean.
 * The bean constructor snapshots each entity property of the given bean into the map, and the
 * getters and setters work on the map directly. copy builds a new adapter of the same bean type
 * and replays every entry into it. saveEntityData constructs the entity on its first call, caches
 * it, then pushes all map entries into it; later calls reuse that same entity.
 */
package gw.rating.rtm.domain;

import entity.KeyableBean;
import entity.RateTableColumn;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.ir.transform.statement.ForEachStatementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreMapEnhancement;
import gw.lang.function.Procedure2;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IConstructorInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.HashMap;
import java.util.Iterator;

import manifold.internal.runtime.Bootstrap;

/**
 * A PersistenceAdapter which collects data and stores it in an in memory map.  The collected data
 * can be used to generate a real entity at import time.
 */
public class ImportPersistenceAdapter extends EntityProcessingPersistenceAdapter implements IGosuClassObject
{
  /**
   * Maps column name to value; setting a name again overwrites its earlier value.
   */
  HashMap<String, Object> _data;
  /**
   * Stays null until saveEntityData first runs, so repeated saves update one entity instead of
   * creating new ones.
   */
  KeyableBean _persistedEntity;

  static {
    Bootstrap.init();
  }

  public ImportPersistenceAdapter(IType type)
  {
    super(type);
    _data = new HashMap<String, Object>();
  }

  public ImportPersistenceAdapter(KeyableBean bean)
  {
    // A null bean yields the void type, and intrinsicType below stays null, so no fields are
    // copied.
    this((bean == null) ? TypeSystem.get(void.class) : GosuRuntimeMethods.typeof(bean));
    IEntityType intrinsicType = (bean == null) ? null : bean.getIntrinsicType();

    Iterator iterator = ForEachStatementTransformer.makeIterator((intrinsicType == null) ? null : intrinsicType.getEntityProperties(), false);
    if (iterator != null)
    {
      while (iterator.hasNext())
      {
        IEntityPropertyInfo beanProperty = (IEntityPropertyInfo) iterator.next();
        // Keys by physical column name, which is what getFieldValue(RateTableColumn) looks up.
        setFieldValue((beanProperty == null) ? null : beanProperty.getColumnName(), bean.getFieldValue(beanProperty));
      }
    }
  }

  @Override
  public Object getFieldValue(String fieldName)
  {
    return _data.get(fieldName);
  }

  @Override
  public void setFieldValue(String fieldName, Object val)
  {
    _data.put(fieldName, val);
  }

  @Override
  public void remove()
  {
    //Do nothing
  }

  @Override
  public ImportPersistenceAdapter copy_2()
  {
    // A one-element array lets CopyFieldProcedure reach the new adapter while the map is walked.
    final ImportPersistenceAdapter[] copy = { new ImportPersistenceAdapter(super._beanType) };
    CoreMapEnhancement.eachKeyAndValue(_data, new CopyFieldProcedure(copy));
    return copy[0];
  }

  @Override
  public PersistenceAdapter copy()
  {
    return copy_2();
  }

  public class CopyFieldProcedure extends Procedure2  {

    private final ImportPersistenceAdapter[] adapter;

    static {
      Bootstrap.init();
    }

    public CopyFieldProcedure(ImportPersistenceAdapter[] adapter) {
      this.adapter = adapter;
    }

    @Override
    public final void invoke(final Object key, final Object value) {
      String fieldName = (String)key;
      adapter[0].setFieldValue(fieldName, value);
    };

  }

  @Override
  public Object getFieldValue(RateTableColumn column)
  {
    return getFieldValue((column == null) ? null : column.getPhysicalColumnName());
  }

  @Override
  public Comparable<Object> getParam(String name)
  {
    Object result = getFieldValue(name);
    // Only non-null values that are not already Comparable are coerced at runtime; null and
    // Comparable values are returned unchanged.
    if (!(result instanceof Comparable) && result != null)
    {
      IType comparable = TypeSystem.getByFullName("java.lang.Comparable", "_default_");
      IType comparableParam = (IType) comparable.getParameterizedType(TypeSystem.get(Object.class));
      return (Comparable<Object>) TypeAsTransformer.coerceValue(result, comparableParam, RuntimeCoercer.instance());
    }

    return (Comparable<Object>) result;
  }

  @Override
  public void saveEntityData() {
    if (_persistedEntity == null) {
      IConstructorInfo constructor = super._beanType.getTypeInfo().getConstructor((IType[]) null);
      Object construction = constructor.getConstructor().newInstance((Object[]) null);
      // A constructed object that is not a KeyableBean is coerced to one instead of being cast
      // directly.
      if (construction instanceof KeyableBean || construction == null) {
        _persistedEntity = (KeyableBean) construction;
      } else {
        _persistedEntity = (KeyableBean) TypeAsTransformer.coerceValue(construction, TypeSystem.getByFullName("entity.KeyableBean", "_default_"), RuntimeCoercer.instance());
      }
    }
    CoreMapEnhancement.eachKeyAndValue(_data, new SaveFieldProcedure());
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public class SaveFieldProcedure extends Procedure2  {

    static {
      Bootstrap.init();
    }

    public SaveFieldProcedure() {
    }

    @Override
    public final void invoke(final Object key, final Object value) {
      String fieldName = (String)key;
      // Writes to the outer adapter's cached entity, so this only works after saveEntityData has
      // set it.
      _persistedEntity.setFieldValue(fieldName, value);
    };

  }
}
