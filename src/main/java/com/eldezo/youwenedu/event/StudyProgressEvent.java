/*
 * Event that records study progress: the last and next resource ids plus a long playback position,
 * all fixed when it is constructed.
 */
package com.eldezo.youwenedu.event;

public class StudyProgressEvent {

    private int lastResourceId;
    private int nextResourceId;
    private long currentPosition;

    /**
     * The parameter order is last id, next id, position. Both ids are int, so swapping them still
     * compiles and goes unnoticed.
     */
    public StudyProgressEvent(int lastResourceId, int nextResourceId, long currentPosition) {
        this.lastResourceId = lastResourceId;
        this.currentPosition = currentPosition;
        this.nextResourceId = nextResourceId;
    }

    public int getNextResourceId() {
        return nextResourceId;
    }

    public int getLastResourceId() {
        return lastResourceId;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }
}
