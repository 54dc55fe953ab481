/* Stand-in for the billing client's exception (the real client is not available). */
package unnamed;

public final class PaymentException extends Exception {

    public PaymentException(String message) {
        super(message);
    }
}
