/*
 * Downloads an installer package over HTTP into a folder on external storage and shows its
 * progress in a custom notification. When the download ends, the notification is dismissed, and
 * the file is either handed to the system package viewer or an error toast is shown. The
 * notification, its manager and the last shown percentage are static, so they are shared by every
 * call and a new download resets them.
 */
package com.pelvorio.dccj.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.RemoteViews;

import com.elvevex.android.widgets.LKToast;
import com.jq.dccj.android.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;

/**
 * apk下载帮助类
 */
public class ApkDownloadHelper {
    /**
     * Built fresh in downloadFile and reused by the response callbacks; a second concurrent
     * download replaces it.
     */
    private static Notification notification;
    private static NotificationManager manager;
    /**
     * Highest percentage already shown; it is reset to 0 for each download so the first progress
     * event updates the notification.
     */
    private static int progress = 0;

    /**
     * apk请求下载
     */
    public static void downloadFile(final Context ctx, String url, final String fileName) {
        //实例化apk文件下载的异步请求类
        AsyncHttpClient client = new AsyncHttpClient();
        progress = 0;
        //初始化通知实例
        notification = new Notification();
        //获取系统通知实例
        manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        //设置图标
        notification.icon = R.drawable.ic_launcher;
        //设置通知在状态栏的标题
        notification.tickerText = "点车成金";
        //设置发送通知的时间
        notification.when = System.currentTimeMillis();
        // Custom layout that holds the progressText and progressbar views updated in onProgress.
        RemoteViews remoteViews = new RemoteViews(ctx.getPackageName(), R.layout.notification_download);
        notification.contentView = remoteViews;


        client.addHeader("Content-Type", "application/vnd.android.package-archive");
        client.get(url, new FileAsyncHttpResponseHandler(ctx) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Whole percent of bytes received, for example 512 of 2048 bytes gives 25.
                int pro = (int) ((bytesWritten * 1.0 / totalSize) * 100);
                // The notification is only redrawn when the whole percentage rises, which keeps
                // notify calls to at most about one hundred per download.
                if (progress < pro) {
                    progress = pro;
                    notification.contentView.setTextViewText(R.id.progressText, "下载中..." + progress + "%");
                    notification.contentView.setProgressBar(R.id.progressbar, 100, progress, false);
                    notification.contentView.setInt(R.id.progressbar, "setProgress", progress);
                    // This id must match the one passed to cancel in onSuccess and onFailure, or
                    // the progress notification stays on screen.
                    manager.notify(2016810, notification);
                }
                super.onProgress(bytesWritten, totalSize);
            }

            @Override
            public File getTargetFile() {
                // The package is saved under DCCJDownload at the external storage root, and the
                // folder is created on first use.
                File apkFileDir = new File(Environment.getExternalStorageDirectory(), "/" + "DCCJDownload");
                if (!apkFileDir.exists()) {
                    apkFileDir.mkdirs();
                }
                File apkFile = new File(apkFileDir, fileName);
                // A file that already exists under this name is reused as the target rather than
                // replaced by a new file here.
                if (!apkFile.exists()) {
                    try {
                        apkFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return apkFile;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                manager.cancel(2016810);
                // Hands the finished file to openFile so the system can offer to install it.
                openFile(ctx, file);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                manager.cancel(2016810);
                LKToast.showError();
            }
        });
    }

    // 打开下载文件
    public static void openFile(Context context, File file) {
        // 创建一个意图说明要执行的操作
        Intent intent = new Intent();
        // 启动一个新的Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 设置意图的操作
        intent.setAction(Intent.ACTION_VIEW);

        // 设置数据
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // The new-task flag set above lets this start from a context that is not an Activity, such
        // as the one held by the download callback.
        context.startActivity(intent);
    }
}
