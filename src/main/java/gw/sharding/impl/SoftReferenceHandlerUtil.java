/*
 * Rewrites soft references, meaning fields that hold either an encoded key string or a raw numeric
 * ID, so they point at the bean on this shard whose named field equals a given unique value.
 * resetEncodedKey and resetSoftEntityReference both call getUniqueBeanOnThisShard. That method
 * searches the bean's bundle for beans of the target root type with a matching field value, and
 * queries the database only when the bundle holds none. The matched bean's ID is returned,
 * reserving a permanent one first if it is temporary, and the caller writes it into the property
 * by name. SoftRefIdentifier carries the field and value to match, and UniqueValueFilter is the
 * bundle-side predicate.
 */
package gw.sharding.impl;

import com.elnovio.pl.system.bundle.EntityBundleImpl;
import com.elnovio.pl.system.entity.KeyUtil;

import entity.KeyableBean;

import gw.api.beantransfer.BeanTransferException;
import gw.api.database.GWISimpleQueryBuilderCoreEnhancement;
import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Relop;
import gw.entity.IEntityType;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.function.Function1;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.features.PropertyReference;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;
import gw.sharding.ReferencedBeanNotFoundException;

import java.util.Collection;
import java.util.List;

import manifold.internal.runtime.Bootstrap;

public class SoftReferenceHandlerUtil implements IGosuClassObject {

  static {
    Bootstrap.init();
  }

  public SoftReferenceHandlerUtil() {
  }

  /**
   * Thin wrappers over the platform key utility's string decode and encode.
   */
  public static Key resolveEncodedKey(String encodedKey) {
    return KeyUtil.decodeFromString(encodedKey);
  }

  public static String encodeKey(Key key) {
    return KeyUtil.encodeToString(key);
  }

  public static void resetEncodedKey(KeyableBean bean, PropertyReference<Object,Object> prop, String encodedRef, SoftRefIdentifier objRef) {
    // The old key is decoded only to learn the referenced entity type; its ID is discarded in
    // favour of the bean found by the identifier.
    Key oldKey = KeyUtil.decodeFromString(encodedRef);
    Key newObjectId = getUniqueBeanOnThisShard(oldKey == null ? null : oldKey.getType(), objRef, bean == null ? null : bean.getBundle());
    // The property, looked up by name, receives the encoded form of the new key, so the field
    // keeps its string representation.
    bean.setFieldValue(prop == null ? null : prop.getPropertyInfo() == null ? null : prop.getPropertyInfo().getName(), KeyUtil.encodeToString(newObjectId));
  }

  public static void resetSoftEntityReference(KeyableBean bean, PropertyReference<Object,Object> prop, IEntityType referenceType, SoftRefIdentifier objRef) {
    // Here the caller supplies the type directly, and the property receives the bare numeric ID
    // boxed as a Long, not an encoded key.
    Key newObjectId = getUniqueBeanOnThisShard(referenceType, objRef, bean == null ? null : bean.getBundle());
    bean.setFieldValue(prop == null ? null : prop.getPropertyInfo() == null ? null : prop.getPropertyInfo().getName(), Long.valueOf(newObjectId.getValue()));
  }

  public static Key getUniqueBeanOnThisShard(IEntityType type, SoftRefIdentifier objRef, Bundle bundle) {
    // A null identifier passes a null field and value, which the four-argument overload rejects
    // with a BeanTransferException.
    return getUniqueBeanOnThisShard(type, objRef == null ? null : objRef.getField(), objRef == null ? null : objRef.getValue(), bundle);
  }

  private static IType keyableBeanTypeForMultipleCheck() {
    return TypeSystem.getByFullName("entity.KeyableBean", "_default_");
  }

  private static IType keyableBeanTypeForSingleCheck() {
    return TypeSystem.getByFullName("entity.KeyableBean", "_default_");
  }

  public static Key getUniqueBeanOnThisShard(IEntityType type, String field, String value, Bundle bundle) {
    // One-element arrays let the filter object and the error messages share the same field and
    // value.
    String[] fieldBox = new String[]{field};
    String[] valueBox = new String[]{value};
    // Only a non-null, non-empty value proceeds; for example, the value "" goes straight to the
    // final else and throws.
    if (valueBox[0] != null && !(valueBox[0] == null ? false : valueBox[0].isEmpty())) {
      KeyableBean matchingBean = null;
      // The bundle is searched first, so a match already held there is used and no database query
      // runs.
      Collection beansByRootType = bundle.getBeansByRootType(type);
      List objectsInBundle = CoreIterableEnhancement.where(beansByRootType, new SoftReferenceHandlerUtil.UniqueValueFilter(fieldBox, valueBox));
      // A count above 1 means the value is not unique in the bundle and fails, exactly 1 takes
      // that bean, and 0 falls through to the database.
      if((objectsInBundle == null ? 0 : CoreIterableEnhancement.getCount(objectsInBundle,
          new LazyTypeResolver(SoftReferenceHandlerUtil::keyableBeanTypeForMultipleCheck))) > 1) {
        throw new BeanTransferException("Multiple beans for type " + type + " with value " + valueBox[0] + " on property " + fieldBox[0] + "(expected unique) in this bundle");
      } else if((objectsInBundle == null ? 0 : CoreIterableEnhancement.getCount(objectsInBundle,
          new LazyTypeResolver(SoftReferenceHandlerUtil::keyableBeanTypeForSingleCheck))) == 1) {
        matchingBean = (KeyableBean)CoreIterableEnhancement.single(objectsInBundle);
      } else {
        // Queries the target type for rows whose field equals the value: more than one row fails,
        // none raises ReferencedBeanNotFoundException, and a single row is used.
        IQueryBeanResult objectsInDB = GWISimpleQueryBuilderCoreEnhancement
            .compare(Queries.createQuery(type), fieldBox[0], Relop.Equals, valueBox[0])
            .select();
        if (objectsInDB.getCount() > 1) {
          throw new BeanTransferException("Multiple beans for type " + type + " with value " + valueBox[0] + " on property " + fieldBox[0] + "(expected unique)");
        }

        if (objectsInDB == null ? false : objectsInDB.isEmpty()) {
          throw new ReferencedBeanNotFoundException("Unable to find matching bean for type " + type + " with unique value " + valueBox[0] + " on property " + fieldBox[0]);
        }

        Bean someObjectInDB = (Bean)CoreIterableEnhancement.single(objectsInDB);
        // A result not already typed as KeyableBean is coerced to it through the runtime type
        // system.
        if(!(someObjectInDB instanceof KeyableBean) && someObjectInDB != null) {
          matchingBean = (KeyableBean)TypeAsTransformer.coerceValue(someObjectInDB, TypeSystem.getByFullName("entity.KeyableBean", "_default_"), RuntimeCoercer.instance());
        } else {
          matchingBean = (KeyableBean)someObjectInDB;
        }
      }

      return getOrReserveImportedBeanID(matchingBean);
    } else {
      throw new BeanTransferException("Cannot reset soft reference, the identifier is null or empty");
    }
  }

