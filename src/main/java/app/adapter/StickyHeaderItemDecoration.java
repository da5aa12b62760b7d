/*
 * Draws a pinned section header over the top of a RecyclerView and leaves grouping to the
 * StickyHeaderListener. In onDrawOver, the first visible child is mapped to its header position,
 * and its header view is fetched, cached by header id, measured to the parent's width and drawn at
 * the top. When the next group's header row reaches the pinned header's bottom edge, the pinned
 * header is shifted up so the incoming one pushes it off. getItemOffsets reserves headerHeight
 * above each header row, and that height is updated only when a new header view is created.
 */
package app.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util2.LogUtil;

public final class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public static final Companion Companion = new Companion(null);
    public final StickyHeaderListener listener;
    /**
     * Only one header view is cached, so moving between groups creates a new view each time the
     * header id changes.
     */
    public View headerView;
    /**
     * Set only when getHeaderView creates a view. It is 0 if the listener returns null.
     */
    public int headerHeight;
    
    public StickyHeaderItemDecoration(StickyHeaderListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        // Only rows the listener marks as headers get top space, equal to the current
        // headerHeight.
        if (this.listener.isHeader(position)) {
            outRect.top = this.headerHeight;
        }
    }
    
    public final void layoutHeader(ViewGroup parent, View view) {
        // The width is exactly the parent's width. The height is unspecified, so the header takes
        // the height it asks for.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        // getChildMeasureSpec subtracts the parent's padding and applies the header's
        // LayoutParams, so createHeaderView must return a view whose LayoutParams are set.
        final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        // The header is laid out at the origin, and its on-screen position comes from translating
        // the canvas when it is drawn.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
    
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Child 0 is the topmost attached row, and its group decides which header is pinned.
        final View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        final int topChildPosition = parent.getChildAdapterPosition(topChild);
        // Nothing is drawn when the top child has no adapter position.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        final int headerPosition = this.listener.getHeaderPositionForItem(topChildPosition);
        final View currentHeader = this.getHeaderView(headerPosition, parent);
        this.layoutHeader(parent, currentHeader);
        // The header sits at y=0, so its bottom equals its measured height. That height is the
        // line where an incoming row touches it.
        final View childInContact = this.findNextHeader(parent, currentHeader.getBottom(), headerPosition);
        LogUtil.debug("StickyHeaderItemDecoration", "onDrawOver = " + (childInContact == null));
        if ((childInContact != null)) {
            LogUtil.debug("StickyHeaderItemDecoration", "onDrawOver isHeader = " + this.listener.isHeader(parent.getChildAdapterPosition(childInContact)));
        }
        // The header is pushed only when the row at the contact line both belongs to another group
        // and is itself a header row. Otherwise it is drawn in place.
        if (((childInContact != null) && this.listener.isHeader(parent.getChildAdapterPosition(childInContact)))) {
            this.drawPushedHeader(c, currentHeader, childInContact);
        } else {
            this.drawHeader(c, currentHeader);
        }
    }
    
    // Reuses the cached header view when its tag matches the header id, otherwise creates a new one
    public final View getHeaderView(int headerPosition, RecyclerView parent) {
        final long headerId = this.listener.getHeaderId(headerPosition);
        LogUtil.debug("StickyHeaderItemDecoration", "getHeaderViewForItem = " + headerId + " - " + (this.headerView != null?this.headerView.getTag(): null) + " - " + headerPosition + " - " + (this.headerView == null));
        // The tag holds the header id as a string, for example "7" for id 7, so the same group
        // reuses the view.
        if ((this.headerView != null) && String.valueOf(headerId).equals(this.headerView.getTag())) {
            return this.headerView;
        }
        this.headerView = this.listener.createHeaderView(parent, headerId);
        this.headerHeight = (this.headerView != null?this.headerView.getHeight(): 0);
        if (this.headerView != null) {
            this.headerView.setTag(String.valueOf(headerId));
        }
        // Throws a NullPointerException when the listener returned no view.
        return Objects.requireNonNull(this.headerView);
    }
    
    // Finds the child at the contact point that belongs to a different header group
    public final View findNextHeader(RecyclerView parent, int contactPoint, int headerPosition) {
        final int childCount = parent.getChildCount();
        int i = 0;
        while (i < childCount) {
            final View child = parent.getChildAt(i);
            final Rect r = new Rect();
            parent.getDecoratedBoundsWithMargins(child, r);
            // Matches the child whose decorated bounds, including offsets and margins, straddle
            // the contact line, with top <= point < bottom.
            if ((r.bottom > contactPoint) && (r.top <= contactPoint)) {
                final long headerId = this.listener.getHeaderId(parent.getChildAdapterPosition(child));
                final long currentHeaderId = this.listener.getHeaderId(headerPosition);
                // Groups are told apart by header id, not by position.
                if (headerId != currentHeaderId) {
                    return child;
                }
            }
            i += 1;
        }
        return null;
    }
    
    public final void drawHeader(Canvas canvas, View headerView) {
        canvas.save();
        canvas.translate(0f, 0f);
        headerView.draw(canvas);
        canvas.restore();
    }
    
    public final void drawPushedHeader(Canvas canvas, View currentHeader, View nextHeader) {
        canvas.save();
        // The shift is the next header's top minus the pinned header's height. For example, with
        // top 30 and height 48, the shift is -18, which puts the pinned header's bottom at 30.
        canvas.translate(0f, (float) (nextHeader.getTop() - currentHeader.getHeight()));
        currentHeader.draw(canvas);
        canvas.restore();
    }
    
    /**
     * Implemented by the caller to map item positions to header positions and ids, build header
     * views, and flag header rows.
     */
    public interface StickyHeaderListener {
        
        int getHeaderPositionForItem(int itemPosition);
        
        long getHeaderId(int headerPosition);
        
        View createHeaderView(RecyclerView parent, long headerId);
        
        boolean isHeader(int itemPosition);
    }
    
    /**
     * The Companion is empty and only exists alongside the class.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
