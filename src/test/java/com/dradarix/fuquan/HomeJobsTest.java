/*
 * Robolectric tests drive MainActivity's home page against a local server and check what the user
 * sees: the channel tabs, coupon claims from a launch extra, the update dialog and its download
 * paths, the featured page's banner, ticker, grid and tiles, the goods feed's prices and paging,
 * and a category channel's sorting. Each test launches through home(), which waits until the first
 * channel's feed holds more than one row. It then clicks views and reads the started intent with
 * next() or a toast with waitForToast. Waits either poll a condition or also advance the main
 * looper's clock (runClockUntil) when animations or timers must run.
 */
package com.dradarix.fuquan;

import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradarix.fuquan.data.bean.OptionalGoodBean;
import com.dradarix.fuquan.ui.adapter.HomeOtherFraGoodsAdapter;
import com.dradarix.fuquan.ui.main.MainActivity;
import com.dradarix.fuquan.ui.main.home.HomeFragment;
import com.dradarix.fuquan.ui.main.home.charge.ChargeActivity;
import com.dradarix.fuquan.ui.main.home.good.TaobaoGoodDetailActivity;
import com.dradarix.fuquan.ui.main.home.group.GroupGoodsActivity;
import com.dradarix.fuquan.ui.main.home.message.MessageActivity;
import com.dradarix.fuquan.ui.main.home.search.SearchActivity;
import com.dradarix.fuquan.ui.main.home.shop.ShopWebViewActivity;
import com.dradarix.fuquan.ui.main.home.word.SearchWordActivity;
import com.dradarix.fuquan.ui.view.BannerContainerView;
import com.dradarix.fuquan.ui.view.BannerView;
import com.dradarix.fuquan.utils.AppUtils;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home channels, coupon claim, update prompt, the 精选 page and its feed, category channels. */
public class HomeJobsTest extends AppTestBase {

