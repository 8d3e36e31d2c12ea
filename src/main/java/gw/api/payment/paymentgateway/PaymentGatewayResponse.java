package gw.api.payment.paymentgateway;

/**
 * The payment gateway's PaymentGatewayResponse, as the payment-gateway plugin passes it; its members are the plugin
 * implementation's.
 */
public interface PaymentGatewayResponse {
}
