/*
 * Declares the operations against an external payment gateway: getting a secure token, charging a
 * payment instrument, inquiring about a transaction, reading card details, refunding in full and
 * verifying an account. Most calls return a PaymentGatewayResponse, and isApprovedTransaction and
 * isVoidedTransaction read those responses.
 */
package gw.plugin.paymentgateway;

import com.elnovio.pl.system.integration.plugins.internal.InternalPlugin;

import gw.api.payment.paymentgateway.PaymentGatewayResponse;
import gw.api.payment.paymentgateway.PaymentInformation;
import gw.api.payment.paymentgateway.PaymentInstrumentDetails;
import gw.lang.PublishInGosu;

import javax.servlet.http.HttpServletRequest;

@PublishInGosu
public interface PaymentGatewayPlugin extends InternalPlugin {

  PaymentGatewayResponse requestSecureToken(PaymentInformation paymentInformation) ;

  PaymentGatewayResponse takePaymentUsingPaymentInstrument(PaymentInformation paymentInformation);

  PaymentGatewayResponse inquiryPaymentGatewayTransaction(String transactionID);

  PaymentInstrumentDetails getCardDetails(String transactionID);

  PaymentGatewayResponse refundFullAmountForTransaction(PaymentInformation paymentInformation);

  /**
   * Returns nothing, so any outcome of the redirect is not reported back to the caller.
   */
  void redirectToPaymentGateway(PaymentGatewayResponse paymentGatewayResponse, PaymentInformation paymentInformation);

  /**
   * Turns an incoming servlet request into the same response type the outbound calls return. The
   * approval and void checks can then be applied to it as well.
   */
  PaymentGatewayResponse mapSilentPostRequestToPaymentGatewayResponse(HttpServletRequest request);

  boolean isApprovedTransaction(PaymentGatewayResponse paymentGatewayResponse);

  PaymentGatewayResponse submitAccountVerification(PaymentInstrumentDetails details);

  boolean isVoidedTransaction(PaymentGatewayResponse paymentGatewayResponse);
}
