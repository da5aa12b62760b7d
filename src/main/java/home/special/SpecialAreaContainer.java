/*
 * Builds one holder view per area inside a LinearLayout, picking the holder class by
 * componentStyle. After each rebuild it works out which of those views sit fully between two
 * anchor views on screen, so exposure is reported only for areas that newly came into that band.
 * setAreas stops the old holders' timers, forgets what was reported, stores the list and calls
 * refreshAreas. refreshAreas adds the views and posts checkVisibleAreas to the container so the
 * check runs after layout. Anchor edges are cached as screen Y values, shownAreas remembers the
 * previous visible set by id, and holder stop callbacks all go to one OnAreaUpdateListener.
 */
package home.special;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.MainActivity;
import com.dh.auction.bean.HomeSpecialAreaBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util2.LogUtil;

public class SpecialAreaContainer {

    public MainActivity activity;
    /**
     * Full list from the last accepted setAreas call; refreshAreas rebuilds every view from it.
     */
    public final List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO> allAreas=new ArrayList<>();
    /**
     * One entry per view actually added to the container, in child order; styles outside 1 to 8
     * and holders with a null root view get no entry.
     */
    public final List<SpecialAreaViewHolder> holders=new ArrayList<>();
    public LinearLayout container;
    /**
     * Scratch buffer shared by every getLocationOnScreen call in this class; index 1 holds the
     * screen Y and is only meaningful right after the call that filled it.
     */
    public final int[] location = new int[2];
    /**
     * Screen Y of the bottom edge of each anchor; both stay 0 until first measured, which
     * checkVisibleAreas treats as not ready.
     */
    public int topPosition,bottomPosition;
    public View topAnchor,bottomAnchor;
    public OnAreaUpdateListener listener;
    /**
     * Optional; when it and its layout manager are set, that manager is cast to
     * LinearLayoutManager and visibility is only evaluated while its first visible item is
     * position 0.
     */
    public RecyclerView recyclerView;

    /**
     * Areas found visible in the previous check, compared by id so that only areas not already in
     * view are reported.
     */
    public final List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO> shownAreas=new ArrayList<>();

