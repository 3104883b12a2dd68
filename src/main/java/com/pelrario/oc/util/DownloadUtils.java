/*
 * Constructing the object starts the download at once. The constructor queues the package with
 * DownloadManager into the public Downloads folder and registers a receiver for completion
 * broadcasts. When the broadcast for this download arrives, the receiver unregisters itself and,
 * if the system has the file, opens it with the package installer.
 */
package com.pelrario.oc.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads the new version's package through the system's download manager and opens the
 * installer when it is done.
 */
public class DownloadUtils {
    private final Context mContext;
    private final DownloadManager downloadManager;
    private final long downloadId;

    public DownloadUtils(Context context, String url, String name) {
        this.mContext = context.getApplicationContext();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        request.setMimeType("application/vnd.android.package-archive");
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        // receiver is declared below, but its initializer runs before this constructor body, so it
        // is already set here.
        mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast fires for every download on the device; ones with another id are
            // ignored.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            mContext.unregisterReceiver(this);
            // Null when the download did not succeed, so no installer opens.
            Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
            if (apk != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // NEW_TASK is required to start an activity from an application context; the read
                // grant lets the installer open the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivity(install);
            }
        }
    };
}
