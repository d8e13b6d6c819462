package standin.backend;

/**
 * Test code only: the payment provider's "paid" notice for an order. The app's payment stand-ins always answer
 * unpaid; a test that needs coins pays its order here.
 */
public final class Payments {
    private Payments() {
    }

    public static boolean markOrderPaid(BackendServer server, String orderNo) {
        synchronized (server) {
            return FinanceApi.pay(server.db, orderNo);
        }
    }
}
