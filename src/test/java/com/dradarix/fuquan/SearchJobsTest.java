/*
 * Robolectric tests of searching: the search screen's field, hot tags and persisted history,
 * keyword results with sort tabs and paging, goods groups, the super search tab of the main
 * screen, and the prompt that offers clipboard text as a search. Most screens start through
 * AppTestBase's launch. An ActivityController is used instead when a test has to destroy a screen
 * and recreate it, or pause and resume it, since history and the clipboard prompt depend on those
 * lifecycle steps. Helpers read labels from flow layouts, goods titles straight from the adapter's
 * list, and row views after scrolling a position into place and idling the main looper.
 */
package com.dradarix.fuquan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradarix.fuquan.data.bean.OptionalGoodBean;
import com.dradarix.fuquan.ui.adapter.HomeOtherFraGoodsAdapter;
import com.dradarix.fuquan.ui.dialog.ClipGoodSearchDialog;
import com.dradarix.fuquan.ui.main.MainActivity;
import com.dradarix.fuquan.ui.main.home.group.GroupGoodsActivity;
import com.dradarix.fuquan.ui.main.home.search.SearchActivity;
import com.dradarix.fuquan.ui.main.home.shop.ShopWebViewActivity;
import com.dradarix.fuquan.ui.main.home.word.SearchWordActivity;
import com.dradarix.fuquan.ui.main.search.SearchFragment;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, keyword results, goods groups, 超级搜索, the clipboard prompt. */
public class SearchJobsTest extends AppTestBase {

    @Test
    public void keywordOrTagSearchesAndHistoryIsKeptAcrossVisits() {
        // A controller is kept so this visit can be destroyed later and the history shown by a new
        // instance checked.
        ActivityController<SearchActivity> visit = searchScreen();
        SearchActivity search = visit.get();
        ((EditText) search.findViewById(R.id.etSearchWord)).setText(" 连衣裙 ");
        click(search, R.id.tvGoSearch);
        // The surrounding spaces are trimmed before the keyword travels as the "type" extra.
        assertKeyword("连衣裙", started(search));
        hot(search, "帆布鞋").performClick();
        assertKeyword("帆布鞋", started(search));
        // History lists the newest search first: the hot tag tapped second comes before the typed
        // keyword.
        assertEquals(Arrays.asList("帆布鞋", "连衣裙"), history(search));
        // Destroying the first visit forces the next instance to read history back from storage.
        visit.pause().stop().destroy();

        search = searchScreen().get();
        assertEquals(Arrays.asList("帆布鞋", "连衣裙"), history(search));
        ((ViewGroup) search.findViewById(R.id.mSearchHistory)).getChildAt(1).performClick();
        assertKeyword("连衣裙", started(search));
        // Searching an older entry again moves it to the front rather than adding a copy.
        assertEquals(Arrays.asList("连衣裙", "帆布鞋"), history(search));
    }

