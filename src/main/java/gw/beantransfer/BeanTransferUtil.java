package gw.beantransfer;

import com.elnovio.commons.entity.type.ThreadLocalBundleProvider;
import com.elnovio.commons.metadata.MetadataDependencies;
import com.elnovio.pc.api.archive.ArchiveRestoreBundle;
import com.elnovio.pl.system.bundle.EntityBundleImpl;

import entity.RootInfo;

import gw.api.util.TypeUtil;
import gw.entity.IEntityType;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.IFunction1;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bundle;

import java.util.Set;

import manifold.internal.runtime.Bootstrap;

/**
 * Utility methods used by data transfer import and export processes.
 */
public class BeanTransferUtil implements IGosuClassObject {

  static {
    // The manifold bootstrap runs once at class load.
    Bootstrap.init();
  }

  /**
   * Runs and commits the specified API block inside a restore bean transfer bundle.
   *
   * @param apiBlock The code to be run inside the restore bean transfer bundle
   * @return the result of the apiBlock execution
   */
  public static <T extends RootInfo> Set<T> runWithRestoreBeanTransferBundle(IFunction1<Set<T>, Bundle> apiBlock){
    Bundle restoreBundle = createRestoreBeanTransferBundle();
    Set<T> retVal;
    // The bundle becomes the thread's current bundle, so code inside apiBlock that reads the
    // thread-local bundle uses it too.
    ThreadLocalBundleProvider.set(restoreBundle);
    try {
      retVal = apiBlock.invoke(restoreBundle);
      // The commit happens only when apiBlock returns normally. An exception skips it and
      // propagates.
      restoreBundle.commit();
    } finally {
      // The thread-local is cleared even on failure, so the bundle never stays attached to this
      // thread.
      ThreadLocalBundleProvider.clear();
    }
    return retVal;
  }

  /**
   * This is a comparison for types (from upgrades) where normal assignability would be acceptable EXCEPT that nullability might be different for source and target
   * @param sourceType The source type
   * @param targetEntityType The target type
   * @return true if the source type is nominally or structurally assignable to the target type
   */
  public static boolean isSourceTypeAssignable(IEntityType sourceType, IEntityType targetEntityType) {
    return TypeUtil.isNominallyOrStructurallyAssignable(sourceType, targetEntityType);
  }

  /**
   * This is a wrapper to MetadataDependencies.getIntrinsicTypeFactory().getEntityIntrinsicType(entityTypeName) which will consistently trim package name from entity name. Entity names should NEVER be fully qualified.
   * @param entityTypeName The full or partial name of the IEntityType to find
   * @return IEntityType to find column info for the type
   */
  public static IEntityType getEntityIntrinsicType(String entityTypeName) {
    // lastIndexOf gives -1 when there is no dot, so substring(0) keeps the whole name. For
    // example, "entity.Account" becomes "Account".
    var index = entityTypeName.lastIndexOf('.');
    var entityBaseName = entityTypeName.substring(index + 1);
    return MetadataDependencies.getIntrinsicTypeFactory().getEntityIntrinsicType(entityBaseName);
  }

  /**
   * Internal call which is used pretty much only for bean imports - creates a Bundle which is a mutable bundle intended to be used to restore a BT export.
   */
  public static Bundle createRestoreBeanTransferBundle() {
    // Each call returns a new bundle that the caller owns.
    return new RestoreBeanTransferBundle();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }


  /*
  Internally defined bundle types
   */

  /**
   * RestoreBeanTransferBundle is a mutable bundle intended to be used to restore a BT export.
   */
  public static class RestoreBeanTransferBundle extends EntityBundleImpl implements ArchiveRestoreBundle, IGosuClassObject {

    static {
      // The manifold bootstrap runs once at class load.
      Bootstrap.init();
    }

    /**
     * Constructs new instance.
     */
    RestoreBeanTransferBundle() {
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
