/*
 * Default hooks for bean import, plus helpers that pull newly inserted beans of a given entity
 * type out of the bundle shared by a set of import roots. The list helper validates the root set,
 * gathers each root's bundle, requires the bundles to collapse to one, and filters that bundle's
 * inserted beans by type. The unique helper narrows that list to at most one bean. Private type
 * helpers supply lazily resolved element types to the Gosu collection enhancements.
 */
package gw.beantransfer;

import com.google.common.base.Preconditions;

import entity.KeyableBean;
import entity.RootInfo;

import gw.api.beantransfer.BeanTransferException;
import gw.api.locale.DisplayKey;
import gw.entity.IEntityType;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Bundle;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import manifold.internal.runtime.Bootstrap;

public interface BeanImportHandler extends IGosuClassObject {
  
  /**
   * Same static initialisation pattern: evaluating this constant runs Bootstrap.init.
   */
  boolean begin$ = begin$();
  
  static boolean begin$() {
    Bootstrap.init();
    return true;
  }
  /**
   * The default lookup returns null for any type and id.
   */
  default KeyableBean findEntityById(IEntityType type, String id) {
    return null;
  }
  default void setIdOnBean(KeyableBean bean, String newValue) {}
  default public void handlePostImport(Set<RootInfo> _rtInfo) {}
  default <T extends Bean> T extractUniqueImportedBeanFromRootBundle(LazyTypeResolver in_t, Class<T> entityType, Set<RootInfo> _rtInfo, boolean multipleRoots) {
    // Two or more matching beans throw BeanNotUnique, none returns null, and exactly one returns
    // that bean.
    List<T> beansInBundle = extractImportedBeansFromRootBundle(in_t, entityType, _rtInfo, multipleRoots);
    // A null list counts as zero, so it falls through to the null return below.
    if ((beansInBundle == null ? 0 : CoreIterableEnhancement.getCount(beansInBundle, in_t)) > 1) {
      throw new BeanTransferException(DisplayKey.get("BeanTransfer.BeanImportHandler.Error.BeanNotUnique", entityType));
    }
    if ((beansInBundle == null ? 0 : CoreIterableEnhancement.getCount(beansInBundle, in_t)) == 0) {
      return null;
    }
    return (T) CoreIterableEnhancement.single(beansInBundle);
  }
  private IType rootInfoType(LazyTypeResolver in_t) {
    return TypeSystem.getByFullName("entity.RootInfo", "_default_");
  }
  private IType rootInfoMultipleRootsType(LazyTypeResolver in_t) {
    return TypeSystem.getByFullName("entity.RootInfo", "_default_");
  }
  private IType bundleType(LazyTypeResolver in_t) {
    return TypeSystem.getByFullName("gw.pl.persistence.core.Bundle", "_default_");
  }
  private IType bundleSetType(LazyTypeResolver in_t) {
    return TypeSystem.getByFullName("gw.pl.persistence.core.Bundle", "_default_");
  }
  private IType keyableBeanType(LazyTypeResolver in_t) {
    return TypeSystem.getByFullName("entity.KeyableBean", "_default_");
  }
  default <T extends Bean> List<T> extractImportedBeansFromRootBundle(LazyTypeResolver in_t, Class<T> entityType, Set<RootInfo> _rtInfo, boolean multipleRoots) {
    Preconditions.checkNotNull(entityType);
    Preconditions.checkNotNull(_rtInfo);
    // An empty root set is rejected before the multiple-roots check.
    if (CoreIterableEnhancement.getCount(_rtInfo, new LazyTypeResolver(() -> rootInfoType(in_t))) == 0) {
      throw new IllegalArgumentException("Set of rootInfo cannot be empty");
    }
    // When multipleRoots is false, more than one root throws MultipleRoots. When it is true,
    // several roots pass here but must still share one bundle.
    if (!multipleRoots && CoreIterableEnhancement.getCount(_rtInfo, new LazyTypeResolver(() -> rootInfoMultipleRootsType(in_t))) > 1) {
      throw new BeanTransferException(DisplayKey.get("BeanTransfer.BeanImportHandler.Error.MultipleRoots"));
    }
    // Collect the bundle of every root, then reduce them to a distinct set
    Bundle[] rootBundleArray = new Bundle[_rtInfo.size()];
    int index = 0;
    for (RootInfo rootInfo : _rtInfo) {
      // A null root adds a null entry instead of throwing.
      rootBundleArray[index++] = rootInfo == null ? null : rootInfo.getBundle();
    }
    // Converting to a set collapses roots that share a bundle, so three roots on one bundle give a
    // one-element set.
    Set<Bundle> rootBundles = CoreArrayEnhancement.toSet(rootBundleArray, new LazyTypeResolver(() -> bundleType(in_t)));
    if ((rootBundles == null ? 0 : CoreIterableEnhancement.getCount(rootBundles, new LazyTypeResolver(() -> bundleSetType(in_t)))) > 1) {
      throw new BeanTransferException(DisplayKey.get("BeanTransfer.BeanImportHandler.MultipleBundlesNotSupported"));
    }
    // Only beans inserted into this single bundle are searched.
    Bundle rootBundle = (Bundle) CoreIterableEnhancement.single(rootBundles);
    Collection insertedBeans = rootBundle.getInsertedBeans();
    // Keeps only the inserted beans whose type is entityType or a subtype of it.
    return CoreIterableEnhancement.whereTypeIs(insertedBeans, new LazyTypeResolver(() -> keyableBeanType(in_t)), in_t, TypeSystem.get(entityType));
  }
  
}
