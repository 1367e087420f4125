/*
 * Drives in-app updating through the system DownloadManager. The id of the last job is kept in
 * default SharedPreferences under "extra_download_id". download uses that id to reuse, wait on, or
 * replace the job, and start enqueues a new job through FileDownloadManager and stores its id. A
 * finished job is resolved to a file by queryDownloadedApk, parsed by getApkInfo, and installed
 * only when compare finds the same package with a higher versionCode; otherwise the job is removed
 * and downloaded again. startInstall builds the installer intent for each Android level.
 */
package com.dradarix.fuquan.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.dradarix.fuquan.utils.ToastUtil;

import java.io.File;

public class DownLoadApk {
    public static final String TAG = "DownLoadApk";

    public static void download(Context cxt, String url, String ver, String appName) {
        // With no mounted external storage no download is attempted; the user only gets a toast.
        if(!isExternalStorageWritable()) {
            ToastUtil.Companion.getInstance().showToast("更新失败，请直接扫描二维码下载最新版");
            return;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        // A value of -1 means no earlier job was recorded.
        long downloadId = sp.getLong("extra_download_id", -1);
        if (downloadId != -1) {
            FileDownloadManager fdm = FileDownloadManager.getInstance(cxt);
            // getDownloadStatus returns -1 when the id is no longer known to DownloadManager; that
            // case falls through to the final else branch, which removes the job and starts again.
            int status = fdm.getDownloadStatus(downloadId);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                File apkFile = queryDownloadedApk(cxt, downloadId);
                if (apkFile != null) {
                    PackageInfo info = getApkInfo(cxt, apkFile.getAbsolutePath());
                    // For example, if the installed versionCode is 5, a downloaded APK with
                    // versionCode 6 is installed. A downloaded APK with versionCode 5 is removed
                    // and fetched again.
                    if (compare(info, cxt)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uri = FileProvider.getUriForFile(cxt, "com.dradarix.fuquan.provider", apkFile);
                            startInstall(cxt, uri);
                            return;
                        } else {
                            startInstall(cxt, Uri.fromFile(apkFile));
                            return;
                        }
                    }
                    // not newer than the installed app, remove it
                    fdm.getDownloadManager().remove(downloadId);
                }
                // no usable apk, download again
                start(cxt, url, ver, appName);
            } else if (status == DownloadManager.STATUS_RUNNING) {
                // Only a running job is left alone. Pending, paused and failed jobs, and unknown
                // ids (-1), all reach the else branch below and are restarted.
                Log.d(TAG, "apk is already downloading " + status);
            } else {
                fdm.getDownloadManager().remove(downloadId);
                start(cxt, url, ver, appName);
            }
        } else {
            start(cxt, url, ver, appName);
        }
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    private static void start(Context cxt, String url, String ver, String appName){
        // The ver argument is passed as startDownload's fileName parameter.
        long id = FileDownloadManager.getInstance(cxt).startDownload(url, ver, "下载完成后点击打开", appName);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        // commit writes synchronously, so the new id is stored before start returns and the next
        // download call finds it.
        sp.edit().putLong("extra_download_id", id).commit();
        Log.d(TAG, "apk start download " + id);
    }

    /**
     * On Android O and later, if the app may not install packages, this opens the settings screen
     * and returns without launching the installer. After the user grants access, a later download
     * call finds the successful job and reaches this method again.
     */
    public static void startInstall(Context context, Uri uri) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI from the FileProvider.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                if(!context.getPackageManager().canRequestPackageInstalls()){
                    ToastUtil.Companion.getInstance().showToast("请打开允许自动安装福券权限");
                    startInstallPermissionSettingActivity(context);
                    return;
                }
            }
        }else{
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // Required because the context may not be an Activity, for example the application
        // context.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void startInstallPermissionSettingActivity(Context cxt) {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(intent);
    }

    /**
     * Returns null when the archive cannot be parsed as a package.
     */
    private static PackageInfo getApkInfo(Context cxt, String path) {
        PackageManager pm = cxt.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return info;
        }
        return null;
    }

    /**
     * Returns false if the info is null, the package name differs from this app, or the package
     * lookup throws. It returns true only when the APK's versionCode is strictly greater than the
     * installed one.
     */
    private static boolean compare(PackageInfo apk, Context cxt) {
        if (apk == null) {
            return false;
        }

        String pkName = cxt.getPackageName();
        if (!apk.packageName.equals(pkName)) {
            return false;
        }

        try {
            PackageInfo pkgInfo = cxt.getPackageManager().getPackageInfo(pkName, 0);
            if (apk.versionCode > pkgInfo.versionCode) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static File queryDownloadedApk(Context cxt, long id) {
        File targetApkFile = null;
        DownloadManager downloader = (DownloadManager) cxt.getSystemService(Context.DOWNLOAD_SERVICE);

        if (id != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            // Combined with the id filter, a job that has not finished matches no row, so the
            // method returns null.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uri = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uri)) {
                        targetApkFile = new File(Uri.parse(uri).getPath());
                    }
                }
                cur.close();
            }
        }

        return targetApkFile;
    }
}
