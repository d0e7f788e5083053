/*
 * Downloads an APK through the system DownloadManager when bound, reports progress to one
 * listener, and reports the final result. onBind reads the URL and auto-install extras, then
 * starts the download. A ContentObserver on the downloads provider schedules polling on a
 * single-thread executor. Each poll queries bytes for downloadId and posts them to the handler,
 * which passes a 0..1 fraction to the listener. A receiver for the completion broadcast stops
 * polling and reports 1.0: with the file Uri on success, or with a null Uri and the file deleted
 * on failure. onDestroy stops polling and unregisters the receiver and the observer.
 */
package com.telveto.salesman.util.upgrade;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.orhanobut.logger.Logger;
import app.helper.FormatUtils;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 更新包下载服务
 */
public class ApkDownloadService extends Service {
    private static final String TAG = ApkDownloadService.class.getSimpleName();

    private DownloadManager downloadManager;
    private BroadcastReceiver completionReceiver;
    private ProgressObserver progressObserver;

    /**
     * Returned by enqueue and used only for polling. The receiver takes its id from the broadcast.
     */
    private long downloadId;

    private String downloadUrl;

    //进度回调
    private ProgressListener listener;

    private ScheduledExecutorService executor;
    /**
     * Runs on the executor thread. It only queries and posts a message, so the listener is called
     * on the handler's thread.
     */
    private Runnable progressTask = () -> reportProgress();

    private boolean autoInstall;

    /**
     * Bound to the looper of the thread that builds the service. The observer also receives its
     * change callbacks here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (listener != null) {
                if (1 == msg.what) {
                    int downloaded = msg.arg1;
                    int total = msg.arg2;
                    // This check skips the -1 defaults of a failed query and an unknown total, and
                    // avoids dividing by zero. For example, 512000 of 2048000 bytes reports 0.25.
                    if (downloaded >= 0 && total > 0) {
                        listener.onProgress((float) downloaded / (float) total,
                                null, downloadUrl);
                    }
                }
            }
        }
    };

    private void reportProgress() {
        if (handler != null) {
            //根据id向系统查询下载进度
            int[] progress = queryProgress(downloadId);
            // arg1 holds the bytes so far and arg2 the total. The boxed status in obj is not read
            // by the handler.
            Message message = handler.obtainMessage(1, progress[0], progress[1], progress[2]);
            handler.sendMessage(message);
        }
    }

    private DownloadBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        downloadUrl = intent.getStringExtra("download_url");
        autoInstall = intent.getBooleanExtra("is_auto_install", false);
        startDownload();
        // Created in onCreate, which the system runs before onBind.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        binder = new DownloadBinder();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTasks();
        unregisterCompletionReceiver();
        unregisterObserver();
    }

    private void startDownload() {
        if (FormatUtils.isEmpty(downloadUrl)) {
            // With an empty URL nothing is enqueued or registered. The binder is still returned,
            // but the listener never hears back.
            return;
        }
        Logger.d("download apk:%s", downloadUrl);
        // Takes the text after the last slash, so ".../app-release.apk" gives "app-release.apk",
        // and a URL with no slash is used whole.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        progressObserver = new ProgressObserver();
        // Registered before enqueue so the new row's first changes start polling.
        registerObserver();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setAllowedOverRoaming(false);
        //在系统下载管理界面中可见
        request.setVisibleInDownloadsUi(true);
        //保存到应用外部存储目录下的apk文件夹
        request.setDestinationInExternalFilesDir(getApplicationContext(), "apk", fileName);
        downloadId = downloadManager.enqueue(request);
        registerCompletionReceiver();
    }

    private void registerCompletionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Also registered for the notification-click action, but onReceive acts only on download
        // completion.
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        completionReceiver = new CompletionReceiver();
        registerReceiver(completionReceiver, filter);
    }

    private void registerObserver() {
        if (progressObserver != null) {
            getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), false, progressObserver);
        }
    }

    private void unregisterCompletionReceiver() {
        if (completionReceiver != null) {
            unregisterReceiver(completionReceiver);
            // Cleared so a second call does nothing, because unregisterReceiver throws for a
            // receiver that is not registered.
            completionReceiver = null;
        }
    }

    private void unregisterObserver() {
        if (progressObserver != null) {
            getContentResolver().unregisterContentObserver(progressObserver);
        }
    }

    private void stopTasks() {
        if (executor != null && !executor.isShutdown()) {
            // shutdown cancels all the periodic tasks. onChange checks isShutdown because
            // scheduling on a shut-down executor is rejected.
            executor.shutdown();
        }
        if (handler != null) {
            // Drops progress messages that are still queued so none arrives after the final
            // report.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private int[] queryProgress(long downloadId) {
        // These defaults are returned when no row matches, and the handler then skips them because
        // the total is -1.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);

        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }

    private void deleteDownloadedFile(Context context, long downloadId) {
        //删除已下载文件
        File root = context.getExternalFilesDir("apk");
        if (root == null || FormatUtils.isEmpty(downloadUrl)) {
            return;
        }
        // Uses the same name rule as startDownload, so it finds the file that was saved there.
        // Only the first match is deleted.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().equals(fileName)) {
                file.delete();
                break;
            }
        }
    }

    /**
     * Set by the client after binding. Progress from before that is dropped by the handler's null
     * check.
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.listener = progressListener;
    }

    /**
     * 监听进度变化
     */
    private class ProgressObserver extends ContentObserver {
        ProgressObserver() {
            // Passing the handler makes onChange run on its looper. The executor is created here,
            // so it exists only once startDownload has built the observer.
            super(handler);
            executor = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            //下载结束后线程池已关闭，不再调度
            if (executor.isShutdown()) {
                return;
            }
            // Each change schedules another task that polls at once and then every 2 seconds. One
            // shutdown stops them all.
            executor.scheduleAtFixedRate(progressTask, 0, 2, TimeUnit.SECONDS);
        }
    }

    private class CompletionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // A missing extra gives -1, so the query finds no row and nothing is reported.
                long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                DownloadManager downloadManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
                if (downloadManager == null) {
                    return;
                }
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(completedId);

                Cursor cursor = null;
                try {
                    cursor = downloadManager.query(query);
                    if (cursor != null && cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        Uri uri = null;
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // Before Android N the manager's own Uri is used. From N on, the
                            // local-URI column is used, which install turns into a file path.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                uri = downloadManager.getUriForDownloadedFile(completedId);
                            } else {
                                String uriStr = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                uri = Uri.parse(uriStr);
                            }

                            // Polling stops before the final report so a late fraction cannot
                            // follow 1.0.
                            stopTasks();
                            if (uri != null) {
                                if (autoInstall) {
                                    ApkDownloader.install(context, uri, downloadUrl);
                                }
                            }
                            if (listener != null) {
                                listener.onProgress(1.0f, uri, downloadUrl);
                            }
                        } else if (status == DownloadManager.STATUS_FAILED) {
                            stopTasks();
                            //清除已下载的内容
                            deleteDownloadedFile(context, completedId);
                            // A finished download without a file shows the retry.
                            if (listener != null) {
                                listener.onProgress(1.0f, null, downloadUrl);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failing query or install is only logged, and the listener is not called.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    public class DownloadBinder extends Binder {

        /**
         * Returns this service object, so a caller can reach it only within the same process.
         */
        public ApkDownloadService getService() {
            return ApkDownloadService.this;
        }

    }

    public interface ProgressListener {
        /**
         * progress runs from 0 to 1. At 1.0, a non-null uri means success and a null uri means
         * failure.
         */
        void onProgress(float progress, Uri uri, String url);
    }
}