    @Test
    public void emptyFieldIsRefusedAndTheBinEmptiesTheHistory() {
        ActivityController<SearchActivity> visit = searchScreen();
        SearchActivity search = visit.get();
        click(search, R.id.tvGoSearch);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(started(search));
        // The history block stays hidden while there is no history.
        assertEquals(View.GONE, search.findViewById(R.id.clSearchHistory).getVisibility());

        EditText field = search.findViewById(R.id.etSearchWord);
        field.setText("裙子");
        // The clear icon appears only while the field holds text.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ivDeleteText).getVisibility());
        click(search, R.id.ivDeleteText);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.ivDeleteText).getVisibility());

        hot(search, "裙子").performClick();
        hot(search, "裙子").performClick();
        // Tapping the same tag twice keeps a single history entry.
        assertEquals(Arrays.asList("裙子"), history(search));
        assertEquals(View.VISIBLE, search.findViewById(R.id.clSearchHistory).getVisibility());

        click(search, R.id.ivDeleteSearchHistory);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否清空搜索记录？", shadowOf(dialog).getMessage().toString());
        // The confirmation cannot be dismissed by tapping outside it; only its buttons decide.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button keeps the history.
        assertEquals(Arrays.asList("裙子"), history(search));
        click(search, R.id.ivDeleteSearchHistory);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so whatever the positive button posted runs before the history
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<String>(), history(search));
        assertEquals(View.GONE, search.findViewById(R.id.clSearchHistory).getVisibility());
        visit.pause().stop().destroy();
        // A new visit confirms that the clearing was stored and not only shown.
        assertEquals(new ArrayList<String>(), history(searchScreen().get()));
    }

    @Test
    public void keywordResultsAreSortedPagedAndLeadBackToSearch() {
        SearchWordActivity results = launch(SearchWordActivity.class, new Intent().putExtra("type", "店"));
        assertEquals("店", text(results, R.id.tvToolBarTitle));
        // goods reads the adapter's data, so counts include items that are off screen. The first
        // page holds 10 and the load-more adds 3, making 13.
        waitUntil(() -> goods(results).size() == 10);
        assertEquals("夏季新款碎花连衣裙 收腰显瘦中长款", goods(results).get(0));
        ((TwinklingRefreshLayout) results.findViewById(R.id.mRefreshLayout)).startLoadMore();
        waitUntil(() -> goods(results).size() == 13);

        TabLayout tabs = results.findViewById(R.id.mTabLayout);
        // Tabs 1 and 2 reorder the same keyword's goods, and tab 0 brings back the first order.
        // Waiting on a title at a known position shows that the new order has loaded.
        tabs.getTabAt(1).select();
        waitUntil(() -> goods(results).size() == 10 && goods(results).get(1).startsWith("补水保湿面膜"));
        assertEquals("手撕面包 早餐整箱 1000g", goods(results).get(0));
        tabs.getTabAt(2).select();
        waitUntil(() -> goods(results).get(1).startsWith("纯棉宽松短袖T恤"));
        tabs.getTabAt(0).select();
        waitUntil(() -> goods(results).get(0).startsWith("夏季新款碎花连衣裙"));

        // The right button of the results toolbar leads back to the search screen.
        click(results, R.id.ivRightBtn);
        assertEquals(SearchActivity.class.getName(), started(results).getComponent().getClassName());
    }

    @Test
    public void keywordResultsWithoutMatchOrKeyword() {
        // Without a "type" extra the screen closes at once.
        assertTrue(launch(SearchWordActivity.class).isFinishing());
        SearchWordActivity none = launch(SearchWordActivity.class, new Intent().putExtra("type", "不存在的东西"));
        waitUntil(() -> "暂无相关商品".equals(tip(none)));

        // goods without a coupon are found only from the recharge pages (charge=true)
        SearchWordActivity coupons = launch(SearchWordActivity.class, new Intent().putExtra("type", "话费"));
        // Without the charge flag, this keyword finds nothing.
        waitUntil(() -> "暂无相关商品".equals(tip(coupons)));
        SearchWordActivity charge = launch(SearchWordActivity.class, new Intent().putExtra("type", "话费").putExtra("charge", true));
        waitUntil(() -> !goods(charge).isEmpty());
    }

    @Test
    public void groupShowsItsGoodsRefreshesAndLoadsMore() {
        GroupGoodsActivity group = launch(GroupGoodsActivity.class,
                new Intent().putExtra("query", "9块9包邮").putExtra("groupId", "19000001"));
        assertEquals("9块9包邮", text(group, R.id.tvToolBarTitle));
        // Six goods make up the whole group, so the load-more below only toasts and the count
        // stays at six.
        waitUntil(() -> goods(group).size() == 6);
        assertEquals("纯棉宽松短袖T恤 女 白色打底衫", goods(group).get(0));
        TwinklingRefreshLayout refresh = group.findViewById(R.id.mRefreshLayout);
        refresh.startLoadMore();
        waitForToast("暂无更多商品");
        assertEquals(6, goods(group).size());
        refresh.startRefresh();
        // The ProgressLayout header is visible during the refresh and hidden once it ends. The
        // count stays at six, so a refresh replaces the data rather than appending.
        assertTrue(shown(refresh, ProgressLayout.class));
        waitUntil(() -> !shown(refresh, ProgressLayout.class));
        assertEquals(6, goods(group).size());

        item(group.findViewById(R.id.mRecyclerView), 1).performClick();
        Intent detail = started(group);
        // The detail screen receives the tapped good as a serializable "good" extra, checked here
        // through its num_iid.
        assertEquals("600000000007", ((OptionalGoodBean.MapDataBean) detail.getSerializableExtra("good")).getNum_iid());
    }

    @Test
    public void unknownOrMissingGroup() {
        // A group query without a groupId closes the screen.
        assertTrue(launch(GroupGoodsActivity.class, new Intent().putExtra("query", "9块9包邮")).isFinishing());
        GroupGoodsActivity group = launch(GroupGoodsActivity.class,
                new Intent().putExtra("query", "没有的组").putExtra("groupId", "1"));
        // An unknown group id shows the empty tip instead of goods.
        waitUntil(() -> "暂无商品".equals(tip(group)));
    }

    @Test
    public void superSearchTabShowsBothGridsAndOpensAShop() {
        MainActivity main = launch(MainActivity.class);
        tab(main.findViewById(R.id.mViewPager), 1).performClick();
        // Tab 1 holds the super search page, and its fragment is found by type among the main
        // screen's fragments.
        View page = fragment(main, SearchFragment.class).getView();
        RecyclerView part1 = page.findViewById(R.id.mRecyclerViewPart1);
        RecyclerView part2 = page.findViewById(R.id.mRecyclerViewPart2);
        // Both grids load independently, so the wait ends only when each holds its four entries.
        waitUntil(() -> part1.getAdapter().getItemCount() == 4 && part2.getAdapter().getItemCount() == 4);
        assertEquals("淘宝", label(part1, 0, R.id.tvTypeItem));
        assertEquals("平均返利30%", label(part1, 0, R.id.tvTypeItemTip));
        assertEquals("唯品会", label(part2, 1, R.id.tvTypeItem));
        assertEquals("平均返利12%", label(part2, 1, R.id.tvTypeItemTip));

        item(part2, 1).performClick();
        Intent shop = started(main);
        assertEquals(ShopWebViewActivity.class.getName(), shop.getComponent().getClassName());
        // Tapping a grid entry opens the web screen with that entry's address and name as extras.
        assertEquals("https://shop.vendor.example/vip", shop.getStringExtra("url"));
        assertEquals("唯品会", shop.getStringExtra("name"));
        page.findViewById(R.id.TopSearch).performClick();
        assertEquals(SearchActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void copiedTextIsOfferedForAGoodsSearch() {
        // The clip ends with a newline, and the prompt and the search both use the text without
        // it.
        clipboard().setPrimaryClip(ClipData.newPlainText("", "蓝牙耳机 降噪\n"));
        MainActivity main = launch(MainActivity.class);
        // The prompt appears on launch because the clipboard already holds text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ClipGoodSearchDialog && dialog.isShowing());
        assertEquals("蓝牙耳机 降噪", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.tvSearch).performClick();
        assertFalse(dialog.isShowing());
        assertKeyword("蓝牙耳机 降噪", started(main));
    }

    @Test
    public void clipPromptComesOncePerTextAndCancels() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Nothing is on the clipboard at setup, so no prompt is shown.
        assertNull(ShadowDialog.getLatestDialog());
        clipboard().setPrimaryClip(ClipData.newPlainText("", "手机壳"));
        // Pausing and resuming makes the screen look at the clipboard again and offer the new
        // text.
        main.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling closes the prompt without starting a search.
        assertNull(started(main.get()));

        // Clearing the recorded dialog means a null below can only come from no new prompt at all.
        ShadowDialog.reset();
        main.pause().resume();
        // The same text is not offered a second time.
        assertNull(ShadowDialog.getLatestDialog());
        clipboard().setPrimaryClip(ClipData.newPlainText("", "太阳镜"));
        main.pause().resume();
        // New clipboard text brings the prompt back with that text.
        assertEquals("太阳镜", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
    }

    // ---- helpers ----

    private static ActivityController<SearchActivity> searchScreen() {
        // Returns the controller rather than the activity so tests can pause, stop and destroy the
        // visit.
        return Robolectric.buildActivity(SearchActivity.class).setup();
    }

    private static void assertKeyword(String keyword, Intent intent) {
        assertEquals(SearchWordActivity.class.getName(), intent.getComponent().getClassName());
        // A keyword search always opens SearchWordActivity and passes the keyword as the "type"
        // extra.
        assertEquals(keyword, intent.getStringExtra("type"));
    }

    private static List<String> history(SearchActivity search) {
        return labels(search.findViewById(R.id.mSearchHistory));
    }

    private static View hot(SearchActivity search, String tag) {
        ViewGroup hot = search.findViewById(R.id.mSearchHot);
        // The tag must be present: indexOf gives -1 for a missing one, getChildAt then returns
        // null, and the caller's click fails.
        return hot.getChildAt(labels(hot).indexOf(tag));
    }

    private static List<String> labels(ViewGroup flow) {
        List<String> labels = new ArrayList<>();
        // Every child of a flow layout is cast to TextView, so any other child type throws.
        for (int i = 0; i < flow.getChildCount(); i++) labels.add(((TextView) flow.getChildAt(i)).getText().toString());
        return labels;
    }

    /** Titles of the goods listed in the screen's mRecyclerView. */
    private static List<String> goods(android.app.Activity screen) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        for (Object o : ((HomeOtherFraGoodsAdapter) list.getAdapter()).getList()) {
            // Entries that are not goods beans, such as tip rows, are skipped.
            if (o instanceof OptionalGoodBean.MapDataBean) titles.add(((OptionalGoodBean.MapDataBean) o).getTitle());
        }
        return titles;
    }

    /** The tip row's text, or null while goods are listed. */
    private static String tip(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // Only the first row can hold the tip, because the tip replaces the goods.
        TextView tip = item(list, 0).findViewById(R.id.tvPageTip);
        return tip == null ? null : tip.getText().toString();
    }

    private static View item(RecyclerView list, int position) {
        // The position is scrolled to and the looper idled so the holder is bound.
        // findViewHolderForAdapterPosition returns null for a row not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String label(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first fragment of the given type wins; none at all fails the test.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static boolean shown(ViewGroup refresh, Class<?> type) {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            // Only the first child of the given type is checked; if there is none, the test fails.
            if (type.isInstance(refresh.getChildAt(i))) return refresh.getChildAt(i).getVisibility() == View.VISIBLE;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The clipboard is taken from the application context, so tests can set it before any screen
     * exists.
     */
    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
