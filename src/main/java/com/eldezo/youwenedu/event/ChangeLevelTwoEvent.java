/*
 * Immutable event that carries a single level-two string, set when it is constructed.
 */
package com.eldezo.youwenedu.event;

public class ChangeLevelTwoEvent {

    private String levelTwo;

    public ChangeLevelTwoEvent(String levelTwo) {
        this.levelTwo = levelTwo;
    }

    public String getLevelTwo() {
        return levelTwo;
    }
}
