/*
 * Creates empty entity instances and substitutes a generated product model subclass for coverage,
 * exclusion, policy condition and policy line rows. For such a row, the row's pattern code is
 * resolved to a product model pattern. The pattern's code identifier becomes a class name under
 * productmodel, and that class is loaded through a Guava LoadingCache. Other rows, and rows whose
 * class cannot be resolved, fall back to the base factory. The cache is built once in the private
 * constructor, and init installs that single instance into PLDependencies.
 */
package com.elnovio.pc.system.entity;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.elnovio.pc.domain.productmodel.ProductModelInternalAccess;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.dependency.PCTypeloaderDependencies;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.entity.proxy.BeanClassFactoryImpl;
import com.elnovio.pl.system.entity.proxy.EntityRow;

import entity.Coverage;
import entity.Exclusion;
import entity.PolicyCondition;
import entity.PolicyLine;

import gw.api.productmodel.ConditionPattern;
import gw.api.productmodel.CoveragePattern;
import gw.api.productmodel.ExclusionPattern;
import gw.api.productmodel.PolicyLinePattern;
import gw.api.productmodel.ProductModelClass;
import gw.api.system.PCConfigParameters;
import gw.api.system.PCLoggerCategory;
import gw.api.util.TypeUtil;
import gw.entity.IEntityPropertyInfo;
import gw.pl.persistence.core.Bean;

import java.util.concurrent.ExecutionException;

import javax.annotation.Nullable;

/**
 * This factory creates subtype aware Bean classes for Product Model types (instances of Gosu DynamicTypes).
 */
public class PCBeanClassFactoryImpl extends BeanClassFactoryImpl {

  // Caches the Product Model class objects.
  // Keyed by the class name.
  private final LoadingCache<String, Class<? extends Bean>> _productModelClassCache;

  /**
   * The node loader's result is dereferenced directly, so a loader must exist before init runs.
   * With zero top-level nodes the Guava maximum size is zero, so every loaded class is evicted at
   * once and each request loads it again.
   */
  private PCBeanClassFactoryImpl() {
    int productModelEntitiesSize = PCTypeloaderDependencies.getProductModelNodeLoader().getTopLevelNodes().size();
    int concurrencyLevel = PCConfigParameters.ProductModelClassCacheConcurrencyLevel.getValue();
    PCLoggerCategory.PRODUCT_MODEL.info("PCBeanClassFactoryImpl: using Product Model class cache with size '{}' and concurrency level '{}'", productModelEntitiesSize, concurrencyLevel);
    // Sized to the number of top-level Product Model nodes.
    _productModelClassCache = CacheBuilder.newBuilder()
        .concurrencyLevel(concurrencyLevel)
        .maximumSize(productModelEntitiesSize)
        .recordStats()
        .build(new CacheLoader<String, Class<? extends Bean>>() {
          @Override
          public Class<? extends Bean> load(@Nullable String key)
              throws ClassNotFoundException {
            try {
              // Class.forName initializes the named class on its first load, and asSubclass
              // rejects any class that does not extend Bean with a ClassCastException.
              return Class.forName(key)
                  .asSubclass(Bean.class);
            } catch (ClassNotFoundException e) {
              // Guava does not cache a failed load, so a missing class is warned about and looked
              // up again on each request for that name; the rethrown exception reaches get wrapped
              // in an ExecutionException.
              PCLoggerCategory.PRODUCT_MODEL.warn("PCBeanClassFactoryImpl: Product model class not found with name '{}'", key);
              throw e;
            }
          }
        });
  }

  /**
   * Example: a code identifier of Foo gives productmodel.Foo, which serves both as the cache key
   * and as the name passed to Class.forName.
   */
  private static String getClassName(String codeIdentifier) {
    return "productmodel." + codeIdentifier;
  }

  public static void init() {
    PLDependencies.setBeanClassFactory(new PCBeanClassFactoryImpl());
  }

