/*
 * Playback event that bundles a resource id, the next resource id, update and free flags, an int
 * completion type and a resource path.
 */
package com.eldezo.youwenedu.event;

public class PlayEvent {

    private int resourceId;
    private int nextResourceId;
    private boolean isUpdate;
    private boolean free;
    private int isCompleType;
    private String resourcePath;

    /**
     * Arguments are stored as given, with no checks, so a null path stays null until
     * setResourcePath replaces it.
     */
    public PlayEvent(int resourceId, int nextResourceId, boolean isUpdate, boolean free, int isCompleType, String resourcePath) {
        this.resourceId = resourceId;
        this.nextResourceId = nextResourceId;
        this.isUpdate = isUpdate;
        this.free = free;
        this.isCompleType = isCompleType;
        this.resourcePath = resourcePath;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    /**
     * Only the path can change after construction; the constructor fixes every other field.
     */
    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public int getNextResourceId() {
        return nextResourceId;
    }

    public boolean isFree() {
        return free;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getIsCompleType() {
        return isCompleType;
    }
}
