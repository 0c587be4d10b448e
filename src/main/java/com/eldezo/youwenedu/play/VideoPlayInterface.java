/*
 * Callbacks AGVideo raises when playback finishes and on each progress tick.
 */
package com.eldezo.youwenedu.play;

/**
 * 播放器回调：播放完成、播放进度（毫秒）
 */
public interface VideoPlayInterface {

    void onCompletion();

    void progress(long currentPositon);
}
