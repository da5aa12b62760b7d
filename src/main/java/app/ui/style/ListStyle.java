/*
 * Three list layouts; all() returns a new array in declaration order.
 */
package app.ui.style;

public enum ListStyle {

    TALL_LIST,
    SHORT_LIST,
    GRID;


    public static ListStyle[] all() {
        return new ListStyle[]{ListStyle.TALL_LIST, ListStyle.SHORT_LIST, ListStyle.GRID};
    }

}
