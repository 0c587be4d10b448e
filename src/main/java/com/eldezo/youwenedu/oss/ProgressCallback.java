/*
 * Extends Callback with progress updates giving the size done so far and the total size.
 */
package com.eldezo.youwenedu.oss;

public interface ProgressCallback<Request, Result> extends Callback<Request, Result>{
    void onProgress(Request request, long currentSize, long totalSize);
}
