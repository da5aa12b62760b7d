/*
 * Wraps ColoredClickableSpan with one color; marks the primary-address prefix.
 */
package app.adapter;

import app.util2.ColoredClickableSpan;

public final class DefaultAddressColorSpan extends ColoredClickableSpan {
    public DefaultAddressColorSpan(int color) {
        super(color);
    }
}
