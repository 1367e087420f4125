/*
 * Drives the login, register and logout screens through their views. Results are checked in the
 * stored preferences, in the Intent each screen starts, and in the account data the server
 * returns. Each test launches an activity, types into its fields, clicks, and waits for the
 * screen's toast text before asserting. userCenter and info call app/Seller/index with a token and
 * read the account from result.list.info. pref reads the same preference entries the app writes
 * through AppUtils.
 */
package com.dradarix.fuquan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.dradarix.fuquan.manage.Contacts;
import com.dradarix.fuquan.ui.main.LoginActivity;
import com.dradarix.fuquan.ui.main.MainActivity;
import com.dradarix.fuquan.ui.main.RegisterActivity;
import com.dradarix.fuquan.ui.main.me.setting.SettingActivity;
import com.dradarix.fuquan.utils.AppUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Log in, register and log out. */
public class AccountJobsTest extends AppTestBase {

    @Test
    public void loginStoresTheAccountAndOpensMainWithTheCode() {
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("code", "S5SHARE1"));
        type(login, R.id.etUserName, USER);
        type(login, R.id.etPassWord, PASSWORD);
        click(login, R.id.tvLogin);
        waitForToast("登录成功");

        // The token is checked indirectly: the server is asked which mobile it belongs to.
        assertEquals("10", pref(Contacts.USERID));
        assertEquals("1", pref(Contacts.USERTYPE));
        assertEquals("123456", pref(Contacts.ADZONE_ID));
        assertEquals(USER, info(userCenter(pref(Contacts.TOKEN)), "mobile"));
        Intent next = started(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S5SHARE1", next.getStringExtra("code"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksItsFieldsShowsThePasswordAndReportsAWrongOne() {
        LoginActivity login = launch(LoginActivity.class);
        // Empty fields are checked in order: the user name message comes first, and the password
        // message appears only once a user name is present.
        click(login, R.id.tvLogin);
        waitForToast("用户名格式不正确");
        type(login, R.id.etUserName, USER);
        click(login, R.id.tvLogin);
        waitForToast("密码格式不正确");

        EditText password = login.findViewById(R.id.etPassWord);
        // The icon toggles between the two platform transformation singletons, so assertSame can
        // compare them by identity.
        click(login, R.id.ivChangePassWordVisible);
        assertSame(HideReturnsTransformationMethod.getInstance(), password.getTransformationMethod());
        click(login, R.id.ivChangePassWordVisible);
        assertSame(PasswordTransformationMethod.getInstance(), password.getTransformationMethod());

        type(login, R.id.etPassWord, "654321");
        click(login, R.id.tvLogin);
        waitForToast("密码错误");
        assertEquals("", pref(Contacts.TOKEN));
        assertNull(started(login));

        click(login, R.id.tvGoRegister);
        assertEquals(RegisterActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void unknownMobileIsActivatedOrSentToRegister() {
        LoginActivity login = launch(LoginActivity.class);
        // This mobile logs in with a user ID and adzone ID different from USER's, showing that the
        // stored values follow the account that logged in.
        type(login, R.id.etUserName, "13700000003");
        type(login, R.id.etPassWord, PASSWORD);
        click(login, R.id.tvLogin);
        waitForToast("登录成功");
        assertEquals("30", pref(Contacts.USERID));
        assertEquals("654321", pref(Contacts.ADZONE_ID));
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());

        login = launch(LoginActivity.class);
        type(login, R.id.etUserName, "13500000009");
        type(login, R.id.etPassWord, PASSWORD);
        click(login, R.id.tvLogin);
        waitForToast("激活失败,请去注册");
        assertEquals(RegisterActivity.class.getName(), started(login).getComponent().getClassName());
        // A failed activation leaves the earlier login's user ID in place, so that failure clears
        // nothing stored.
        assertEquals("30", pref(Contacts.USERID));
    }

    @Test
    public void registerLogsTheNewAccountIn() {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.etUserName, "13500000009");
        type(register, R.id.etNickName, "新人");
        type(register, R.id.etPassWord, "654321");
        type(register, R.id.etInviteCode, OWNER);
        click(register, R.id.tvRegister);
        waitForToast("注册成功");

        assertEquals("1", pref(Contacts.USERTYPE));
        assertEquals("654321", pref(Contacts.ADZONE_ID));
        // The stored token is looked up on the server, and its mobile and ID must match what was
        // typed and what was stored.
        JsonObject account = userCenter(pref(Contacts.TOKEN));
        assertEquals("13500000009", info(account, "mobile"));
        assertEquals(pref(Contacts.USERID), info(account, "id"));
        assertEquals(MainActivity.class.getName(), started(register).getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerChecksItsFieldsInOrderAndRefusesATakenMobile() {
        RegisterActivity register = launch(RegisterActivity.class);
        // The three arrays are index-aligned. Each click must fail on the first field still empty,
        // and filling that field moves the error to the next one.
        String[] messages = {"用户名格式不正确", "昵称格式不正确", "密码格式不正确", "邀请码格式不正确"};
        int[] fields = {R.id.etUserName, R.id.etNickName, R.id.etPassWord, R.id.etInviteCode};
        String[] values = {USER, "新人", "654321", OWNER};
        for (int i = 0; i < fields.length; i++) {
            click(register, R.id.tvRegister);
            waitForToast(messages[i]);
            type(register, fields[i], values[i]);
        }
        // With every field valid, the refusal comes from the server, since USER already logs in as
        // an account in the other tests.
        click(register, R.id.tvRegister);
        waitForToast("该手机号已注册");
        assertEquals("", pref(Contacts.TOKEN));
        assertNull(started(register));
    }

    @Test
    public void logoutFromSettingsClearsTheAccountAndMeAsksForALoginAgain() {
        loginAs(USER);
        String token = pref(Contacts.TOKEN);
        MainActivity main = launch(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.mViewPager);
        // The wait covers the tab's page being created and shown after the tap, before its menu
        // entry can be clicked.
        tab(pager, 2).performClick();
        waitUntil(() -> main.findViewById(R.id.clMenu7) != null && main.findViewById(R.id.clMenu7).isShown());
        click(main, R.id.clMenu7);
        Intent settings = started(main);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        SettingActivity setting = launch(SettingActivity.class, settings);
        waitUntil(() -> USER.equals(text(setting, R.id.tvUserPhone)));
        click(setting, R.id.tvLogOut);
        // Logout finishes asynchronously, and the empty token marks its end, after which the other
        // three entries must be empty too.
        waitUntil(() -> pref(Contacts.TOKEN).isEmpty());
        assertEquals("", pref(Contacts.USERID));
        assertEquals("", pref(Contacts.USERTYPE));
        assertEquals("", pref(Contacts.ADZONE_ID));
        // Status 0 from Seller/index for the old token shows that the session ended on the server,
        // not only in the app.
        assertEquals(0, userCenter(token).get("status").getAsInt());
        Intent next = started(setting);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());

        MainActivity again = launch(MainActivity.class, next);
        // Without a token, tapping the same tab starts LoginActivity instead of showing the page.
        tab(again.findViewById(R.id.mViewPager), 2).performClick();
        assertEquals(LoginActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void logoutThatTheServerRefusesKeepsTheAccount() {
        loginAs(USER);
        String token = pref(Contacts.TOKEN);
        SettingActivity setting = launch(SettingActivity.class);
        waitUntil(() -> USER.equals(text(setting, R.id.tvUserPhone)));
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // Logging the token out directly on the server first makes the app's own logout request
        // fail.
        call("app/Seller/logout", map);

        click(setting, R.id.tvLogOut);
        waitForToast("登录已失效,请重新登录");
        // A refused logout must clear nothing locally: the token and user ID stay and no screen is
        // started.
        assertEquals(token, pref(Contacts.TOKEN));
        assertEquals("10", pref(Contacts.USERID));
        assertNull(started(setting));
    }

    private static String pref(String key) {
        return AppUtils.INSTANCE.getString(key, "");
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The server's Seller/index answer for the token. */
    private JsonObject userCenter(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        return call("app/Seller/index", map);
    }

    private static String info(JsonObject userCenter, String key) {
        // A missing level along result.list.info makes this throw rather than return null, which
        // fails the calling test.
        return userCenter.getAsJsonObject("result").getAsJsonObject("list").getAsJsonObject("info").get(key).getAsString();
    }

}
