/*
 * Exposes two maintenance operations that resync product model lookup tables and system tables
 * with their files. Each operation first calls a server-mode guard, which throws unless the server
 * runs in dev mode with mutable resources.
 */
package gw.api.webservice.pc.productmodel;

import com.elnovio.pc.domain.productmodel.impl.ProductModelImpl;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.exception.TransactionException;
import com.elnovio.pl.system.locale.DisplayKey;

import gw.api.system.PLConfigParameters;
import gw.api.tools.InternalToolsUtil;
import gw.api.webservice.exception.SOAPServerException;
import gw.api.webservice.exception.ServerStateException;
import gw.lang.PublishInGosu;

import java.io.IOException;

/**
 * This impl class defines some methods that can modify a product model configuration.
 */
@PublishInGosu
public class ProductModelAPIImpl implements IProductModelAPI {

  public void synchronizeProductModel() throws IOException, TransactionException {
    // The guard runs before anything is read or written, so a rejected call leaves all tables
    // unchanged.
    this.checkServerMode();
    ((ProductModelImpl) PCDependencies.getProductModel()).synchronizeLookupTablesWithFiles(true);
    // Patterns are reactivated only after the lookup tables are resynced, then the display key map
    // is cleared, and the PCF reload comes last.
    PCDependencies.getProductModel().activateProductModelPatterns();
    PCDependencies.getProductModelDisplayKeys().clearDisplayKeyMap();
    InternalToolsUtil.reloadPCFServiceFromExternalSource();
  }
  
  public void synchronizeSystemTables() throws SOAPServerException  {
    this.checkServerMode();
    ((ProductModelImpl) PCDependencies.getProductModel()).synchronizeSystemTablesWithFiles();
  }

  /**
   * The dev-mode check runs before the mutability check, so a non-dev server with immutable
   * resources reports MethodUnavailable.
   */
  private void checkServerMode()
  throws ServerStateException {
    if(!PLDependencies.getServerMode().isDev()) {
      throw new ServerStateException( (new DisplayKey("Java.ProductModel.MethodUnavailable").localize()));
    }
    if(!PLConfigParameters.ResourcesMutable.getValue()) {
      throw new ServerStateException(new DisplayKey("Java.ProductModel.ResourcesNotMutable").localize());
    }
  }
}
