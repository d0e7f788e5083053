/*
 * Binds ApkDownloadService for a URL, optionally shows ApkDownloadDialog, and routes the service's
 * callbacks to the dialog. On connection it sets a listener: fractions below 1.0 become percent
 * updates, and 1.0 shows install or retry, then unbinds. A lifecycle observer on the host also
 * unbinds when the host is destroyed. The static install opens the package installer for a
 * downloaded file, or opens the URL when it cannot.
 */
package com.telveto.salesman.util.upgrade;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.helper.ActivityNavigator;
import app.helper.ToastUtils;

import java.io.File;

public class ApkDownloader {
    private ServiceConnection connection;
    private ApkDownloadDialog dialog;
    private boolean showDialog;
    private boolean autoInstall;
    /**
     * Holds the bindService result and is cleared after unbinding, so completion and ON_DESTROY
     * never both unbind.
     */
    private boolean connected;
    private AppCompatActivity host;

    private ApkDownloader(AppCompatActivity host) {
        this.host = host;
        this.dialog = new ApkDownloadDialog();
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // This cast works because the binder comes from the in-process service.
                ApkDownloadService.DownloadBinder binder = (ApkDownloadService.DownloadBinder) service;
                ApkDownloadService apkDownloadService = binder.getService();
                apkDownloadService.setProgressListener((progress, uri, downloadUrl) -> {
                    // For example, 0.42 becomes updateProgress(100, 42), which shows 42%. A result
                    // of 1.0 with a Uri shows install, and 1.0 without one shows retry.
                    if (progress >= 1.0) {
                        if (uri == null) {
                            dialog.showRetry(downloadUrl);
                        } else {
                            dialog.showInstall(uri, downloadUrl);
                        }
                    } else {
                        // The cast truncates, so 0.999 shows as 99.
                        dialog.updateProgress(100, (int) (progress * 100));
                    }

                    // The service passes exactly 1.0f on both success and failure. Unbinding then
                    // lets the bound-only service be destroyed.
                    if (progress == 1.0f  && connected) {
                        try {
                            host.unbindService(connection);
                        } catch (IllegalArgumentException e) {
                            connected = false;
                        } catch (Exception e) {
                            connected = false;
                        }
                        // Cleared on every path, including those where unbinding threw.
                        connected = false;
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // Registered at construction, so an instance made for a host unbinds when that host is
        // destroyed.
        host.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && connected) {
                try {
                    host.unbindService(connection);
                } catch (Exception e) {
                    // already unbound
                }
                connected = false;
            }
        });
    }

    /**
     * Read by start, so it must be set before start is called.
     */
    public ApkDownloader setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public static ApkDownloader create(AppCompatActivity host) {
        return new ApkDownloader(host);
    }

    /**
     * Sent to the service in the bind intent, so it must be set before start is called.
     */
    public ApkDownloader setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        return this;
    }

    public void start(String downloadUrl) {
        Intent intent = new Intent(host, ApkDownloadService.class);
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("is_auto_install", autoInstall);
        // BIND_AUTO_CREATE creates the service, whose onBind starts the download. The dialog shows
        // at once, but progress arrives only after the connection.
        connected = host.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (showDialog) {
            this.dialog.show(host);
        }
    }

    public static void install(Context context, Uri uri, String downloadUrl) {
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            File file = new File(uri.toString().replace("file://", ""));
            if (!file.exists()) {
                ToastUtils.showError("下载安装失败，正尝试跳到浏览器");
                ActivityNavigator.openUrlView(context, downloadUrl);
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Below Android N a file Uri is passed directly. From N on, the file goes through a
            // FileProvider whose authority is the package name plus ".provider", which the
            // manifest must declare.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            } else {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".provider", file);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }

            try {
                // If no activity can handle the intent, or it fails to start, the URL is opened in
                // a browser instead.
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showError("下载安装失败，正尝试跳到浏览器");
                ActivityNavigator.openUrlView(context, downloadUrl);
            }

        } else {
            // When both the Uri and the URL are null, nothing happens.
            if (downloadUrl != null) {
                ToastUtils.showError("下载安装失败，正尝试跳到浏览器");
                ActivityNavigator.openUrlView(context, downloadUrl);
            }
        }
    }

}
