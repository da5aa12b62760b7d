package app.event;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 播放器事件监听器，
 * 定义队列、播放项、循环和随机模式等相关事件。
 */
public interface PlayerEventListener extends ItemCallback, SelectionListener, TransitionListener {
    // 新增队列项插入事件
    void onQueueInserted(RefreshHeader queue, int fromIndex, int count);

    // 当前播放项变化事件
    void onItemChanged(RefreshHeader current, boolean changed, float threshold, int shuffleEnabled, int playbackSpeed, int progress);

    // 播放列表项移动事件
    void onQueueMoved(RefreshFooter helper, int fromPosition, int toPosition);

    // 播放列表项更新事件
    void onItemUpdated(RefreshFooter panel, boolean updated, float startPosition, int repeatMode, int shuffleEnabled, int progress);

    // 队列项移除事件
    void onItemRemoved(RefreshFooter panel, int removalCount, int currentPosition);

    // 循环模式变化事件
    void onRepeatChanged(RefreshFooter queue, boolean repeatEnabled);

    // 随机播放模式变化事件
    void onShuffleChanged(RefreshHeader current, boolean shuffleEnabled);

    // 播放器跳转事件
    void onSeek(RefreshHeader current, int fromPosition, int toPosition);
}
