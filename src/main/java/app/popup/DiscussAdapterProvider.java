/*
 * Builds a new NoMoreDataAdapter on each invoke call; AuctionDiscussDevicePopWindow hands INSTANCE
 * to LazyKt.lazy, so each popup builds its footer once, on first use.
 */
package app.popup;

import app.adapter.NoMoreDataAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DiscussAdapterProvider extends Lambda<NoMoreDataAdapter> implements Function0<NoMoreDataAdapter> {
    public static final DiscussAdapterProvider INSTANCE = new DiscussAdapterProvider();

    public DiscussAdapterProvider() {
        super(0);
    }


    @Override
    public final NoMoreDataAdapter invoke() {
        return new NoMoreDataAdapter();
    }
}