    public void setContainer(LinearLayout container) {
        this.container = container;
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    public void setAreas(List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO> areas){
        // A null list or missing container leaves everything as it was. An empty list gets past
        // here, stops timers and empties allAreas, but addAreaViews then returns early, so the old
        // views and holders stay in the container.
        if ((areas == null)||(container==null)) return;
        // Timers are stopped while holders still refers to the old holders, because addAreaViews
        // clears that list; clearing shownAreas makes every area visible after the rebuild report
        // exposure again.
        stopAllHolders();
        clearShownAreas();
        allAreas.clear();
        allAreas.addAll(areas);
        refreshAreas();

    }

    public void setAnchors(View topAnchor, View bottomAnchor) {
        // Both anchors are required; positions are read via post so each anchor has been laid out
        // before its height and screen location are taken.
        if ((topAnchor == null)||(bottomAnchor==null)) return;
        this.topAnchor = topAnchor;
        this.bottomAnchor = bottomAnchor;
        updatePositions(true);
    }


    public final void updatePositions(boolean isPost) {
        if (topAnchor != null) {
            // With isPost true the reads are queued on each anchor's message queue and the fields
            // change later; checkVisibleAreas passes false because it already runs from a post and
            // needs fresh values before comparing.
            if (isPost){
                topAnchor.post(this::updateTopPosition);
            }else {
                updateTopPosition();
            }
        }
        if (bottomAnchor != null) {
            if (isPost) {
                bottomAnchor.post(this::updateBottomPosition);
            }else {
                updateBottomPosition();
            }
        }
    }

    public final void updateTopPosition() {
        if (topAnchor == null) return;
        // The top of the band is the anchor's bottom edge: an anchor at screen Y 200 with height
        // 88 gives topPosition 288, so areas must start at or below 288.
        topAnchor.getLocationOnScreen(location);
        int anchorBottom = location[1] + topAnchor.getHeight();

        LogUtil.debug("HomeFragmentSpecialAreaViewHolder","updateTopPosition = "+ anchorBottom);

        this.topPosition=anchorBottom;
    }

    public final void updateBottomPosition() {
        if (bottomAnchor == null) return;
        bottomAnchor.getLocationOnScreen(location);
        // The band ends at the bottom anchor's bottom edge, not its top: at Y 1800 with height
        // 120, bottomPosition becomes 1920.
        int anchorBottom=location[1]+bottomAnchor.getHeight();
        LogUtil.debug("HomeFragmentSpecialAreaViewHolder","updateBottomPosition = "+ anchorBottom);
        this.bottomPosition=anchorBottom;
    }


    /**
     * 释放所有holder的定时器
     */
    public final void stopAllHolders(){
        // Calls releaseTimers on every holder currently listed; for style 7 holders that call does
        // nothing.
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).releaseTimers();
        }
    }


    public final void refreshAreas() {
        // Views are added synchronously, but their screen positions are only valid after layout,
        // hence the posted check when a container exists.
        addAreaViews(allAreas);
        if (container == null) {
            checkVisibleAreas();
        }else {
            container.post(this::checkVisibleAreas);
        }

    }

    /**
     * 通过坐标，判断是否在可视范围内
     */
    public void checkVisibleAreas() {
        // Anchors are re-read synchronously so the comparison uses where they are now, not a value
        // cached before the last scroll.
        updatePositions(false);

        // A zero or inverted band means the anchors are unmeasured or off screen, so the check
        // stops without touching shownAreas or any holder's shown state.
        if (topPosition<=0) return;
        if (bottomPosition<=0) return;
        if (bottomPosition<=topPosition) return;
        if (holders.isEmpty()) return;

        List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO> teamHolder=new ArrayList<>();
        SpecialAreaViewHolder holder;
        for (int i=0;i<holders.size();i++){
            holder= holders.get(i);
            if (holder.mainLayout == null) continue;
            // While the list is scrolled past its first item, every holder is skipped, so
            // teamHolder stays empty and handleNewAreas clears shownAreas; scrolling back to the
            // top then reports the visible areas again. Skipped holders keep their previous shown
            // flag.
            if (recyclerView!=null&&recyclerView.getLayoutManager()!=null) {
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() != 0)
                    continue;
            }
            holder.mainLayout.getLocationOnScreen(location);
            int areaTop=location[1];
            int areaBottom=areaTop+holder.mainLayout.getHeight();
            LogUtil.debug("HomeFragmentSpecialAreaViewHolder","areaTop = "+ areaTop + " - areaBottom = " + areaBottom + " - " + topPosition + " - " + bottomPosition);
            // Only areas lying wholly inside the band count: with a band of 288 to 1920, an area
            // from 300 to 700 is shown, while one from 1800 to 2000 reaches below the band and is
            // marked not shown.
            if ((areaTop>=topPosition)&&(areaBottom<=bottomPosition)){
                teamHolder.add(holder.data);
                holder.setShown(true);
            }else {
                holder.setShown(false);
            }
        }
        LogUtil.debug("HomeFragmentSpecialAreaViewHolder","teamHolder = "+ teamHolder.size());
        // teamHolder keeps holder order, so shownAreas ends up ordered like the container.
        handleNewAreas(teamHolder);

    }



    public final void handleNewAreas(List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO> areas) {
        // An empty or null visible set clears shownAreas, so any area that reappears later counts
        // as new.
        if (areas!=null&&!areas.isEmpty()) {

            LogUtil.debug("HomeFragmentSpecialAreaViewHolder","list size = " + areas.size() + " - " + shownAreas.size());

            // First pass after a clear: every visible area is new and is reported as it is.
            if (shownAreas.isEmpty()){
                shownAreas.addAll(areas);
                trackAreaExposure(areas);
                return;
            }

            boolean isContained;
            List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO> list=new ArrayList<>();
            // Example: with shownAreas {A, B} and visible {B, C}, only C is reported and
            // shownAreas becomes {B, C}; if A comes back later it is reported again.
            for (int i = 0; i < areas.size(); i++) {
                isContained=containsArea(areas.get(i));
                LogUtil.debug("HomeFragmentSpecialAreaViewHolder","isContained = " +isContained + " - " + areas.get(i).hotZoneName);
                if (! isContained) list.add(areas.get(i));
            }

            // Called even when every area was already shown, in which case the list is empty.
            trackAreaExposure(list);

            // Replacing rather than merging keeps shownAreas equal to the latest visible set.
            clearShownAreas();
            shownAreas.addAll(areas);

        }else {
            clearShownAreas();
        }
    }

    public final boolean containsArea(HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO area) {
        // Matches by id only; Objects.equals treats two null ids as equal, and null entries in
        // shownAreas are skipped.
        if (area==null) return false;
        if (shownAreas.isEmpty()) return false;
        for (int i = 0; i < shownAreas.size(); i++) {
            if (shownAreas.get(i)!=null){
                if (Objects.equals(area.id, shownAreas.get(i).id)) return true;
            }
        }
        return false;
    }

    /**
     * 按组件样式创建专区视图并添加到容器
     */
    public final void addAreaViews(List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO> areas) {

        // A null or empty list returns before anything is removed, leaving the current views and
        // holders in place.
        if ((areas == null) || areas.isEmpty()) return;

        // Children and holders are cleared together so holders stays aligned with the container;
        // the removed holders' timers are not released here, which setAreas covers by calling
        // stopAllHolders first.
        container.removeAllViews();
        holders.clear();

        for (HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO item : areas) {
            // componentStyle picks the holder class. Each case detaches the holder's root view
            // from any existing parent before addView, since a View can have only one parent, and
            // registers the holder only when that root view is non-null.
            switch (item.componentStyle) {
                case 1:
                    SpecialAreaOneHolder oneHolder = new SpecialAreaOneHolder(activity,item);
                    View view1 = oneHolder.getRootView();
                    if (view1 != null) {
                        if (view1.getParent() != null) {
                            ((ViewGroup) view1.getParent()).removeView(view1);
                        }
                        container.addView(view1, createLayoutParams());
                        // Styles 1, 2, 3, 4, 5, 6 and 8 forward their stop or clear callback to
                        // notifyListener; style 7 registers none.
                        oneHolder.setOnStopListener(() -> notifyListener());
                        holders.add(oneHolder);
                    }
                    break;
                case 2:
                    SpecialAreaTwoHolder holder2 = new SpecialAreaTwoHolder(activity,item);
                    View view2 = holder2.getRootView();
                    if (view2 != null) {
                        if (view2.getParent() != null) {
                            ((ViewGroup) view2.getParent()).removeView(view2);
                        }
                        container.addView(view2, createLayoutParams());
                        holder2.setOnStopListener(() -> notifyListener());
                        holders.add(holder2);
                    }
                    break;
                case 3:
                    HomeThreeSpecialAreaViewHolder holder3 = new HomeThreeSpecialAreaViewHolder(activity,item);
                    View view3 = holder3.getRootView();
                    if (view3 != null) {
                        if (view3.getParent() != null) {
                            ((ViewGroup) view3.getParent()).removeView(view3);
                        }
                        container.addView(view3, createLayoutParams());
                        holder3.setListener(() -> notifyListener());
                        holders.add(holder3);
                    }
                    break;
                case 4:
                    FourSpecialAreaViewHolder fourSpecialAreaViewHolder = new FourSpecialAreaViewHolder(activity, item);
                    View fourSpecialAreaView = fourSpecialAreaViewHolder.getRootView();
                    if (fourSpecialAreaView != null) {
                        if (fourSpecialAreaView.getParent() != null) {
                            ((ViewGroup) fourSpecialAreaView.getParent()).removeView(fourSpecialAreaView);
                        }
                        container.addView(fourSpecialAreaView, createLayoutParams());
                        fourSpecialAreaViewHolder.setListener(() -> notifyListener());
                        holders.add(fourSpecialAreaViewHolder);
                    }
                    break;
                case 5:
                    HomeFiveSpecialAreaViewHolder fiveSpecialAreaViewHolder = new HomeFiveSpecialAreaViewHolder(activity, item);
                    View fiveSpecialView = fiveSpecialAreaViewHolder.getRootView();
                    if (fiveSpecialView != null) {
                        if (fiveSpecialView.getParent() != null) {
                            ((ViewGroup) fiveSpecialView.getParent()).removeView(fiveSpecialView);
                        }
                        container.addView(fiveSpecialView, createLayoutParams());
                        fiveSpecialAreaViewHolder.setClearCallback(() -> notifyListener());
                        holders.add(fiveSpecialAreaViewHolder);
                    }
                    break;
                case 6:
                    SpecialAreaSixHolder sixHolder = new SpecialAreaSixHolder(activity,item);
                    View view6 = sixHolder.getRootView();
                    if (view6 != null) {
                        if (view6.getParent() != null) {
                            ((ViewGroup) view6.getParent()).removeView(view6);
                        }
                        container.addView(view6, createLayoutParams());
                        sixHolder.setOnStopListener(() -> notifyListener());
                        holders.add(sixHolder);
                    }
                    break;
                case 7:
                    SpecialAreaSevenHolder sevenHolder = new SpecialAreaSevenHolder(activity, item);
                    View view7 = sevenHolder.getRootView();
                    if (view7 != null) {
                        if (view7.getParent() != null) {
                            ((ViewGroup) view7.getParent()).removeView(view7);
                        }
                        container.addView(view7, createLayoutParams());
                        holders.add(sevenHolder);
                    }
                    break;
                case 8:
                    HomeEightSpecialAreaViewHolder holder8 = new HomeEightSpecialAreaViewHolder(activity, item);
                    View view8 = holder8.getRootView();
                    if (view8 != null) {
                        if (view8.getParent() != null) {
                            ((ViewGroup) view8.getParent()).removeView(view8);
                        }
                        container.addView(view8, createLayoutParams());
                        holder8.setClearCallback(() -> notifyListener());
                        holders.add(holder8);
                    }
                    break;
                // Unknown styles add no view and no holder.
                default:
                    break;
            }
        }
    }

    public final void notifyListener() {
        // Without a listener the event is dropped.
        if (listener==null) return;
        listener.onAreaUpdate();
    }

    /**
     * 创建 LayoutParams
     */
    public final LinearLayout.LayoutParams createLayoutParams() {
        // Full parent width and content height, created fresh for each child.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    /**
     * 记录数据埋点
     */
    public final void trackAreaExposure(List<HomeSpecialAreaBean.DataDTO.SpecialAreaListDTO> areas) {
        // Receives only areas not already in shownAreas, or all visible areas on the first pass;
        // the list may be empty.
        HomeSensorUtil.trackHomeExposures(areas);
    }

    /**
     * 清空已上报过的数据
     */
    public void clearShownAreas(){
        shownAreas.clear();
    }

    /**
     * 清空数据组件
     */
    public void clearViews(){
        try {
            // Only allAreas and the child views are cleared; holders, shownAreas and holder timers
            // are left as they are.
            allAreas.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (container==null) return;
        container.removeAllViews();
    }

    /**
     * Implemented by the owner to hear when any holder with a registered callback reports a stop
     * or clear.
     */
    public interface OnAreaUpdateListener {
        void onAreaUpdate();
    }

    public void setListener(OnAreaUpdateListener listener) {
        this.listener=listener;
    }
}
