/*
 * Event that carries a download's file path, id, bytes read and an int progress value, all fixed
 * when it is constructed.
 */
package com.eldezo.youwenedu.event;

public class ChangeProgressEvent {

    private String path;
    private int progress;
    private String nordId;
    private long read;

    public ChangeProgressEvent(String path, int progress, String nordId, long read) {
        this.path = path;
        this.progress = progress;
        this.nordId = nordId;
        this.read = read;
    }

    /**
     * This constructor leaves progress at its default of 0, so getProgress returns 0 for events
     * built here.
     */
    public ChangeProgressEvent(String path, String nordId, long read) {
        this.path = path;
        this.nordId = nordId;
        this.read = read;
    }

    public long getRead() {
        return read;
    }

    public String getNordId() {
        return nordId;
    }

    public String getPath() {
        return path;
    }

    public int getProgress() {
        return progress;
    }
}
