/*
 * Supports bean import for a domain graph by tracking which entity is being resolved, remembering
 * imported branches by database ID, and passing find, set-ID and post-import calls on to a list of
 * handlers. findEntityById records the current entity type and graph element. setIdOnBean fills
 * the branch map. getEffDatedBranchContext reads both to work out which branch an eff-dated bean
 * belongs to, so a branch's setIdOnBean must run before any lookup that needs it. The
 * archiving-side members return null or do nothing.
 */
package gw.beantransfer.impl;

import gw.beantransfer.BeanImportHandler;

import manifold.internal.runtime.Bootstrap;

public class BeanImportGraphSupport<T extends entity.RootInfo> extends com.elnovio.pl.domain.archiving.DomainGraphSupport<T>  implements gw.lang.reflect.gs.IGosuClassObject {
  gw.beantransfer.impl.BeanImportGraph _graph;
  /**
   * Last graph element looked up by findEntityById; it is not cleared afterwards, so it stays set
   * until the next lookup.
   */
  gw.api.importing.graph.Element _currentElement;
  gw.entity.IEntityType _currentEntityType;
  /**
   * Keyed by the database ID passed to setIdOnBean and filled only for EffDatedBranch beans;
   * getEffDatedBranchContext reads it to resolve branches.
   */
  java.util.Map<String, entity.EffDatedBranch> _branchByDatabaseID;
  java.util.List<BeanImportHandler> _beanHandlers;
  /**
   * Attribute whose value is the ID of the branch element in the graph; getEffDatedBranchContext
   * follows it from the current element.
   */
  static final String BRANCH_VALUE_ATTRIB = "BranchValue";
  static {
    Bootstrap.init();
  }
  /**
   * The resolver supplies the concrete T that getIntrinsicType reports.
   */
  public BeanImportGraphSupport(gw.lang.reflect.LazyTypeResolver resolver, gw.beantransfer.impl.BeanImportGraph graph, java.util.List<BeanImportHandler > beanHandlers)
  {
    super();
    _branchByDatabaseID = new java.util.HashMap<String, entity.EffDatedBranch>();
    typeparam$T = resolver;
    _graph = graph;
    _beanHandlers = beanHandlers;
  }
  private static gw.lang.reflect.IType rootInfoType() {
    return gw.lang.reflect.TypeSystem.getByFullName("entity.RootInfo", "_default_");
  }
  public BeanImportGraphSupport(gw.beantransfer.impl.BeanImportGraph graph, java.util.List<BeanImportHandler > beanHandlers)
  {
    // Defaults T to entity.RootInfo and resolves it lazily on first use.
    this(new gw.lang.reflect.LazyTypeResolver(BeanImportGraphSupport::rootInfoType), graph, beanHandlers);
  }
  /**
   * Duplicates are always accepted and the database is never overridden.
   */
  public boolean duplicateIsOkay(entity.KeyableBean bean) {
    return true;
  }
  public boolean overrideDatabase(entity.KeyableBean bean) {
    return false;
  }
  private gw.lang.reflect.IType effDatedBranchType() {
    return gw.lang.reflect.TypeSystem.getByFullName("entity.EffDatedBranch", "_default_");
  }
  /**
   * Returns null unless the current type is eff-dated. With a current element, it follows
   * BRANCH_VALUE_ATTRIB to the branch element, reads that element's database ID and looks the
   * branch up in the map. Without one, exactly one distinct registered branch is required. Any
   * branch that cannot be resolved throws BeanTransferException.
   */
  public entity.EffDatedBranch getEffDatedBranchContext() {
    com.elnovio.commons.entity.type2.IEntityTypeInternal internal = com.elnovio.pl.system.internal.InternalMethods.asIEntityTypeInternal(this._currentEntityType);
    // A type that cannot be viewed as internal counts as not eff-dated, so it also yields null.
    if (internal == null ? false : internal.isEffDated()) {
      if (this._currentElement != null) {
        java.lang.String branchID = this._currentElement.getAttribute(BRANCH_VALUE_ATTRIB);
        gw.beantransfer.impl.BeanImportGraph.BeanImportElement branchElement = this._graph.getElement(branchID);
        java.lang.String branchDatabaseID = branchElement.getAttribute(gw.api.importing.ImportingUtil.DATABASE_ID_ATTRIB);
        entity.EffDatedBranch branch = _branchByDatabaseID == null ? null : _branchByDatabaseID.get(branchDatabaseID);
        // The branch has to be registered by setIdOnBean before this bean is resolved, or the
        // import fails here.
        if (branch == null) {
          throw new gw.api.beantransfer.BeanTransferException(java.lang.String.format("Branch not found for the following bean (EntityType, Database ID): (%s, %s)", new java.lang.Object[] {this._currentEntityType == null ? null : this._currentEntityType.getName(), branchDatabaseID}));
        }
        return branch;
      }
      else {
        // Without a current element the branch is only known if exactly one has been registered
        java.util.Collection<entity.EffDatedBranch> branches = _branchByDatabaseID == null ? null : gw.lang.enhancements.CoreMapEnhancement.getValues((java.util.Map)_branchByDatabaseID);
        if (branches == null) {
          throw new java.lang.NullPointerException();
        }
        // The set merges repeated entries. For example, one branch registered under two IDs counts
        // as 1 and is accepted.
        java.util.Set<entity.EffDatedBranch> effDatedBranches = gw.lang.enhancements.CoreIterableEnhancement.toSet(branches, new gw.lang.reflect.LazyTypeResolver(this::effDatedBranchType));
        if ((effDatedBranches == null ? 0 : gw.lang.enhancements.CoreIterableEnhancement.getCount(effDatedBranches, new gw.lang.reflect.LazyTypeResolver(this::effDatedBranchType))) == 0) {
          throw new gw.api.beantransfer.BeanTransferException(java.lang.String.format("No branches were found for bean of type: %s", new java.lang.Object[] {this._currentEntityType == null ? null : this._currentEntityType.getName()}));
        }
        if ((effDatedBranches == null ? 0 : gw.lang.enhancements.CoreIterableEnhancement.getCount(effDatedBranches, new gw.lang.reflect.LazyTypeResolver(this::effDatedBranchType))) > 1) {
          throw new gw.api.beantransfer.BeanTransferException(java.lang.String.format("Multiple possible branches were found for bean of type: %s", new java.lang.Object[] {this._currentEntityType == null ? null : this._currentEntityType.getName()}));
        }
        // The size checks above guarantee exactly one element here.
        return (entity.EffDatedBranch)gw.lang.enhancements.CoreIterableEnhancement.single((java.lang.Iterable)effDatedBranches);
      }
    }
    else {
      return null;
    }
  }
  /**
   * The archiving members from here through goToPage return null or do nothing, so callers get no
   * archiving data from this class.
   */
  public gw.entity.ILinkPropertyInfo getLinkFromRootInfoToRoot() {
    return null;
  }
  public void updateRootInfoObjectOnArchive(entity.RootInfo rootInfoHandle) {
  }
  public com.elnovio.pl.system.database.Query<T > getQueryOnRootInfoForArchivingProcess() {
    return null;
  }
  public java.lang.String getInformationalString(entity.RootInfo entityObj) {
    return null;
  }
  public java.lang.String getDomainGraphName() {
    return null;
  }
  public gw.entity.IEntityType getRootInfoType() {
    return null;
  }
  public gw.entity.IEntityPropertyInfo getPublicIDOfRootProperty() {
    return null;
  }
  public gw.entity.IEntityType getRootType() {
    return null;
  }
  protected java.util.List<gw.util.Pair<gw.entity.IEntityType, java.util.List<gw.pl.persistence.core.Key>>> getRootInfoIdsToPurge(T rootToArchive) {
    return null;
  }
  protected java.util.Set<gw.entity.ILinkPropertyInfo> getKnownLinksFromOutsideOfDomainPointingToDomain() {
    return null;
  }
  protected void filterExceptionsToUnreachableTables(java.util.Set<java.lang.String> unvisitedTables) {
  }
  public void goToPage(entity.RootInfo obj) {
  }
  /**
   * Sets the current type and element first, so a branch lookup made while the handlers run sees
   * this bean. Every handler is asked. Results are matched by ID: if handlers return IDs 5 and 5,
   * the first bean is kept; if they return 5 and 7, an exception is thrown. A null handler list
   * gives an empty result.
   */
  public java.util.Optional<entity.KeyableBean> findEntityById(gw.entity.IEntityType entityType, String dbID) {
    gw.api.profiler.ProfilerTag tag = gw.api.profiler.PCProfilerTag.BEAN_TRANSFER_FIND_ENTITY;
    // Profiling is skipped when no tag is available; the finally block pairs exit with enter even
    // when an exception is thrown.
    if (tag != null) {
      tag.enter();
    }
    try {
      this._currentEntityType = entityType;
      this._currentElement = this._graph.getElementByDatabaseId(entityType, dbID);
      entity.KeyableBean foundEntity = null;
      if (_beanHandlers != null) {
        for (BeanImportHandler handler: _beanHandlers) {
          entity.KeyableBean result = handler.findEntityById(entityType, dbID);
          if (result != null) {
            if (foundEntity != null) {
              if (!java.util.Objects.equals(result.getID(), foundEntity.getID())) {
                throw new gw.api.beantransfer.BeanTransferException("More than one handler returned a different result.");
              }
            }
            else {
              foundEntity = result;
            }
          }
        }
      }
      if (foundEntity != null) {
        return java.util.Optional.of(foundEntity);
      }
      else {
        return java.util.Optional.empty();
      }
    }
    finally {
      if (tag != null) {
        tag.exit();
      }
    }
  }
  /**
   * Holds the bean and ID in one-element arrays and passes them to each handler's setIdOnBean.
   */
  public class SetIdOnBeanProcedure extends gw.lang.function.Procedure1 {
    final private entity.KeyableBean[] beanHolder;
    final private java.lang.String[] idHolder;
    public SetIdOnBeanProcedure(entity.KeyableBean[] bean, java.lang.String[] id)
    {
      super();
      beanHolder = bean;
      idHolder = id;
    }
    public final void invoke(java.lang.Object handler) {
      ((gw.beantransfer.BeanImportHandler)handler).setIdOnBean(beanHolder[0], idHolder[0]);
    }
  }
  /**
   * Branches are recorded in the map before any handler runs. A null handler list then throws
   * NullPointerException, so the branch stays recorded even though no handler was called.
   */
  public void setIdOnBean(entity.KeyableBean bean, String dbID) {
    entity.KeyableBean[] beanHolder = new entity.KeyableBean[] {bean};
    java.lang.String[] idHolder = new java.lang.String[] {dbID};
    gw.api.profiler.ProfilerTag tag = gw.api.profiler.PCProfilerTag.BEAN_TRANSFER_SET_ID;
    if (tag != null) {
      tag.enter();
    }
    try {
      if (beanHolder[0] instanceof entity.EffDatedBranch) {
        this._branchByDatabaseID.put(idHolder[0], (entity.EffDatedBranch)beanHolder[0]);
      }
      java.util.List<BeanImportHandler> list = this._beanHandlers;
      SetIdOnBeanProcedure __lambdaSetIdOnBeanProcedure = new SetIdOnBeanProcedure(beanHolder, idHolder);
      // Unlike findEntityById, which skips a null handler list, this method fails on one.
      if (list == null) {
        throw new java.lang.NullPointerException();
      }
      gw.lang.enhancements.CoreIterableEnhancement.each(list, __lambdaSetIdOnBeanProcedure);
    }
    finally {
      if (tag != null) {
        tag.exit();
      }
    }
  }
  /**
   * Passes the shared set of root infos to each handler's handlePostImport.
   */
  public class HandlePostImportProcedure extends gw.lang.function.Procedure1 {
    final private java.util.Set[] infoHolder;
    public HandlePostImportProcedure(java.util.Set[] info)
    {
      super();
      infoHolder = info;
    }
    public final void invoke(java.lang.Object handler) {
      ((gw.beantransfer.BeanImportHandler)handler).handlePostImport(infoHolder[0]);
    }
  }
  /**
   * Calls handlePostImport on every handler in list order, with the same set each time; a null
   * handler list throws NullPointerException.
   */
  public void handlePostImport(java.util.Set<entity.RootInfo> info) {
    java.util.Set[] infoHolder = new java.util.Set[] {info};
    gw.api.profiler.ProfilerTag tag = gw.api.profiler.PCProfilerTag.BEAN_TRANSFER_POST_IMPORT;
    if (tag != null) {
      tag.enter();
    }
    try {
      java.util.List<BeanImportHandler> list = this._beanHandlers;
      HandlePostImportProcedure __lambdaHandlePostImportProcedure = new HandlePostImportProcedure(infoHolder);
      if (list == null) {
        throw new java.lang.NullPointerException();
      }
      gw.lang.enhancements.CoreIterableEnhancement.each(list, __lambdaHandlePostImportProcedure);
    }
    finally {
      if (tag != null) {
        tag.exit();
      }
    }
  }
  /**
   * Returns the runtime class type parameterized with the T supplied by the resolver.
   */
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this).getParameterizedType((gw.lang.reflect.IType)typeparam$T.get());
  }
  final gw.lang.reflect.LazyTypeResolver typeparam$T;
}
