/*
 * Three order sides with fixed int codes 1 to 3; all() returns them in code order in a new array,
 * and Companion holds nothing.
 */
package app.ui.style;

public enum OrderSide {

    BUY(1),
    SELL(2),
    BOTH(3);

    public final int code;

    OrderSide(int code) {
        this.code = code;
    }

    public static final Companion Companion = new Companion();

    public static OrderSide[] all() {
        return new OrderSide[]{BUY, SELL, BOTH};
    }

    public static final class Companion {
        public Companion() {
        }
    }


}
