/*
 * Sets up process-wide services when the app process starts. attachBaseContext runs before
 * onCreate and starts the Sophix hot-fix manager with the installed version name. onCreate then
 * keeps the application context, starts Bugly crash reporting, gives the Boxing media picker a
 * Glide-backed loader, starts the Alibaba trade SDK and security module, and registers with
 * WeChat. The context and the WeChat API handle live in static fields so other code can reach them
 * through the static getters, which return null until onCreate has run.
 */
package com.dradarix.fuquan.manage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityInit;
import com.bilibili.boxing.BoxingMediaLoader;
import com.dradarix.fuquan.utils.BoxingGlideLoader;
import com.taobao.sophix.SophixManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApplication extends MultiDexApplication {

    private static Context mContext;
    private static IWXAPI api;


    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the init helpers run, because initAlibc passes mContext to
        // SecurityInit.Initialize.
        mContext = this;
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        initBoxing();
        initAlibc();
        registToWX();
    }

    private void initBoxing() {
        BoxingGlideLoader glideLoader = new BoxingGlideLoader();
        BoxingMediaLoader.getInstance().init(glideLoader);
    }

    private void initAlibc() {
        // Initialization is asynchronous: onCreate does not wait for it, and the callback only
        // prints the outcome to standard output.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            private static final long serialVersionUID = 1377717152275794205L;

            @Override
            public void onSuccess() {
                System.out.println("alibc 初始化成功");
            }
            @Override
            public void onFailure(int code, String message) {
                System.out.println("alibc 初始化失败");
            }
        });
        try {
            // A return value of 0 is logged as success and any other value as failure; a thrown
            // JAQException is logged with its error code instead.
            int result = SecurityInit.Initialize(mContext);
            if (result == 0) {
                Log.e("AppInit","聚安全初始化成功");
            } else {
                Log.e("AppInit","聚安全初始化失败");
            }
        } catch (JAQException e) {
            Log.e("AppInit","errorCode =" + e.getErrorCode());
        }
    }


    private void registToWX() {
        // The same app id is used to create the handle and to register it; getWXAPI hands out this
        // instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called from attachBaseContext, ahead of onCreate, so patches can be loaded before the
        // other SDKs are initialized.
        initHotFix();
    }

    private void initHotFix() {
        // Fallback used when the package lookup throws NameNotFoundException, so Sophix always
        // receives a non-null version string.
        String appVersion = "1.0.0";
        try {
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final String finalAppVersion = appVersion;
        SophixManager.getInstance().setContext(this)
                .setAppVersion(finalAppVersion)
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    // 补丁加载回调通知
                    if (code == 1) {
                        // 表明补丁加载成功
                        Log.e("error", "CODE_LOAD_SUCCESS");
                    } else if (code == 12) {
                        // 表明新补丁生效需要重启
                        Log.e("error", "CODE_LOAD_RELAUNCH");
                    } else if (code == 13) {
                        // 内部引擎异常
                        Log.e("error", "CODE_LOAD_FAIL");
                    } else {
                        // 其它错误信息
                        Log.e("error", code + "");
                    }
                }).initialize();
    }

    /**
     * Returns null if called before onCreate has stored the application instance.
     */
    public static Context getContext() {
        return mContext;
    }

    public static IWXAPI getWXAPI() {
        return api;
    }
}
