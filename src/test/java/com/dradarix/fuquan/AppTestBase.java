/*
 * Boots the app under Robolectric for each test against a StandInServer, and gives subclasses
 * helpers to launch activities, click views, read text, wait for asynchronous work and make signed
 * API calls directly. startServer runs before each test and points the "api.base.url" system
 * property at the server, and stopServer shuts it down afterwards. waitUntil is the common wait:
 * it drains the main looper between checks, so callbacks posted from network threads have run
 * before the condition is read. The WeChat shadow and the loginAs/call pair let tests set up a
 * logged-in state and check server data without going through the screens.
 */
package com.dradarix.fuquan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradarix.fuquan.manage.Contacts;
import com.dradarix.fuquan.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app under Robolectric against the stand-in server, fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Phone numbers the tests log in as, both with PASSWORD; the tests expect USER to be refused
     * sharing and OWNER to be allowed it.
     */
    public static final String USER = "13800000001";
    public static final String OWNER = "13900000002";
    public static final String PASSWORD = "123456";

    /**
     * Static so it outlives each test instance: the first test passes 0 to StandInServer.start,
     * and every later test asks for the port that one got.
     */
    private static int port;
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(port);
        port = server.port();
        // Set after start so that the URL carries the port the server actually reports.
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: network work runs on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // A 15-second deadline; the condition is checked only after each idle, so waitUntil(() ->
        // true) just drains the main looper once.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                // A short pause lets background threads post their results before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the newest toast is compared, so a matching toast followed by another one does not
        // satisfy the wait.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Robolectric needs the component set to resolve the activity; the given intent is changed
        // in place and keeps its extras.
        intent.setClassName("com.dradarix.fuquan", type.getName());
        // setup() takes the activity through create, start, postCreate and resume and makes it
        // visible, so its views exist and are attached when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the given one asked to start, or null. */
    protected static Intent started(Activity activity) {
        // The shadow hands out each started intent once, so a second call gives the next one, or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Throws NullPointerException if the id is not in the activity's views.
        view.performClick();
        // Idling afterwards lets the work that the click posted to the main looper run before the
        // test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The custom view of main tab i: the activity's own tab bar sits beside the pager (the home page has another). */
    protected static View tab(ViewPager pager, int i) {
        // Only the pager's siblings are searched, not the whole activity, so a TabLayout nested
        // elsewhere is not picked; the first TabLayout sibling wins.
        ViewGroup parent = (ViewGroup) pager.getParent();
        for (int c = 0; c < parent.getChildCount(); c++) {
            if (parent.getChildAt(c) instanceof TabLayout) return ((TabLayout) parent.getChildAt(c)).getTabAt(i).getCustomView();
        }
        throw new AssertionError("no tab bar");
    }

    /** WeChat isn't installed here: the SDK's factory gives an API that keeps the request it is sent. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXAPIFactory", isInAndroidSdk = false)
    public static class WeChat {
        /**
         * The last request passed to sendReq; it is static across tests, so the tests clear it to
         * null before each share.
         */
        static SendMessageToWX.Req sent;

        @Implementation
        public static IWXAPI createWXAPI(Context context, String appId) {
            // Every IWXAPI method call goes to this handler.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                if (method.getName().equals("sendReq")) sent = (SendMessageToWX.Req) args[0];
                // Boolean methods report true and int methods report 0; every other method returns
                // null, which suits void and object return types.
                return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? (Object) 0 : null;
            });
        }
    }

    protected static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in through the server as the app would and stores what LoginActivity stores. */
    protected JsonObject loginAs(String mobile) {
        // call mutates this map by adding timestamp and sign.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("pwd", PASSWORD);
        JsonObject result = call("app/WeixinLogin/mobileLogin", map).getAsJsonObject("result");
        // Throws if the answer lacks result or any of these fields, which makes a failed login
        // fail the test here.
        AppUtils.INSTANCE.setString(Contacts.TOKEN, result.get("token").getAsString());
        AppUtils.INSTANCE.setString(Contacts.USERID, result.get("id").getAsString());
        AppUtils.INSTANCE.setString(Contacts.USERTYPE, result.get("type").getAsString());
        AppUtils.INSTANCE.setString(Contacts.ADZONE_ID, result.getAsJsonObject("adzone").get("adzoneid").getAsString());
        return result;
    }

    /** One signed API call, the way the screens build it. */
    protected JsonObject call(String path, HashMap<String, String> map) {
        // The timestamp is in whole seconds and is put before signing so that the sign covers it.
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // getSign sees the map before "sign" is added, so the signature covers the caller's fields
        // plus the timestamp.
        map.put("sign", AppUtils.INSTANCE.getSign(map));
        // Every entry, sign included, is serialised in descending key order; for {mobile, pwd} the
        // JSON order is timestamp, sign, pwd, mobile.
        String param = new Gson().toJson(new TreeMap<>(map).descendingMap());
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + path).openConnection();
            // setDoOutput turns the request into a POST with a body.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // The body is a single form field, "param", that holds the URL-encoded JSON.
                out.write(("param=" + URLEncoder.encode(param, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws IOException on an error status; the \A delimiter makes next()
            // return the whole body as one token, and an empty body throws NoSuchElementException.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new Gson().fromJson(s.next(), JsonObject.class);
            }
        } catch (java.io.IOException e) {
            // Network failures surface as assertion errors, so tests need no throws clause.
            throw new AssertionError(e);
        }
    }
}
