package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import standin.AdPlaceholder;

/**
 * Part of the Pangle (TT) ad SDK stand-in (not an SDK type): what its reward and full-screen video
 * ads share. The shown placeholder is `video`. Each ad leads to the download of an app (appName,
 * fileName, totalBytes; nothing is fetched); the stand-in's controls startDownload, pauseDownload, failDownload,
 * finishDownload and install drive that download's events to the download listener, on the main
 * thread.
 */
public abstract class TTVideoAdStandIn {
    public static final int INTERACTION_TYPE = 1;
    public static final int AD_TYPE = 0;

    public Handler handler = new Handler(Looper.getMainLooper());
    public AdSlot slot;
    public AdPlaceholder.Video video;
    public TTAppDownloadListener downloadListener;
    public String appName;
    public String fileName;
    public long totalBytes = 1024 * 1024;
    public long currBytes;

    TTVideoAdStandIn(Context context, AdSlot slot) {
        this.slot = slot;
        appName = "App " + slot.codeId;
        fileName = new File(context.getCacheDir(), slot.codeId + ".apk").getPath();
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void startDownload() {
        currBytes = 0;
        handler.post(() -> downloadListener.onDownloadActive(totalBytes, 0, fileName, appName));
    }

    public void pauseDownload() {
        long bytes = currBytes = totalBytes / 2;
        handler.post(() -> downloadListener.onDownloadPaused(totalBytes, bytes, fileName, appName));
    }

    public void failDownload() {
        long bytes = currBytes;
        handler.post(() -> downloadListener.onDownloadFailed(totalBytes, bytes, fileName, appName));
    }

    /**
     * Leaves an (empty) file at fileName, as a finished download would.
     */
    public void finishDownload() {
        currBytes = totalBytes;
        try {
            new File(fileName).createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> downloadListener.onDownloadFinished(totalBytes, fileName, appName));
    }

    public void install() {
        handler.post(() -> downloadListener.onInstalled(fileName, appName));
    }
}
