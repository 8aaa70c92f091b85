/*
 * Listener hooks: onPrepare, onSuccess with the downloaded file path, and onFailed with the
 * Throwable.
 */
package com.solnorex.pos.view;

public interface AndroidDownloadManagerListener {
    /**
     * @param downloadedPath 下载路径
     */
    void onSuccess(String downloadedPath);

    void onPrepare();

    void onFailed(Throwable e);

}