    @Test
    public void homeShowsChannelTabsAndOpensSearchAndMessages() {
        // Home channel titles are read from the tab layout in order, so adding or reordering
        // channels changes the expected list.
        MainActivity main = home(new Intent());
        TabLayout tabs = homeView(main).findViewById(R.id.mTabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("精选", "女装", "男装", "美食", "数码", "家居", "美妆配饰"), titles);
        // The version check answers without anything on screen waiting for it, so settle lets it
        // arrive before asserting that no dialog appeared.
        settle();
        assertNull("the app's version is the latest", ShadowDialog.getLatestDialog());

        homeView(main).findViewById(R.id.clSearchBar).performClick();
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
        homeView(main).findViewById(R.id.ivMessage).performClick();
        assertEquals(MessageActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void homeWithoutServerTellsAndShowsNoChannels() {
        // With the server stopped the launch cannot load channels, so the pager adapter stays
        // empty and only a toast reports the failure.
        server.stop();
        MainActivity main = launch(MainActivity.class, new Intent());
        waitForToast("网络连接失败");
        assertEquals(0, homePager(main).getAdapter().getCount());
        // Puts a started server back in the shared field, since this test stopped the one it had.
        server = standin.server.StandInServer.start(0);
    }

    @Test
    public void sharedCouponRaisesAnOrdinaryUsersBalanceOnce() {
        JsonObject user = loginAs(USER);
        // The coupon code arrives as the "code" extra of the launch intent; the first claim
        // credits the balance to 30.00.
        home(new Intent().putExtra("code", "S5SHARE1"));
        waitForToast("余额充值成功");
        assertEquals("30.00", balance(user));

        // A second launch with the same code is refused and the balance stays at 30.00, so a claim
        // counts only once.
        home(new Intent().putExtra("code", "S5SHARE1"));
        waitForToast("优惠券已被领取");
        assertEquals("30.00", balance(user));
    }

    @Test
    public void shopOwnerMayNotClaimAndNothingIsSent() {
        JsonObject owner = loginAs(OWNER);
        home(new Intent().putExtra("code", "S8SHARE2"));
        waitForToast("店主账号不能领取优惠券");
        settle();
        // The owner's coupon list (type 1, page 0) must still contain the code, proving the
        // refused claim changed nothing on the server.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", owner.get("token").getAsString());
        map.put("type", "1");
        map.put("pageNo", "0");
        assertTrue("still shared, unclaimed", call("app/Coupon/couponList", map).toString().contains("S8SHARE2"));
    }

    @Test
    public void updatePromptDownloadsWithTheSystemDownloaderOrIsIgnored() {
        // Announcing 1.0.1 as latest makes the launch show the update dialog with this note as its
        // message.
        server.setLatestVersion("1.0.1", "1. 新增领券中心");
        MainActivity main = home(new Intent());
        AlertDialog dialog = updateDialog();
        assertEquals("更新提示", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("1. 新增领券中心", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // First attempt: the downloads provider package is not installed, so the app asks for it
        // to be enabled and opens its application details settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(); // the dialog posts its button clicks
        assertEquals("请启用系统下载功能", ShadowToast.getTextOfLatestToast());
        Intent settings = next(main);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.android.providers.downloads", settings.getDataString());

        Application app = RuntimeEnvironment.getApplication();
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        // Second attempt: the downloads package now exists but external storage is not mounted, so
        // the update fails with a toast and no request reaches the DownloadManager.
        shadowOf(app.getPackageManager()).installPackage(downloads);
        DownloadManager downloader = (DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE);
        home(new Intent());
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("更新失败，请直接扫描二维码下载最新版", ShadowToast.getTextOfLatestToast());
        assertEquals("nowhere to store it", 0, shadowOf(downloader).getRequestCount());

        // Third attempt: with storage mounted a request is queued; its id is read back from the
        // default preferences key "extra_download_id" to look it up in the shadow downloader.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        home(new Intent());
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("extra_download_id", -1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloader).getRequest(id));
        assertEquals("https://apk.example/Public/fkyp/loadInfo/fujuan_android_001.apk", request.getUri().toString());
        assertEquals("福券.apk", request.getDestination().getLastPathSegment());
        assertEquals(DownloadManager.Request.NETWORK_WIFI, request.getAllowedNetworkTypes());

        // The negative button marks 1.0.1 as ignored by storing "1" under the version key, so a
        // later launch shows no dialog.
        home(new Intent());
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("1", AppUtils.INSTANCE.getString("1.0.1", "0"));
        // Clearing the shadow's latest dialog makes the null check below see only dialogs shown by
        // the new launch.
        ShadowDialog.reset();
        home(new Intent());
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void featuredPageShowsBannerTickerGridAndTilesAndOpensThem() {
        MainActivity main = home(new Intent());
        View page = first(main).getView();
        BannerView banner = page.findViewById(R.id.mBanner);
        assertEquals(Arrays.asList("http://shop.example/upload/banner/1.jpg", "http://shop.example/upload/banner/2.jpg",
                "http://shop.example/upload/banner/3.jpg"), banner.getImageUrls());
        ViewPager pictures = banner.findViewById(R.id.mViewPager);
        // Pager positions 2 and 3 are paired with these colors in order, and each must reach both
        // the banner container and the home app bar.
        int[] colors = {Color.parseColor("#e5393b"), Color.parseColor("#2d2d2d")}; // bgcolor "#e5393b", then "" for the third
        for (int i = 0; i < 2; i++) {
            // Jumping without smooth scroll and then idling lets the page-change callback recolor
            // before the assertions.
            pictures.setCurrentItem(i + 2, false);
            idle();
            assertEquals(colors[i], ((BannerContainerView) page.findViewById(R.id.mBannerContainer)).getBackColor());
            assertEquals(colors[i], ((ColorDrawable) homeView(main).findViewById(R.id.mAppBar).getBackground()).getColor());
        }
        // Only the child whose left edge equals the pager's scroll offset is on screen, so exactly
        // that page gets the click.
        for (int i = 0; i < pictures.getChildCount(); i++) {
            if (pictures.getChildAt(i).getLeft() == pictures.getScrollX()) pictures.getChildAt(i).performClick();
        }
        assertEquals("蓝牙耳机", next(main).getStringExtra("type"));

        TextView news = page.findViewById(R.id.tvFraHomeNews);
        // The ticker swaps its text on a timer, so the looper clock has to run for the first and
        // then the second headline to appear.
        runClockUntil(() -> "热烈庆祝福券隆重上线".equals(news.getText().toString()));
        runClockUntil(() -> "新用户注册即送余额，领券购物更省钱".equals(news.getText().toString()));

        RecyclerView grid = page.findViewById(R.id.mRecyclerViewType);
        // The grid holds eight entries; position 1 opens a shop web view, 3 opens charging, 4 only
        // toasts, and 0 moves the activity's pager to page 1.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("唯品会 最高返12%", text(grid, 5, R.id.tvTypeItem, R.id.tvTypeItemTip));
        item(grid, 1).performClick();
        Intent shop = next(main);
        assertEquals(ShopWebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://shop.vendor.example/tmall 天猫", shop.getStringExtra("url") + " " + shop.getStringExtra("name"));
        item(grid, 3).performClick();
        assertEquals(ChargeActivity.class.getName(), next(main).getComponent().getClassName());
        item(grid, 4).performClick();
        assertNull(next(main));
        assertEquals("正在开发中", ShadowToast.getTextOfLatestToast());
        item(grid, 0).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());

        // Each tile is paired by index with its expected "query groupId" text for the group goods
        // screen.
        int[] tiles = {R.id.ivPart1Type1, R.id.ivPart1Type3, R.id.ivPart2Type1};
        String[] groups = {"9块9包邮 19000001", "美食特惠 19000003", "大额券专区 19000006"};
        for (int i = 0; i < tiles.length; i++) {
            page.findViewById(tiles[i]).performClick();
            Intent group = next(main);
            assertEquals(GroupGoodsActivity.class.getName(), group.getComponent().getClassName());
            assertEquals(groups[i], group.getStringExtra("query") + " " + group.getStringExtra("groupId"));
        }
    }

    @Test
    public void goodsFeedShowsCouponPricesPagesToTheEndAndOpensTheDetail() {
        MainActivity main = home(new Intent());
        View page = first(main).getView();
        RecyclerView feed = page.findViewById(R.id.mRecyclerView);
        // The first page of the feed holds 10 goods; paging adds 10 more and then 2, after which a
        // further load only toasts.
        assertEquals(10, feed.getAdapter().getItemCount());
        assertEquals("     夏季新款碎花连衣裙 收腰显瘦中长款 月销5231", text(feed, 0, R.id.tvGoodName, R.id.tvGoodVolume));
        // 满80元减20元 off 89.00
        assertEquals("¥ 89.00 ¥ 20.00 ¥ 69.00 赚 69.00福气",
                text(feed, 0, R.id.tvGoodTaobaoPrice, R.id.tvGoodCoupon, R.id.tvGoodCouponPrice, R.id.tvGoodProfit));
        // 29.90 minus the 5.00 coupon gives 24.90.
        assertEquals("¥ 24.90", text(feed, 2, R.id.tvGoodCouponPrice)); // 满20元减5元 off 29.90

        TwinklingRefreshLayout refresh = page.findViewById(R.id.mRefreshLayout);
        // Pull to refresh shows the ProgressLayout header, which must hide again once the answer
        // arrives.
        refresh.startRefresh();
        assertTrue(shown(refresh, ProgressLayout.class));
        waitUntil(() -> !shown(refresh, ProgressLayout.class));
        ((AppBarLayout) page.findViewById(R.id.mAppBar1)).setExpanded(false, false);
        idle();
        // The app bar is collapsed before paging; the count goes 10, then 20, then 22.
        refresh.startLoadMore();
        waitUntil(() -> feed.getAdapter().getItemCount() == 20);
        refresh.startLoadMore();
        waitUntil(() -> feed.getAdapter().getItemCount() == 22);
        refresh.startLoadMore();
        waitForToast("暂无更多商品");
        assertEquals(22, feed.getAdapter().getItemCount());

        item(feed, 0).performClick();
        Intent detail = next(main);
        assertEquals(TaobaoGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the clicked good as a serializable extra, checked by its
        // num_iid.
        assertEquals("600000000001", ((OptionalGoodBean.MapDataBean) detail.getSerializableExtra("good")).getNum_iid());

        // Ends the test with a failing refresh on the same page.
        failedRefreshEnds(page, refresh);
    }

    @Test
    public void categoryChannelShowsSubcategoriesAndResortsAndPagesItsGoods() {
        MainActivity main = home(new Intent());
        ((TabLayout) homeView(main).findViewById(R.id.mTabLayout)).getTabAt(4).select();
        Fragment channel = ((FragmentPagerAdapter) homePager(main).getAdapter()).getItem(4);
        waitUntil(() -> channel.getView() != null);
        View page = channel.getView();
        RecyclerView grid = page.findViewById(R.id.mRecyclerViewType);
        RecyclerView goods = page.findViewById(R.id.mRecyclerView);
        // The channel loads four goods and five subcategories, with the default order giving ids
        // 16 17 18 20.
        waitUntil(() -> goods.getAdapter().getItemCount() == 4);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("蓝牙耳机", text(grid, 0, R.id.tvTypeItem));
        assertEquals("16 17 18 20", ids(goods));

        TabLayout sorts = page.findViewById(R.id.mTabLayout);
        TabLayout pinned = page.findViewById(R.id.mTabLayoutTop);
        // The in-list sort tabs and the pinned copy above stay in step: selecting in one moves the
        // other's selection, as the following assertions check.
        sorts.getTabAt(1).select(); // 销量: most sold first
        waitUntil(() -> ids(goods).equals("17 16 18 20"));
        assertEquals(1, pinned.getSelectedTabPosition());
        pinned.getTabAt(2).select(); // 价格: cheapest after coupon first
        waitUntil(() -> ids(goods).equals("17 18 16 20"));
        assertEquals(2, sorts.getSelectedTabPosition());
        sorts.getTabAt(0).select();
        waitUntil(() -> ids(goods).equals("16 17 18 20"));

        TwinklingRefreshLayout refresh = page.findViewById(R.id.mRefreshLayout);
        ((AppBarLayout) page.findViewById(R.id.mAppBar1)).setExpanded(false, false);
        idle();
        // Load-more shows the LoadingView footer and hides it again while the count stays at 4,
        // since this channel has no further page.
        refresh.startLoadMore();
        assertTrue(shown(refresh, LoadingView.class));
        waitUntil(() -> !shown(refresh, LoadingView.class));
        assertEquals(4, goods.getAdapter().getItemCount());

        item(grid, 0).performClick();
        Intent word = next(main);
        assertEquals(SearchWordActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("蓝牙耳机", word.getStringExtra("type"));
        item(goods, 1).performClick();
        Intent detail = next(main);
        assertEquals(TaobaoGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600000000017", ((OptionalGoodBean.MapDataBean) detail.getSerializableExtra("good")).getNum_iid());
        View row = item(goods, 1);
        // After notifyDataSetChanged the held row has no adapter position until the next layout,
        // so clicking it must start nothing.
        goods.getAdapter().notifyDataSetChanged(); // as addData does; the row has no position until the next layout
        row.performClick();
        assertNull(next(main));

        failedRefreshEnds(page, refresh);
    }

    /** MainActivity with its channel tabs and 精选 feed loaded. */
    private MainActivity home(Intent intent) {
        // The wait needs the pager filled, the first channel's view built and its feed holding
        // more than one row, since a single row may not be goods yet.
        MainActivity main = launch(MainActivity.class, intent);
        waitUntil(() -> homePager(main).getAdapter().getCount() > 0 && first(main).getView() != null
                && ((RecyclerView) first(main).getView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() > 1);
        return main;
    }

    private static View homeView(MainActivity main) {
        // Returns the view of the first HomeFragment among the activity's fragments and fails the
        // test if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return f.getView();
        }
        throw new AssertionError("no home page");
    }

    private static ViewPager homePager(MainActivity main) {
        return homeView(main).findViewById(R.id.mViewPager);
    }

    private static Fragment first(MainActivity main) {
        // Position 0 is the featured channel; callers read the returned fragment's view.
        return ((FragmentPagerAdapter) homePager(main).getAdapter()).getItem(0);
    }

    private static Intent next(MainActivity main) {
        // Clicks post their work, so the looper is idled before asking which intent was started;
        // tests expect null when none was.
        idle();
        return started(main);
    }

    private static View item(RecyclerView list, int position) {
        // Scrolling and idling lay the row out first; without that
        // findViewHolderForAdapterPosition returns null and itemView would throw.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int... ids) {
        StringBuilder texts = new StringBuilder();
        // Each text is prefixed with a space and the first one is cut off, so at least one id is
        // needed; texts 'a' and 'b' give "a b".
        for (int id : ids) texts.append(' ').append(((TextView) item(list, position).findViewById(id)).getText());
        return texts.substring(1);
    }

    /** The goods' num_iid, 6000000000 left off. */
    private static String ids(RecyclerView goods) {
        StringBuilder ids = new StringBuilder();
        for (Object o : ((HomeOtherFraGoodsAdapter) goods.getAdapter()).getList()) {
            // Only goods beans are counted; substring(10) keeps the last two digits, so
            // "600000000017" yields "17".
            if (o instanceof OptionalGoodBean.MapDataBean) ids.append(((OptionalGoodBean.MapDataBean) o).getNum_iid().substring(10)).append(' ');
        }
        return ids.toString().trim();
    }

    /** With the app bar open, a pull whose request fails still hides the refresh header. */
    private static void failedRefreshEnds(View page, TwinklingRefreshLayout refresh) {
        ((AppBarLayout) page.findViewById(R.id.mAppBar1)).setExpanded(true, false);
        idle();
        // Points the app's requests at a loopback address on port 1, where the connection fails.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        refresh.startRefresh();
        // The test passes only if the ProgressLayout header hides even though the request failed.
        waitUntil(() -> !shown(refresh, ProgressLayout.class));
    }

    private static boolean shown(ViewGroup refresh, Class<?> type) {
        // Reports the visibility of the first child of the given type and fails the test if the
        // layout has no such child.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (type.isInstance(refresh.getChildAt(i))) return refresh.getChildAt(i).getVisibility() == View.VISIBLE;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static AlertDialog updateDialog() {
        // Waits for a dialog that is also showing, so a dismissed one left from an earlier launch
        // does not count.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String balance(JsonObject login) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", login.get("token").getAsString());
        // The balance is the credit1 field under result.list.info of the seller index answer,
        // returned as its string such as "30.00".
        return call("app/Seller/index", map).getAsJsonObject("result").getAsJsonObject("list")
                .getAsJsonObject("info").get("credit1").getAsString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets answers that nothing on screen waits for come in. */
    private static void settle() {
        // The deadline is half a second of real time, during which the looper clock keeps running.
        long end = System.currentTimeMillis() + 500;
        runClockUntil(() -> System.currentTimeMillis() > end);
    }

    /** Like waitUntil, but the main looper's clock runs on too, for animations. */
    private static void runClockUntil(BooleanSupplier condition) {
        // Gives up after 15 seconds of real time so that a condition that never holds fails the
        // test instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Each round moves the main looper clock 50 ms so timers and animations fire, then
            // sleeps 20 ms of real time so answers from other threads can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
