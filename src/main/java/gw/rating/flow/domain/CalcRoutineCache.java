/*
 * Caches calc routines built from rate-flow definitions, with one entry per distinct combination
 * of code, version and any extension-field values. getCalcRoutine builds a key from the definition
 * and runs ConcurrentHashMap.compute through CalcRoutineComputeProxy and ReuseOrCreateFunction.
 * Inside that call the cached routine is kept while its UpdateTime equals the definition's, and
 * otherwise a new one is built through the creator. In dev server mode the constructor also
 * registers two listeners, one for type-system refreshes and one for product-model upgrades, and
 * each empties the whole map through clear().
 */
package gw.rating.flow.domain;

import com.google.common.collect.ImmutableList;
import com.elnovio.pl.system.server.ServerMode;

import entity.CalcRoutineDefinition;

import gw.api.logicalmatch.AnonymousBeanKey;
import gw.api.system.PLDependenciesGateway;
import gw.api.tools.ProductModelToolsUtil;
import gw.entity.IColumnPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.function.Function0;
import gw.lang.function.Function1;
import gw.lang.function.Function2;
import gw.lang.function.IBlock;
import gw.lang.function.IFunction0;
import gw.lang.function.IFunction1;
import gw.lang.function.Procedure0;
import gw.lang.ir.Internal;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.ITypeLoaderListener;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.RefreshRequest;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.RateFlowLogger;

import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import manifold.internal.runtime.Bootstrap;

import org.slf4j.Logger;

final class CalcRoutineCache implements IGosuClassObject {
  /**
   * Resolves the IEntityPropertyInfo type by name when asked, so the constructor can pass it
   * lazily as the element type of the map call that collects field names.
   */
  private IType entityPropertyInfoType() {
    return TypeSystem.getByFullName("gw.entity.IEntityPropertyInfo", "_default_");
  }

  final Logger logger = RateFlowLogger.getLogger();

  /**
   * Two definitions whose key-field values are equal share one entry, so a newer definition with
   * the same code and version replaces the older routine rather than sitting beside it.
   */
  final ConcurrentHashMap<AnonymousBeanKey, CalcRoutine> cacheMap = new ConcurrentHashMap<>();
  /**
   * Builds a fresh routine from a definition; the public getCalcRoutine uses it whenever the
   * cached entry is missing or out of date.
   */
  final IFunction1<CalcRoutine, CalcRoutineDefinition> create;
  /**
   * Always begins with code and then version, followed by the extension fields in the order given;
   * the AnonymousBeanKey for each lookup is built from this list.
   */
  final ImmutableList<IEntityPropertyInfo> keyFields;
  /**
   * Strong reference to the dev-mode type-loader listener; stays null outside dev mode.
   */
  ITypeLoaderListener listener;

  static {
    Bootstrap.init();
  }

  public CalcRoutineCache(IFunction1<CalcRoutine, CalcRoutineDefinition> calcRoutineCreator, IEntityPropertyInfo[] extensionFields) {
    this.create = calcRoutineCreator;

    this.keyFields = ImmutableList.<IEntityPropertyInfo>builder()
        .add((IColumnPropertyInfo) CalcRoutineDefinition.CODE_PROP.get())
        .add((IColumnPropertyInfo) CalcRoutineDefinition.VERSION_PROP.get())
        .add(extensionFields)
        .build();

    // Extension fields named A and B are logged as "{A,B}".
    if (Boolean.valueOf(extensionFields != null && extensionFields.length > 0)) {
      this.logger.info("CalcRoutineCache created with extension fields: {" + CoreArrayEnhancement.join((String[]) CoreArrayEnhancement.map(extensionFields, new LazyTypeResolver(this::entityPropertyInfoType), ClassLazyTypeResolver.String, new CalcRoutineCache.ExtensionFieldNameFunction()), ",") + "}");
    } else {
      this.logger.info("CalcRoutineCache created with no extension fields.");
    }

    // Outside dev mode no listener is registered, so entries leave the map only through clear() or
    // when compute replaces them after an update-time mismatch.
    ServerMode serverMode = PLDependenciesGateway.getServerMode();
    if (serverMode != null && serverMode.isDev()) {
      listener = new ClearingTypeLoaderListener();
      TypeSystem.addTypeLoaderListenerAsWeakRef(listener);
      ProductModelToolsUtil.addProductModelUpgradeListener(new CalcRoutineCache.ProductModelUpgradeListenerProxy(new CalcRoutineCache.ProductModelReloadProcedure()));
    }
  }

  /**
   * Wrapped in ProductModelUpgradeListenerProxy, which calls invoke after a product-model upgrade.
   */
  public class ProductModelReloadProcedure extends Procedure0 {
    public ProductModelReloadProcedure() {

    }

    @Override
    public final void invoke() {
      CalcRoutineCache.this.logger.info("product model reloaded...clearing CalcRoutineCache");
      CalcRoutineCache.this.clear();
    }


  }

  public class KeyFieldNameFunction extends Function1 {
    @Override
    public final Object invoke(Object o) {
      IEntityPropertyInfo propertyInfo = (IEntityPropertyInfo) o;
      return propertyInfo == null ? (String) null : propertyInfo.getName();
    }
  }

  /**
   * Maps a property info to its name, or to null for a null entry; the constructor uses it to
   * build the logged list of extension fields.
   */
  public class ExtensionFieldNameFunction extends Function1 {
    @Override
    public final Object invoke(Object o) {
      IEntityPropertyInfo propertyInfo = (IEntityPropertyInfo) o;
      return propertyInfo == null ? (String) null : propertyInfo.getName();
    }
  }

