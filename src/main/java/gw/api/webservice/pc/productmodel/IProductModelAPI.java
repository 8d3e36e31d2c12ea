package gw.api.webservice.pc.productmodel;

import com.elnovio.pl.system.exception.TransactionException;
import com.elnovio.pl.system.service.Service;

import gw.api.webservice.exception.SOAPServerException;
import gw.lang.PublishInGosu;

import java.io.IOException;

/**
 * This interface defines some methods that can modify a product model configuration.
 */
@PublishInGosu
public interface IProductModelAPI extends Service {
  
  /**
   * This method synchronizes PC Product Model lookup tables with their files, reactivates the product model patterns,
   * clears the product model display keys and reloads the PCF service.
   * This method is only available on a development server with mutable resources.
   */
 public void synchronizeProductModel() throws IOException, TransactionException;


  /**
   * This method synchronizes System Tables in PC with their files.
   * This method is only available on a development server with mutable resources.
   */
 public void synchronizeSystemTables() throws SOAPServerException ;

}
