/*
 * Robolectric tests of the account tab and the screens it opens: balance, invite code, recharge
 * codes, coupons and orders. Each test logs in as USER or OWNER, launches screens, and checks what
 * the views show. The expected values are either fixed values or the server's own data, fetched
 * through answer with the stored login token from token(). Reading pages goes through page, which
 * selects a tab and idles the main looper so the fragment view exists. Rows are then read through
 * rows, which waits until the list has loaded. Steps within a test build on server state left by
 * earlier steps, such as a recharge code that is already used.
 */
package com.dradarix.fuquan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradarix.fuquan.ui.dialog.BotShareDialog;
import com.dradarix.fuquan.ui.main.MainActivity;
import com.dradarix.fuquan.ui.main.me.coupon.CouponActivity;
import com.dradarix.fuquan.ui.main.me.money.MoneyChargeActivity;
import com.dradarix.fuquan.ui.main.me.order.OrderActivity;
import com.dradarix.fuquan.ui.main.me.setting.SettingActivity;
import com.dradarix.fuquan.utils.AppUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My account, recharge code, my coupons, gift a coupon, my orders. */
@Config(shadows = AppTestBase.WeChat.class)
public class MeJobsTest extends AppTestBase {
    /**
     * Text the app shows once the server rejects the token. It is used both as a toast and as the
     * tip row of a list page.
     */
    private static final String EXPIRED = "登录已失效,请重新登录";

    /**
     * A plain user sees the 25.00 balance block, while the earnings block and the invite code stay
     * hidden.
     */
    @Test
    public void meShowsAUsersBalanceAndItsMenusOpenTheirScreens() {
        loginAs(USER);
        MainActivity main = me(USER);
        assertEquals("25.00", text(main, R.id.tvExtraMoney));
        assertEquals(View.VISIBLE, main.findViewById(R.id.clExtraMoney).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.clJifenContainer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tvCopyInviteCode).getVisibility());
        assertEquals("", text(main, R.id.tvInviteCode));

        // The menus and screens arrays are parallel and read by the same index. Reordering one
        // without the other pairs a menu with the wrong screen.
        int[] menus = {R.id.clMenu1, R.id.clMenu5, R.id.clMenu7, R.id.tvMoneyCharge};
        Class<?>[] screens = {OrderActivity.class, CouponActivity.class, SettingActivity.class, MoneyChargeActivity.class};
        for (int i = 0; i < menus.length; i++) {
            click(main, menus[i]);
            // Each click is checked before the next one, so the intent read here is the one this
            // menu started.
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
        for (int id : new int[]{R.id.clMenu2, R.id.clMenu3, R.id.clMenu4, R.id.clMenu6}) {
            // The toast is reset before each click so the text checked comes from that menu and
            // not the previous one.
            ShadowToast.reset();
            click(main, id);
            assertEquals("正在开发中", ShadowToast.getTextOfLatestToast());
            // A menu still in development must start nothing, so no intent is waiting.
            assertNull(started(main));
        }
    }

    @Test
    public void meShowsAnOwnersInviteCodeAndEarningsAndCopiesTheCode() {
        loginAs(OWNER);
        MainActivity main = me(OWNER);
        // The earnings figures are read from the server's fortune object rather than written as
        // literals, so the test follows whatever the fixture holds.
        JsonObject fortune = answer("app/Seller/index", token()).getAsJsonObject("fortune");
        assertEquals("邀请码：" + OWNER, text(main, R.id.tvInviteCode));
        assertEquals(fortune.get("totalEstimate").getAsString(), text(main, R.id.tvEvaluateTotal));
        assertEquals(fortune.get("todayEstimate").getAsString(), text(main, R.id.tvEvaluateToday));
        assertEquals(fortune.get("todayAccount").getAsString(), text(main, R.id.tvTrueToday));
        assertEquals(View.GONE, main.findViewById(R.id.clExtraMoney).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.clJifenContainer).getVisibility());

