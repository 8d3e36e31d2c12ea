package gw.plugin.motorvehiclerecord;

import com.elnovio.pl.system.integration.plugins.internal.InternalPlugin;

import gw.api.motorvehiclerecord.IMVRData;
import gw.lang.PublishInGosu;

import typekey.MVRResponse;

/**
 * Ordering takes three calls. orderMVR reports only whether each subject's order was submitted,
 * getMVROrderResponse polls orders still pending, and getMVRDetails returns the data. A subject
 * can be missing from the details map when the report did not include it, so callers should not
 * expect one entry per input.
 */
@PublishInGosu
public interface IMotorVehicleRecordPlugin extends InternalPlugin {


  /**
   * Initiate a request to an MVR vendor to order a motor vehicle record for the given set of subjects.
   * The return from this method contains a status for each subject indicating the order status (not whether the vendor was able
   * to complete the order - only whether the order was submitted). If an order could not be submitted for a subject, the status
   * describes the problem with the order. Otherwise, it is a non-error string.
   *
   * @param subjects subjects to order MVR reports for
   * @return A map of subject to status (either an error message or success)
   */
  public java.util.HashMap<gw.api.motorvehiclerecord.IMVRSubject, java.lang.String> orderMVR(gw.api.motorvehiclerecord.IMVRSubject[] subjects);

  /**
   * Retrieve the status of a request to retrieve a MVR report for the given set of subjects.
   * This allows for checking on any pending order that have not yet completed.
   *
   * @param subjects subjects to check the MVR orders for
   * @return A map of subject to the response for its order
   */
  public java.util.HashMap<gw.api.motorvehiclerecord.IMVRSubject, MVRResponse> getMVROrderResponse(gw.api.motorvehiclerecord.IMVRSubject[] subjects);

  /**
   * Given a set of drivers, attempt to get details for each driver which has a pending order.
   * The result contains details for each driver that was found in the report. Note that this may not contain
   * details for all drivers that were passed into the method if some were not found in the report.
   *
   * @param subjects subjects to get the MVR details for
   * @return A map of subject to the MVR data found for it
   */
  public java.util.HashMap<gw.api.motorvehiclerecord.IMVRSubject, IMVRData[]> getMVRDetails(gw.api.motorvehiclerecord.IMVRSubject[] subjects);

}