  /**
   * Returns the bean's ID unchanged unless it is temporary. In that case the bean's bundle, taken
   * as the platform entity bundle implementation, reserves an ID that replaces the temporary one.
   * A null bean gives null.
   */
  public static Key getOrReserveImportedBeanID(KeyableBean keyableBean) {
    Key newID = (keyableBean == null ? null : keyableBean.getID());
    if (newID == null ? false : newID.isTemporary()) {
      Bundle bundle = keyableBean==null?(Bundle)null:keyableBean.getBundle();
      newID = (!(bundle instanceof EntityBundleImpl) && bundle != null ? (EntityBundleImpl)TypeAsTransformer.coerceValue(bundle, TypeSystem.getByFullName("com.elnovio.pl.system.bundle.EntityBundleImpl", "_default_"), RuntimeCoercer.instance()) : (EntityBundleImpl)bundle).reserveId(keyableBean);
    }
    return newID;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Names a soft-reference target by a field and a value expected to be unique, together with the
   * encoded reference and defaulting settings; the default value and its set flag are filled in by
   * callers.
   */
  public static class SoftRefIdentifier implements IGosuClassObject {

    String _field;
    String _value;
    String _encodedRef;
    Boolean _isDefaulting;
    Long _defaultValue;
    boolean _defaultIsSet;
    /**
     * These are the fixed field and value given to each reference built by
     * createDefaultingReference.
     */
    final static String NULLABLE_FIELD = "nullable_field";
    final static String NULLABLE_VALUE = "nullable_value";

    static {
      Bootstrap.init();
    }

    public SoftRefIdentifier() {
    }

    public SoftRefIdentifier(String field, String value, String encodedRef, boolean isDefaulting) {
      _field = field;
      _value = value;
      _encodedRef = encodedRef;
      // The boolean is boxed into the Boolean field, and the default value starts null and unset.
      _isDefaulting = isDefaulting;
      _defaultValue = null;
      _defaultIsSet = false;
    }

    public static SoftRefIdentifier createDefaultingReference(String encodedRef) {
      return new SoftRefIdentifier(NULLABLE_FIELD, NULLABLE_VALUE, encodedRef, true);
    }

    public String getField() {
      return _field;
    }

    public String getValue() {
      return _value;
    }

    /**
     * The value is the only identifying part with a setter; field and encoded reference stay as
     * constructed.
     */
    public void setValue(String value) {
      _value = value;
    }

    public String getEncodedRef() {
      return _encodedRef;
    }

    public Boolean isIsDefaulting() {
      return _isDefaulting;
    }

    public Long getDefaultValue() {
      return _defaultValue;
    }

    public void setDefaultValue(Long defaultValue) {
      _defaultValue = defaultValue;
    }

    public boolean isDefaultIsSet() {
      return _defaultIsSet;
    }

    public void setDefaultIsSet(boolean defaultIsSet) {
      _defaultIsSet = defaultIsSet;
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  // matches beans whose field value equals the identifier value
  public static class UniqueValueFilter extends Function1 {

    /**
     * The cells are the caller's one-element arrays and are read on each call, so the filter uses
     * whatever they hold at that moment.
     */
    private final String[] fieldCell;
    private final String[] valueCell;

    static {
      Bootstrap.init();
    }

    public UniqueValueFilter(final String[] fieldCell, final String[] valueCell) {
      this.fieldCell = fieldCell;
      this.valueCell = valueCell;
    }

    /**
     * Yields TRUE when the bean's named field is the same object as the value or equals it;
     * otherwise a null on either side yields FALSE, so a null field never matches a non-null value
     * such as "ABC".
     */
    public final Object invoke(Object bean) {
      KeyableBean its = (KeyableBean)bean;
      Object value = its.getFieldValue(this.fieldCell[0]);
      String valueToCompare = this.valueCell[0];
      return value == valueToCompare?Boolean.TRUE:(value == null?Boolean.valueOf(false):(valueToCompare == null?Boolean.valueOf(false):Boolean.valueOf(value.equals(valueToCompare))));
    }
  }
}