  /**
   * Clears the entire cache on every refresh, both full and partial, without checking which types
   * changed.
   */
  public class ClearingTypeLoaderListener implements ITypeLoaderListener, IGosuClassObject {
    public ClearingTypeLoaderListener() {

    }

    public void refreshed() {
      CalcRoutineCache.this.logger.info("typesystem refreshed...clearing CalcRoutineCache");
      CalcRoutineCache.this.clear();
    }

    public void refreshedTypes(RefreshRequest types) {
      CalcRoutineCache.this.logger.info("refreshed types " + types + "...clearing CalcRoutineCache");
      CalcRoutineCache.this.clear();
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  public int getSize() {
    return this.cacheMap.size();
  }

  /**
   * Wraps the definition in a one-element array so the inner creator can capture it, then
   * delegates with a creator that calls the constructor-supplied create function.
   */
  public CalcRoutine getCalcRoutine(CalcRoutineDefinition calcRoutineDefinition) {
    CalcRoutineDefinition[] d = new CalcRoutineDefinition[]{calcRoutineDefinition};
    return this.getCalcRoutine(d[0], new CalcRoutineCache.CreateRoutineFunction(d));
  }

  @Internal
  CalcRoutine getCalcRoutine(CalcRoutineDefinition calcRoutineDefinition, IFunction0<CalcRoutine> calcRoutineCreator) {
    CalcRoutineDefinition[] d = new CalcRoutineDefinition[]{calcRoutineDefinition};
    IFunction0[] creator = new IFunction0[]{calcRoutineCreator};
    AnonymousBeanKey key = new AnonymousBeanKey(d[0], this.keyFields);
    return this.cacheMap.compute(key, new CalcRoutineCache.CalcRoutineComputeProxy(new CalcRoutineCache.ReuseOrCreateFunction(d, creator)));
  }

  /**
   * Calls the cache's create function on the captured definition.
   */
  public class CreateRoutineFunction extends Function0 {
    private final CalcRoutineDefinition[] d;


    public CreateRoutineFunction(CalcRoutineDefinition[] definitions) {
      this.d = definitions;
    }

    @Override
    public final Object invoke() {
      return (CalcRoutine) CalcRoutineCache.this.create.invoke(d[0]);
    }
  }

  // Keeps the cached routine while its update time matches the definition's, otherwise builds a new one
  public class ReuseOrCreateFunction extends Function2 {
    private final CalcRoutineDefinition[] d;
    private final IFunction0[] creator;


    public ReuseOrCreateFunction(CalcRoutineDefinition[] definitions, IFunction0[] creators) {
      this.d = definitions;
      this.creator = creators;
    }

    @Override
    public final Object invoke(Object key, Object current) {
      // If the cache holds a routine with UpdateTime T1 and the definition now has T2, the update
      // times differ and a new routine replaces the old one; when both times are null, the cached
      // routine is reused.
      CalcRoutine currentCalcRoutine = (CalcRoutine) current;
      if (currentCalcRoutine != null) {
        Date definitionUpdateTime = d[0] == null ? (Date) null : d[0].getUpdateTime();
        Date routineUpdateTime = currentCalcRoutine.UpdateTime;
        if (Objects.equals(definitionUpdateTime, routineUpdateTime)) {
          return currentCalcRoutine;
        }
      }
      // Reached when nothing is cached for the key or the update times differ; a null result makes
      // compute remove the key.
      return (CalcRoutine) creator[0].invoke();
    }
  }

  public void clear() {
    this.cacheMap.clear();
  }

  @Internal
  Collection<CalcRoutine> getCacheValues() {
    return this.cacheMap.values();
  }

  @Internal
  Set<AnonymousBeanKey> getCacheKeys() {
    return this.cacheMap.keySet();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Adapts a block to the BiFunction that compute expects; the block receives the key and the
   * current value, in that order.
   */
  public static class CalcRoutineComputeProxy implements BiFunction<AnonymousBeanKey, CalcRoutine, CalcRoutine>, IGosuClassObject {
    final IBlock _block;
    static final String TYPE_NAME = "java.util.function.BiFunction<gw.api.logicalmatch.AnonymousBeanKey, gw.rating.flow.domain.CalcRoutine, gw.rating.flow.domain.CalcRoutine>";

    static {
      Bootstrap.init();
    }

    public CalcRoutineComputeProxy(IBlock block) {
      this._block = block;
    }

    @Override
    public String toString() {
      return this._block.toString();
    }

    @Override
    public CalcRoutine apply(AnonymousBeanKey anonymousBeanKey, CalcRoutine calcRoutine) {
      Object result = this._block.invokeWithArgs(new Object[]{
          anonymousBeanKey,
          calcRoutine
      });
      // A result that is not already a CalcRoutine is coerced to one through the type system,
      // while null passes through unchanged.
      return !(result instanceof CalcRoutine) && result != null
          ? (CalcRoutine) TypeAsTransformer.coerceValue(result, TypeSystem.getByFullName("gw.rating.flow.domain.CalcRoutine", "_default_"), RuntimeCoercer.instance())
          : (CalcRoutine) result;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Adapts a no-argument block to the product-model upgrade listener; each upgrade notification
   * invokes the block once.
   */
  public static class ProductModelUpgradeListenerProxy implements ProductModelToolsUtil.ProductModelUpgradeListener, IGosuClassObject {
    final IBlock _block;
    static final String TYPE_NAME = "gw.api.tools.ProductModelToolsUtil.ProductModelUpgradeListener";

    static {
      Bootstrap.init();
    }

    public ProductModelUpgradeListenerProxy(IBlock block) {
      this._block = block;
    }

    @Override
    public String toString() {
      return this._block.toString();
    }

    @Override
    public void afterProductModelUpgrade() {
      this._block.invokeWithArgs(new Object[0]);
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }


}