  @Override
  public Bean newEmptyInstance(EntityRow row) {
    Bean result;
    Class<? extends Bean> productModelClass = getProductModelClass(row);
    // A null lookup result means the row type is not product-model-backed or its class could not
    // be resolved; either way the row gets an instance from the inherited creation path.
    if (productModelClass != null) {
      Class<?> baseEntityClass = row.getType().getBackingClass();
      // Only the direct superclass is compared, so the product model class must extend the row's
      // backing entity class itself. A mismatch, or an extra class in between, raises
      // IllegalStateException instead of creating an instance.
      if (!baseEntityClass.equals(productModelClass.getSuperclass())) {
        throw new IllegalStateException(String.format("Base entity class is %s, but derived productmodel class, %s, has superclass %s", baseEntityClass.getName(), productModelClass.getName(), productModelClass.getSuperclass() == null ? null : productModelClass.getSuperclass().getName()));
      }
      result = ProductModelInternalAccess.newEmptyInstance(productModelClass);
    } else {
      result = super.newEmptyInstance(row);
    }
    return result;
  }

  private Class<? extends Bean> getProductModelClass(EntityRow row) {
    Class<? extends Bean> result;
    // The checks run in this order and the first assignable type wins. For coverage, exclusion and
    // condition, the pattern code property is resolved per row type; policy lines use one fixed
    // property. Any other entity type yields null.
    if (TypeUtil.isNominallyOrStructurallyAssignable(Coverage.TYPE.get(), row.getType())) {
      result = getProductModelClass(row, Coverage.PATTERNCODE_DYNPROP.get(row.getType()), CoveragePattern.class);
    } else if (TypeUtil.isNominallyOrStructurallyAssignable(Exclusion.TYPE.get(), row.getType())) {
      result = getProductModelClass(row, Exclusion.PATTERNCODE_DYNPROP.get(row.getType()), ExclusionPattern.class);
    } else if (TypeUtil.isNominallyOrStructurallyAssignable(PolicyCondition.TYPE.get(), row.getType())) {
      result = getProductModelClass(row, PolicyCondition.PATTERNCODE_DYNPROP.get(row.getType()), ConditionPattern.class);
    } else if (TypeUtil.isNominallyOrStructurallyAssignable(PolicyLine.TYPE.get(), row.getType())) {
      result = getProductModelClass(row, PolicyLine.PATTERNCODE_PROP.get(), PolicyLinePattern.class);
    } else {
      result = null;
    }
    return result;
  }

  private Class<? extends Bean> getProductModelClass(EntityRow row, IEntityPropertyInfo patternCodeProperty, Class<? extends ProductModelClass> patternClass) {
    String patternCode = (String) row.getColumnValue(patternCodeProperty);
    ProductModelClass pattern = PCDependencies.getProductModel().getPattern(patternCode, patternClass);
    // A missing pattern and a pattern without a code identifier are handled the same way: a
    // warning with the raw pattern code, then null.
    String patternCodeIdentifier = pattern != null ? pattern.getCodeIdentifier() : null;
    if (patternCodeIdentifier == null) {
      PCLoggerCategory.PRODUCT_MODEL.warn("Code identifier for Product Model pattern is null: '{}'", patternCode);
      return null;
    } else {
      try {
        String className = getClassName(patternCodeIdentifier);
        PCLoggerCategory.PRODUCT_MODEL.debug("PCBeanClassFactoryImpl: request for class of type: {}", className);
        Class<? extends Bean> productModelClass = _productModelClassCache.get(className);

        // The statistics are formatted only when debug logging is enabled; they exist because the
        // cache was built with recordStats.
        if (PCLoggerCategory.PRODUCT_MODEL.isDebugEnabled()) {
          PCLoggerCategory.PRODUCT_MODEL.debug("PCBeanClassFactoryImpl: cache stats: {}", _productModelClassCache.stats().toString());
          PCLoggerCategory.PRODUCT_MODEL.debug("PCBeanClassFactoryImpl: average cache load penalty: {}", _productModelClassCache.stats().averageLoadPenalty());
        }

        return productModelClass;
      } catch (ExecutionException ee) {
        if (!(ee.getCause() instanceof ClassNotFoundException)) {
          // missing classes are already logged by the cache loader
          PCLoggerCategory.PRODUCT_MODEL.error("PCBeanClassFactoryImpl: exception thrown in getProductModelClass() for type: {}",
                  patternCodeIdentifier, ee.getCause());
        }
        // Every load failure ends in null, so the row still gets a base instance from
        // newEmptyInstance instead of an exception.
        return null;
      }
    }
  }
}
