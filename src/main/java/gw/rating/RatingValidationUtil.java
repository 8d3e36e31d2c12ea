/*
 * Bulk-loads an array property for a list of parent entity beans and returns the children as a
 * typed list. The property is found by name at runtime on the first parent's type, turned into
 * array-property info, and handed to BeanLoader together with the whole parent list. The result is
 * then cast to the child type supplied by the second resolver.
 */
package gw.rating;

import entity.KeyableBean;

import gw.api.database.PropertyResolver;
import gw.api.domain.BeanLoader;
import gw.entity.IArrayPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreListEnhancement;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.ArrayList;
import java.util.List;

import manifold.internal.runtime.Bootstrap;

@SuppressWarnings({"WeakerAccess"})
public class RatingValidationUtil
    implements IGosuClassObject
{
  static {
    Bootstrap.init();
  }

  // Precondition: the property is looked up only on the first element's type, so every parent is
  // expected to share that type and carry an array property named arrayProp.
  public static <P extends KeyableBean, C extends KeyableBean> List<C> loadArrays( final LazyTypeResolver typeResolverP, final LazyTypeResolver typeResolverC, final List<P> parentList, final String arrayProp ) {
  // The null check comes first so that isHasElements is never called on a null list; a null or
  // empty list skips all loading.
  final boolean listNotEmpty = parentList != null && CoreIterableEnhancement.isHasElements( parentList, typeResolverP);

    if( listNotEmpty )
    {
      KeyableBean firstParent = (KeyableBean) CoreIterableEnhancement.first( parentList, typeResolverP);

      // call PropertyResolver.getProperty() because we are evaluating properties dynamically at runtime
      IEntityPropertyInfo eprop = PropertyResolver.getProperty( firstParent == null ? (IEntityType) null : firstParent.getIntrinsicType(), arrayProp);

      IArrayPropertyInfo aprop;

      // A null lookup passes through the cast unchanged, and a value that already is an
      // IArrayPropertyInfo needs no conversion.
      if( eprop == null || eprop instanceof IArrayPropertyInfo )
      {
        aprop = (IArrayPropertyInfo) eprop;
      }
      else
      {
        // Any other property info is converted with the Gosu runtime coercer to the named
        // IArrayPropertyInfo type.
        aprop = (IArrayPropertyInfo) TypeAsTransformer.coerceValue( eprop, TypeSystem.getByFullName( "gw.entity.IArrayPropertyInfo", "_default_"), RuntimeCoercer.instance() );
      }

      // A single loadArrays call covers every parent in the list, not just the first.
      List<KeyableBean> loadedList = BeanLoader.loadArrays( parentList, aprop );
      // The element type is resolved lazily to KeyableBean, and the target type comes from
      // typeResolverC, which yields a List<C>.
      return CoreListEnhancement.cast( loadedList,  new LazyTypeResolver(() -> keyableBeanType(typeResolverP, typeResolverC)), typeResolverC, (IType) typeResolverC.get());
    }
    
    // A new mutable list is returned each time, so a caller that adds to it does not affect any
    // other caller.
    return new ArrayList<C>();
  }
  
  // Always returns the entity.KeyableBean type, whatever resolvers are passed in.
  private static IType keyableBeanType(LazyTypeResolver typeResolverP, LazyTypeResolver typeResolverC) {
    return TypeSystem.getByFullName("entity.KeyableBean","_default_");
  }
  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType( this );
  }
}
