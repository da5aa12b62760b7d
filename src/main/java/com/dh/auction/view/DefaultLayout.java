/*
 * Empty-state panel that stacks an icon, a tip text, a content text and a hidden refresh button in
 * one centred column. Each child is built by its own lambda class behind a Kotlin lazy, so a
 * getter returns the same view every time. Every child below the icon reads the id of the view
 * above it through that view's getter, which creates it on demand. The getters expose the children
 * so their text, image and visibility can be set.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultLayout
        extends ConstraintLayout {
    public final Lazy iconLazy;
    public final Lazy tipLazy;
    public final Lazy contentLazy;
    public final Lazy btLazy;
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public final ImageView getIcon() {
        return (ImageView)this.iconLazy.getValue();
    }

    public final TextView getTip() {
        return (TextView)this.tipLazy.getValue();
    }

    public final TextView getContent() {
        return (TextView)this.contentLazy.getValue();
    }

    public final TextView getBt() {
        return (TextView)this.btLazy.getValue();
    }

    public DefaultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon factory takes no layout because it depends on no sibling. The other three
        // receive this layout so they can reach the view above them.
        this.iconLazy = LazyKt.lazy(new DefaultLayout$IconView(context));
        this.tipLazy = LazyKt.lazy(new DefaultLayout$TipView(context, this));
        this.contentLazy = LazyKt.lazy(new DefaultLayout$ContentView(context, this));
        this.btLazy = LazyKt.lazy(new DefaultLayout$RefreshButton(context, this));
        // Adding forces every lazy value, so all four views exist once construction finishes, in
        // top-to-bottom order.
        this.addView(this.getIcon());
        this.addView(this.getTip());
        this.addView(this.getContent());
        this.addView(this.getBt());
    }

    // Replaces the arguments flagged in the mask with their defaults
    public DefaultLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 4 keeps attrs, because 4 & 2 is 0, and sets defStyleAttr to 0. A mask of 6 would
        // clear both.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DefaultLayout(Context context, AttributeSet attrs) {
        // Used for XML inflation: attrs are kept and mask 4 selects default style attribute 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
