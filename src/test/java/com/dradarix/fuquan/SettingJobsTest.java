/*
 * Robolectric tests of the settings screen and of the WeChat return screen: profile fields loaded
 * from the server, avatar upload through the Boxing picker, cache clearing, the manual update
 * check with its download, and the toasts WXEntryActivity shows for responses. Each test launches
 * screens with AppTestBase helpers and checks server state through info, which reads the stored
 * profile with a given token. Helpers prepare the device: picture writes an image where the picker
 * looks, installDownloads registers the downloads provider and mounts storage, and fromWeChat
 * delivers a response through the SDK's messaging path. Some steps point api.base.url at a local
 * port that refuses connections to force network failure.
 */
package com.dradarix.fuquan;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.dradarix.fuquan.ui.main.MainActivity;
import com.dradarix.fuquan.ui.main.me.setting.SettingActivity;
import com.dradarix.fuquan.utils.AppUtils;
import com.dradarix.fuquan.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (profile, avatar, cache, update check) and the return from WeChat. */
public class SettingJobsTest extends AppTestBase {

    @Test
    public void settingsShowTheShopOwnersProfile() {
        loginAs(OWNER);
        SettingActivity setting = launch(SettingActivity.class);
        assertEquals("设置", text(setting, R.id.tvToolBarTitle));
        // The profile loads asynchronously, so the phone number appearing shows that the other
        // fields have been filled.
        waitUntil(() -> OWNER.equals(text(setting, R.id.tvUserPhone)));
        assertEquals("福券小铺的店", text(setting, R.id.tvShopName));
        assertEquals("20", text(setting, R.id.tvShopId));
        assertEquals("福券小铺", text(setting, R.id.tvWechatName));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.clSettingShopInviteNum).getVisibility());
        assertEquals(OWNER, text(setting, R.id.tvInviteCode));
        assertEquals("1.0.0", text(setting, R.id.tvAppVersion));
        // The avatar is checked through the address Glide was asked to load, built from the
        // server's host and the stored head path.
        assertEquals("http://app-host.example/upload/head/20.jpg", avatar(setting));
    }

    // An ordinary user without a shop name; a stale login; no login at all
    @Test
    public void settingsProfileRulesAndFailures() {
        loginAs(USER);
        // user_type is blanked before launch. After the profile loads it reads "1" again, which
        // shows that the screen stores the type from the server.
        AppUtils.INSTANCE.setString("user_type", "");
        SettingActivity setting = launch(SettingActivity.class);
        waitUntil(() -> USER.equals(text(setting, R.id.tvUserPhone)));
        // Without a shop name the screen builds one from the mobile number followed by the suffix
        // 的店.
        assertEquals(USER + "的店", text(setting, R.id.tvShopName));
        assertEquals(View.GONE, setting.findViewById(R.id.clSettingShopInviteNum).getVisibility());
        assertEquals("1", AppUtils.INSTANCE.getString("user_type", ""));

        AppUtils.INSTANCE.setString("token", "stale");
        launch(SettingActivity.class);
        // A token the server does not know gives the expired-login toast.
        waitForToast("登录已失效,请重新登录");

        AppUtils.INSTANCE.setString("token", "");
        SettingActivity none = launch(SettingActivity.class);
        // An empty token is refused as not logged in, and the phone field stays empty.
        waitForToast("用户未登录");
        assertEquals("", text(none, R.id.tvUserPhone));

        AppUtils.INSTANCE.setString("token", "stale");
        // Port 1 on localhost refuses the connection, so the request fails with the network-error
        // toast.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        launch(SettingActivity.class);
        waitForToast("网络连接失败");
    }

    @Test
    public void changedAvatarIsUploadedAndTheMePageLoadsItsNewAddress() throws IOException {
        String token = loginAs(USER).get("token").getAsString();
        // The picture must exist before the picker opens, since the picker lists the folder when
        // it starts.
        picture("me.png");
        MainActivity main = launch(MainActivity.class);
        tab(main.findViewById(R.id.mViewPager), 2).performClick();
        waitUntil(() -> USER.equals(text(main, R.id.tvUserName)));
        // The settings screen is opened from the account tab so that, after going back, the main
        // screen can be seen reloading the avatar.
        main.findViewById(R.id.clMenu7).performClick();
        SettingActivity setting = launch(SettingActivity.class, started(main));
        waitUntil(() -> USER.equals(text(setting, R.id.tvUserPhone)));

        click(setting, R.id.clSettingImage);
        Intent pick = started(setting);
        BoxingActivity picker = launch(BoxingActivity.class, pick);
        // The picker's list is reached as the first child of the first child of the content view,
        // so this depends on the picker's layout.
        ListView pictures = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        // The picker's result is handed to the settings screen's onActivityResult as if the picker
        // had returned it.
        shadowOf(setting).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForToast("头像上传成功");
        String head = info(token).get("headimgurl").getAsString();
        // The server stores the upload under a new name, and the me page must load that name.
        assertEquals("upload/head/10_1.jpg", head);

        setting.onBackPressed();
        // After going back, the main screen loads the new head path under the server's host.
        waitUntil(() -> ("http://app-host.example/" + head).equals(avatar(main)));
    }

    // A cancelled pick uploads nothing; an upload with a stale login is refused
    @Test
    public void avatarPickCancelledOrRefused() throws IOException {
        String token = loginAs(USER).get("token").getAsString();
        SettingActivity setting = launch(SettingActivity.class);
        waitUntil(() -> USER.equals(text(setting, R.id.tvUserPhone)));
        click(setting, R.id.clSettingImage);
        Intent pick = started(setting);
        ShadowToast.reset();
        // A cancelled pick comes back with no data. The wait then gives any posted work a chance
        // to run before checking that no toast appeared.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_CANCELED, null);
        waitUntil(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());

        AppUtils.INSTANCE.setString("token", "stale");
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(picture("me.png").getAbsolutePath()));
        Intent data = new Intent().putStringArrayListExtra(Boxing.EXTRA_RESULT, picked);
        // A real picked file is delivered, but the token is stale, so the upload is refused.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, data);
        waitForToast("登录已失效,请重新登录");
        // The server still holds the old head path, so nothing was replaced.
        assertEquals("upload/head/10.jpg", info(token).get("headimgurl").getAsString());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes in a nested cache folder show as 2.0KB, because the size is counted in
            // units of 1024 and includes subfolders.
            out.write(new byte[2048]);
        }
        SettingActivity setting = launch(SettingActivity.class);
        assertEquals("2.0KB", text(setting, R.id.tvCacheSize));
        click(setting, R.id.clSettingClearCache);
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0KB", text(setting, R.id.tvCacheSize));
        // Clearing deletes the file itself, not only the shown size, which drops to 0.0KB.
        assertFalse(cached.exists());
    }

    @Test
    public void updateCheckByHand() {
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.clAppVersion);
        waitForToast("已经是最新版本了");
        // When the server reports no newer version, only a toast appears and no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        server.setLatestVersion("1.0.1", "1. 新增领券中心");
        AppUtils.INSTANCE.setString("1.0.1", "1"); // ignored on the home page, not here
        // The downloads provider and mounted storage have to be in place before the positive
        // button, or the download could not be queued.
        installDownloads();
        click(setting, R.id.clAppVersion);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("更新提示", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The dialog's message is the update notes exactly as the server sent them.
        assertEquals("1. 新增领券中心", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        assertFalse(dialog.isShowing());

        Application app = RuntimeEnvironment.getApplication();
        // The queued download's id is read from the default preferences under "extra_download_id",
        // and -1 there means nothing was stored.
        long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("extra_download_id", -1);
        DownloadManager downloader = (DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloader).getRequest(id));
        // The request points at the APK file the server's version answer names.
        assertEquals("https://app-host.example/Public/fkyp/loadInfo/fujuan_android_001.apk", request.getUri().toString());

        // a failed check shows nothing
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        ShadowDialog.reset();
        ShadowToast.reset();
        click(setting, R.id.clAppVersion);
        // The deadline is fixed first, so the wait lasts at least one second of real time and the
        // failing request has time to end.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
        // A failed check must show neither a dialog nor a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returnFromWeChatToastsTheShareResultAndFinishes() {
        // For share responses, success and refusal each have their own toast, and a user cancel
        // reports the share as failed.
        assertEquals("微信分享成功", fromWeChat(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
        assertEquals("用户已拒绝", fromWeChat(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED));
        assertEquals("分享失败", fromWeChat(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL));
    }

    // A cancelled login says so; other codes close quietly
    @Test
    public void returnFromWeChatOtherAnswers() {
        assertEquals("登录失败", fromWeChat(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL));
        // A failed send gives no toast at all, so the method returns null.
        assertNull(fromWeChat(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_SENT_FAILED));
    }

    /** Sends the response to the app the way WeChat's side of the SDK does; gives the toast shown, the screen having closed. */
    private static String fromWeChat(BaseResp resp, int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response is packed into a bundle the way the SDK sends it across apps.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the SDK treats the sender as WeChat. send
        // must start the app's entry screen, which the assert checks.
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        // The intent the SDK started is captured from the application and given the message token
        // before the entry screen is launched.
        Intent sent = shadowOf(app).getNextStartedActivity().putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The toast is reset before launch, so a null result means this screen toasted nothing.
        ShadowToast.reset();
        WXEntryActivity entry = launch(WXEntryActivity.class, sent);
        // The entry screen finishes in every case checked, toast or not.
        assertTrue(entry.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** The address that Glide was last asked to load into the screen's ivUserImage. */
    private static String avatar(Activity activity) {
        Object request = ((ImageView) activity.findViewById(R.id.ivUserImage)).getTag();
        // Glide keeps its request in the view's tag. Its private "model" field holds the loaded
        // address, and a view with no request gives null.
        return request == null ? null : String.valueOf((Object) ReflectionHelpers.getField(request, "model"));
    }

    /** A picture in the device's Pictures folder, where the picker looks. */
    private static File picture(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        // A solid 1600 by 1200 image is enough for the picker to list it and for the upload to
        // have a real file. The quality value of 100 has no effect on PNG.
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void installDownloads() {
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        // Registering the downloads provider package and mounting external storage lets the app
        // queue its download.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The account's profile as the server now has it. */
    private JsonObject info(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // The same server path that MeJobsTest reads, narrowed to the info object that holds the
        // profile fields such as headimgurl.
        return call("app/Seller/index", map).getAsJsonObject("result").getAsJsonObject("list").getAsJsonObject("info");
    }
}
