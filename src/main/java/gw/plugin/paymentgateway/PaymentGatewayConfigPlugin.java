/*
 * Declares the read-only settings a payment gateway integration needs: the application's own URL,
 * the post and get URLs and post port, credentials, vendor and partner, connection timeout, a
 * redirect flag and the transaction type to use.
 */
package gw.plugin.paymentgateway;

import com.elnovio.pl.system.integration.plugins.internal.InternalPlugin;

import gw.lang.PublishInGosu;

import typekey.PaymentTransactionType;

@PublishInGosu
public interface PaymentGatewayConfigPlugin extends InternalPlugin {

  String getPolicyCenterURL();

  String getPaymentGatewayPostURL();

  int getPaymentGatewayPostConnectionPort();

  String getPaymentGatewayGetURL();

  String getPaymentGatewayUser();

  String getPaymentGatewayPassword();

  String getPaymentGatewayVendor();

  String getPaymentGatewayPartner();

  /**
   * The value is in seconds, so callers handing it to millisecond-based APIs must convert it.
   */
  int getPaymentGatewayConnectionTimeoutInSeconds();

  boolean getRedirectToPaymentGateway();

  PaymentTransactionType getPaymentGatewayTransactionType();
}
