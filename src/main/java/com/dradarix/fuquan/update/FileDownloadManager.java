/*
 * Wraps the system DownloadManager as a lazily created singleton. getInstance builds it from the
 * Context of the first call, and later calls ignore their argument. startDownload enqueues a
 * Wi-Fi-only APK download into the app's external files Downloads folder and returns the job id.
 * The query helpers look that id up and return null or -1 when no row matches. DownLoadApk uses
 * getDownloadStatus and getDownloadManager to decide whether to reuse or remove an earlier job.
 */
package com.dradarix.fuquan.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

public class FileDownloadManager {
    private DownloadManager downloadManager;
    private static FileDownloadManager instance;
    private Context context;

    private FileDownloadManager(Context context)
    {
        downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The application context is kept, not the caller's, so the long-lived singleton does not
        // hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static FileDownloadManager getInstance(Context context)
    {
        // The Context passed here matters only on the first call.
        if(instance==null)
            instance = new FileDownloadManager(context);
        return instance;
    }

    /**
     * Enqueue a new download.
     * @param url download address
     * @param fileName not used
     * @param description notification description
     * @param appName notification title and apk file name
     * @return download id
     */
    public long startDownload(String url, String fileName, String description, String appName)
    {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // On mobile data the job stays pending. DownLoadApk then removes and restarts a pending
        // job on its next call.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI );
        // The notification is shown while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes into the directory given by getExternalFilesDir(DIRECTORY_DOWNLOADS),
        // named appName plus ".apk".
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, appName + ".apk");

        request.setTitle(appName);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");

        return downloadManager.enqueue(request);
    }


    /**
     * Returns the local URI string rather than a plain path, or null when no row matches. The
     * finally block closes the cursor even on the early return.
     */
    public String getDownloadPath(long downloadId){
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cur = downloadManager.query(query);
        if (cur != null) {
            try {
                if (cur.moveToFirst()) {
                    return cur.getString(cur.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                }
            }
            finally {
                cur.close();
            }
        }
        return null;
    }

    /**
     * DownloadManager returns null here when the download has not completed successfully.
     */
    public Uri getDownloadUri(long downloadId){
        return downloadManager.getUriForDownloadedFile(downloadId);
    }

    public DownloadManager getDownloadManager(){
        return downloadManager;
    }


    /**
     * download status
     * @param downloadId download id
     * @return status, or -1 if the download is not found
     */
    public int getDownloadStatus(long downloadId){
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    return c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            }
            finally {
                c.close();
            }
        }
        return -1;
    }

    /**
     * Returns {@code true} if {@link DownloadManager} is available.
     */
    public static boolean isDownloadManagerAvailable(Context context) {
        try {
            return context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads")!= PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads")!= PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads")!= PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            return false;
        }
    }
}
