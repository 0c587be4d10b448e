/*
 * Base class for download callbacks. Subclasses must handle start, each emitted item, completion
 * and progress (bytes read against the total). Error, pause and stop do nothing unless a subclass
 * overrides them.
 */
package com.eldezo.youwenedu.download.DownLoadListener;

public abstract class HttpDownOnNextListener<T> {

    public abstract void onNext(T t);

    public abstract void onStart();

    public abstract void onComplete();

    public void onError(Throwable e){}

    public abstract void updateProgress(long readLength, long countLength);

    /**
     * 暂停下载
     */
    public void onPuase(){}

    /**
     * 停止下载
     */
    public void onStop(){}


}