        click(main, R.id.tvCopyInviteCode);
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard receives only the bare code, without the label prefix shown in
        // tvInviteCode.
        assertEquals(OWNER, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aRechargeCodeTopsUpAndMeShowsTheNewBalance() {
        loginAs(USER);
        MainActivity main = me(USER);
        click(main, R.id.tvMoneyCharge);
        // The charge screen is launched with the very intent the main screen started, so it gets
        // the same extras.
        MoneyChargeActivity charge = launch(MoneyChargeActivity.class, started(main));
        assertEquals("充值", text(charge, R.id.tvToolBarTitle));
        // Setting the field and tapping the charge button together submit the code.
        type(charge, "CZ10ABCD");
        waitForToast("充值成功");
        // A successful top-up closes the charge screen.
        assertTrue(charge.isFinishing());
        // The main screen refreshes on its own after the charge, so the test waits until it shows
        // 35.00 instead of the earlier 25.00.
        waitUntil(() -> "35.00".equals(text(main, R.id.tvExtraMoney)));
    }

    @Test
    public void rechargeAsksForACodeAndRefusesUsedAndUnknownOnes() {
        loginAs(USER);
        MoneyChargeActivity charge = launch(MoneyChargeActivity.class);
        // An empty field is refused at once with a toast, before any request, so no wait is
        // needed.
        type(charge, "");
        assertEquals("请输入您的充值码", ShadowToast.getTextOfLatestToast());
        type(charge, "CZ05USED");
        waitForToast("充值码已使用");
        // The spaces around the code do not change the outcome: the server still reports it as
        // unknown.
        type(charge, " NOSUCH ");
        waitForToast("充值码不存在");
        type(charge, "CZ50EFGH");
        waitForToast("充值成功");
        // A fresh charge screen shows that the server, not the closed screen, remembers the used
        // code.
        charge = launch(MoneyChargeActivity.class);
        type(charge, "CZ50EFGH");
        waitForToast("充值码已使用");
        // A refused code leaves the screen open so the user can try another.
        assertFalse(charge.isFinishing());
        // credit1 on the server reflects only the single accepted code, since every other
        // submission in this test was refused.
        assertEquals("75.00", answer("app/Seller/index", token()).getAsJsonObject("info").get("credit1").getAsString());
    }

    @Test
    public void couponsAreListedByStateWithTheTipAndNoMoreAtTheEnd() {
        loginAs(OWNER);
        CouponActivity coupons = launch(CouponActivity.class);
        assertEquals("我的优惠券", text(coupons, R.id.tvToolBarTitle));
        // Tab order matters, because page(coupons, i) below takes tabs by index: 0 is to give, 1
        // is giving, 2 is used.
        assertEquals(Arrays.asList("待赠送", "赠送中", "已使用"), tabTitles(coupons));

        View toGive = page(coupons, 0);
        assertEquals(Arrays.asList("C5UNSH1", "C10UNSH2"), rows(toGive, R.id.tvCouponNum));
        assertEquals(Arrays.asList("点击优惠券即可分享赠送给好友！"), rows(toGive, R.id.tvTopCouponTip));
        refreshLayout(toGive).startLoadMore();
        waitForToast("没有更多");
        // The adapter still holds two items after the load-more, so nothing was appended when the
        // server had no more.
        assertEquals(2, list(toGive).getAdapter().getItemCount());

        View giving = page(coupons, 1);
        assertEquals(Arrays.asList("S5SHARE1", "S8SHARE2"), rows(giving, R.id.tvCouponNum));
        assertEquals(Arrays.asList("每日8点系统自动将未领取的优惠券返还至您的账户！"), rows(giving, R.id.tvTopCouponTip));

        View used = page(coupons, 2);
        assertEquals(Arrays.asList("小福"), rows(used, R.id.tvCouponNum));
        // Unlike the other two tabs, the used tab shows no tip.
        assertEquals(0, rows(used, R.id.tvTopCouponTip).size());
    }

    @Test
    public void usedTabListsCouponsAUserClaimedOrAnOwnerGaveAndOnlyUnsharedOnesOpenTheSheet() {
        loginAs(USER);
        CouponActivity coupons = launch(CouponActivity.class);
        // For a plain user the used tab lists the coupon that user claimed.
        assertEquals(Arrays.asList("小福"), rows(page(coupons, 2), R.id.tvCouponNum));
        TwinklingRefreshLayout none = refreshLayout(page(coupons, 1));
        none.startLoadMore();
        // The load-more has to finish even when the first page came back empty; settle waits for
        // that.
        settle(none); // nothing on the first page: the load-more ends too

        loginAs(OWNER);
        coupons = launch(CouponActivity.class);
        assertEquals(Arrays.asList("小福"), rows(page(coupons, 2), R.id.tvCouponNum));
        View giving = page(coupons, 1);
        // The owner's giving tab holds two coupons, and the test taps them below.
        assertEquals(2, rows(giving, R.id.tvCouponNum).size());
        View row = list(giving).getChildAt(0);
        list(giving).getAdapter().notifyDataSetChanged(); // as setData does; the row has no position until the next layout
        // This row was detached by the data change and has no position yet, so the tap must
        // neither open a sheet nor fail.
        row.performClick();
        // After layout the same slot is tapped again with a valid position. A giving coupon must
        // still open nothing, and neither must a used one.
        list(giving).getChildAt(0).performClick();
        list(page(coupons, 2)).getChildAt(0).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void giftingACouponSendsItsLinkToWeChatAndMovesItToGiving() {
        // WeChat.sent is static on the shadow, so it is cleared first. The wait below then only
        // passes on a request sent by this test.
        WeChat.sent = null;
        loginAs(OWNER);
        CouponActivity coupons = launch(CouponActivity.class);
        View toGive = page(coupons, 0);
        assertEquals("C5UNSH1", rows(toGive, R.id.tvCouponNum).get(0));
        list(toGive).getChildAt(0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BotShareDialog);
        // clShareCircle shares to the WeChat timeline, which is why the scene is WXSceneTimeline.
        sheet.findViewById(R.id.clShareCircle).performClick();
        waitUntil(() -> WeChat.sent != null);

        SendMessageToWX.Req req = WeChat.sent;
        assertTrue(req.checkArgs());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("点击领取优惠券，既能省钱又赚钱", req.message.title);
        // The shared link carries the tapped coupon's code as its query parameter.
        assertEquals("http://share.example/app/Coupon/receive.html?code=C5UNSH1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // Once shared, the coupon leaves the to-give list and appears at the head of the giving
        // list.
        waitUntil(() -> rows(toGive, R.id.tvCouponNum).equals(Arrays.asList("C10UNSH2")));
        assertEquals(Arrays.asList("C5UNSH1", "S5SHARE1", "S8SHARE2"), rows(page(coupons, 1), R.id.tvCouponNum));
    }

    @Test
    public void ordersAreListedByStateWithDateNumberAmountAndEstimateAndPaged() {
        loginAs(OWNER);
        OrderActivity orders = launch(OrderActivity.class);
        assertEquals("福气订单", text(orders, R.id.tvToolBarTitle));
        assertEquals(Arrays.asList("全部", "待返", "已到", "无效"), tabTitles(orders));
        // The status codes follow the tab order on screen, so tab i is checked against the
        // server's answer for states[i] on page 0.
        String[] states = {"4", "1", "3", "0"};
        for (int i = 0; i < states.length; i++) {
            HashMap<String, String> map = token();
            map.put("status", states[i]);
            map.put("pageNo", "0");
            JsonArray expected = answer("app/Receive/showOrder", map).getAsJsonArray("rows");
            List<String> want = new ArrayList<>();
            expected.forEach(row -> want.add("订单号 " + row.getAsJsonObject().get("ordersn").getAsString()));
            View page = page(orders, i);
            List<String> numbers = rows(page, R.id.tvOrderNum);
            // rows only reads children that are attached, so it may see fewer rows than the server
            // sent. It is therefore compared with the head of the expected list, while the adapter
            // count must match the whole page.
            assertEquals(want.subList(0, numbers.size()), numbers);
            assertEquals(want.size(), list(page).getAdapter().getItemCount());
            // Each status must have at least one order in the fixture, or get(0) throws.
            JsonObject first = expected.get(0).getAsJsonObject();
            // createtime is in seconds, and Date takes milliseconds. For example, 60 becomes 60000
            // ms before formatting in the default locale, the same way the row formats it.
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(first.get("createtime").getAsLong() * 1000));
            assertEquals("创建日期 " + date, rows(page, R.id.tvOrderCreateTime).get(0));
            assertEquals(first.get("title").getAsString(), rows(page, R.id.tvGoodName).get(0));
            assertEquals("消费金额 " + first.get("price").getAsString(), rows(page, R.id.tvOrderPrice).get(0));
            assertEquals("预估福气 ¥ " + first.get("estimatecome").getAsString(), rows(page, R.id.tvOrderProfit).get(0));
        }

        View all = page(orders, 0);
        int count = list(all).getAdapter().getItemCount();
        refreshLayout(all).startLoadMore();
        settle(refreshLayout(all));
        // A load-more after the full first page adds nothing, and a refresh reloads the same page
        // rather than appending to it.
        assertEquals(count, list(all).getAdapter().getItemCount());
        refreshLayout(all).startRefresh();
        settle(refreshLayout(all));
        assertEquals(count, list(all).getAdapter().getItemCount());
    }

    @Test
    public void anExpiredLoginIsReportedOnEveryScreen() {
        loginAs(OWNER);
        // Logging out on the server leaves the app holding a token the server no longer accepts.
        call("app/Seller/logout", token());
        MainActivity main = launch(MainActivity.class);
        tab(main.findViewById(R.id.mViewPager), 2).performClick();
        waitForToast(EXPIRED);

        CouponActivity coupons = launch(CouponActivity.class);
        assertEquals(Arrays.asList(EXPIRED), rows(page(coupons, 0), R.id.tvPageTip));
        OrderActivity orders = launch(OrderActivity.class);
        assertEquals(Arrays.asList(EXPIRED), rows(page(orders, 0), R.id.tvPageTip));

        // The toast is reset so the expired-login toast from the main screen cannot satisfy the
        // wait for the charge screen.
        ShadowToast.reset();
        MoneyChargeActivity charge = launch(MoneyChargeActivity.class);
        type(charge, "CZ10ABCD");
        waitForToast(EXPIRED);
        // The charge screen stays open after the refusal.
        assertFalse(charge.isFinishing());
    }

    /** Main with tab 我的 shown and loaded for this mobile. */
    private static MainActivity me(String mobile) {
        // Tab 2 of the main pager is the account tab. The name check below means its profile
        // request has answered.
        MainActivity main = launch(MainActivity.class);
        tab(main.findViewById(R.id.mViewPager), 2).performClick();
        waitUntil(() -> mobile.equals(text(main, R.id.tvUserName)));
        return main;
    }

    /**
     * Gives a new map holding only the stored token, or "" when none is stored. Callers add their
     * own parameters to it.
     */
    private static HashMap<String, String> token() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AppUtils.INSTANCE.getString("token", ""));
        return map;
    }

