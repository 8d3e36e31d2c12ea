package gw.api.payment.paymentgateway;

/**
 * The payment gateway's PaymentInformation, as the payment-gateway plugin passes it; its members are the plugin
 * implementation's.
 */
public interface PaymentInformation {
}
