/*
 * Holds a type and typeId pair set in the constructor; a receiver can read only typeId, because
 * type has no getter.
 */
package com.eldezo.youwenedu.event;

/**
 * 问答页切换科目类型事件
 */
public class SelectQuestionTypeEvent {
    private int type;
    private int typeId;

    public SelectQuestionTypeEvent(int type, int typeId) {
        this.type = type;
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