    /** result.list of the server's answer to one call. */
    private JsonObject answer(String path, HashMap<String, String> map) {
        // Unwraps result.list, the part of the server's reply that the app's screens render.
        return call(path, map).getAsJsonObject("result").getAsJsonObject("list");
    }

    private static void type(MoneyChargeActivity charge, String code) {
        ((EditText) charge.findViewById(R.id.etChargeMoney)).setText(code);
        click(charge, R.id.tvChargeMoney);
    }


    private static List<String> tabTitles(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.mTabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        return titles;
    }

    /** Taps tab i and gives back the view of its page. */
    private static View page(Activity activity, int i) {
        ((TabLayout) activity.findViewById(R.id.mTabLayout)).getTabAt(i).select();
        // Selecting a tab only posts work. Idling runs it so the pager creates the page's fragment
        // and view. getItem(i) must return the attached fragment instance, otherwise getView is
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.mRecyclerView);
    }

    private static TwinklingRefreshLayout refreshLayout(View page) {
        return page.findViewById(R.id.mRefreshLayout);
    }

    /** Waits until the refresh header and load-more footer (all but the list) are hidden again. */
    private static void settle(TwinklingRefreshLayout refresh) {
        // If neither the header nor the footer was ever shown, this returns as soon as it is first
        // checked.
        waitUntil(() -> refresh.getChildAt(1).getVisibility() != View.VISIBLE && refresh.getChildAt(2).getVisibility() != View.VISIBLE);
    }

    /** The shown texts of the views with this id in the page's list, top to bottom, once the list has loaded. */
    private static List<String> rows(View page, int id) {
        RecyclerView list = list(page);
        // The first child is either a data row, which has no pbPageTip, or a tip row whose
        // progress bar has to be hidden before the page counts as loaded.
        waitUntil(() -> list.getChildCount() > 0 && (list.getChildAt(0).findViewById(R.id.pbPageTip) == null
                || list.getChildAt(0).findViewById(R.id.pbPageTip).getVisibility() != View.VISIBLE));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Views that are not shown are skipped, so a row whose text is hidden adds nothing.
            // Off-screen rows are absent because only attached children are read.
            if (view != null && view.isShown()) texts.add(view.getText().toString());
        }
        return texts;
    }
}
