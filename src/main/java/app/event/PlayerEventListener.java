package app.event;

import ei.Panel;
import ei.Session;

/**
 * 播放器事件监听器，
 * 定义队列、播放项、循环和随机模式等相关事件。
 */
public interface PlayerEventListener extends BaseEventListener, TransitionListener {
    // 新增队列项插入事件
    void onQueueInserted(Session queue, int fromIndex, int count);

    // 当前播放项变化事件
    void onItemChanged(Session current, boolean changed, float threshold, int shuffleEnabled, int playbackSpeed, int progress);

    // 播放列表项移动事件
    void onQueueMoved(Panel helper, int fromPosition, int toPosition);

    // 播放列表项更新事件
    void onItemUpdated(Panel panel, boolean updated, float startPosition, int repeatMode, int shuffleEnabled, int progress);

    // 队列项移除事件
    void onItemRemoved(Panel panel, int removalCount, int currentPosition);

    // 循环模式变化事件
    void onRepeatChanged(Panel queue, boolean repeatEnabled);

    // 随机播放模式变化事件
    void onShuffleChanged(Session current, boolean shuffleEnabled);

    // 播放器跳转事件
    void onSeek(Session current, int fromPosition, int toPosition);
}
