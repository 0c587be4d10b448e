/*
 * Event object that carries four ints, all set once in the constructor. Only nextResourceId and
 * type have getters, so a receiver can read just those two values.
 */
package com.eldezo.youwenedu.event;

/**
 * 播放页自动播放下一节后发出，课程列表据 nextResourceId 跟随选中；type 2 为播放完成自动切换
 */
public class ChooseTeacherEvent {
    private int teacherId;
    private int resourceId;
    private int nextResourceId;
    /**
     * Compared against values such as 2 to tell why the event was raised. Nothing here checks the
     * range, so any int is accepted.
     */
    private int type;

    public ChooseTeacherEvent(int teacherId, int resourceId, int nextResourceId, int type) {
        this.teacherId = teacherId;
        this.resourceId = resourceId;
        this.nextResourceId = nextResourceId;
        this.type = type;
    }

    public int getNextResourceId() {
        return nextResourceId;
    }

    public int getType() {
        return type;
    }
}
