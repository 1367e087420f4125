/*
 * Drives the recharge screen and the messages screen as a user would. ChargeActivity holds three
 * pager pages, phone at 0, video membership at 1 and QQ at 2; the tests move between them with the
 * page buttons and with simulated drags, and tell which label is highlighted by its text colour.
 * Each search button starts SearchWordActivity with the built keyword in the "type" extra, and the
 * tests relaunch that intent to see the goods the server returns. The private helpers at the end
 * find page fragments, drag the pager, tap list rows and wait for lists to fill or stop loading.
 */
package com.dradarix.fuquan;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradarix.fuquan.data.bean.OptionalGoodBean;
import com.dradarix.fuquan.data.bean.PageTipBean;
import com.dradarix.fuquan.ui.adapter.HomeOtherFraGoodsAdapter;
import com.dradarix.fuquan.ui.dialog.BotLocationDialog;
import com.dradarix.fuquan.ui.main.home.charge.ChargeActivity;
import com.dradarix.fuquan.ui.main.home.charge.PhoneFragment;
import com.dradarix.fuquan.ui.main.home.charge.QQFragment;
import com.dradarix.fuquan.ui.main.home.charge.VideoVipFragment;
import com.dradarix.fuquan.ui.main.home.good.TaobaoGoodDetailActivity;
import com.dradarix.fuquan.ui.main.home.message.MessageActivity;
import com.dradarix.fuquan.ui.main.home.word.SearchWordActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recharge centre and its three pages, and the messages screen. */
public class ChargeMessageJobsTest extends AppTestBase {

    @Test
    public void chargeCentreMovesBetweenItsThreePagesByButtonAndSwipe() {
        ChargeActivity charge = launch(ChargeActivity.class);
        ViewPager pager = charge.findViewById(R.id.mViewPager);
        assertEquals("充值中心", text(charge, R.id.tvToolBarTitle));
        assertEquals(3, pager.getAdapter().getCount());
        // The phone page is the one selected at launch.
        assertTrue(highlighted(charge, R.id.tvChargePhone));

        click(charge, R.id.clChargeQQ);
        // The button jumps straight to page 2, without stopping on page 1.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(highlighted(charge, R.id.tvChargeQQ));
        assertFalse(highlighted(charge, R.id.tvChargePhone));

        // A single drag, from page 2 back to page 1.
        swipe(pager, 1);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(highlighted(charge, R.id.tvChargeVideoVip));
        assertFalse(highlighted(charge, R.id.tvChargeQQ));

        click(charge, R.id.clChargePhone);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(highlighted(charge, R.id.tvChargePhone));
        assertFalse(highlighted(charge, R.id.tvChargeVideoVip));
    }

    // The defaults search 北京移动100元 without the coupon filter
    @Test
    public void phoneRechargeSearchFindsGoodsWithoutCoupon() {
        ChargeActivity charge = launch(ChargeActivity.class);
        View phone = page(charge, PhoneFragment.class);
        assertEquals("北京市", ((TextView) phone.findViewById(R.id.tvLocation)).getText().toString());
        phone.findViewById(R.id.tvGoSearch).performClick();
        Intent search = started(charge);
        // started() takes the intent the search button sent; with nothing chosen, the page builds
        // its default keyword.
        assertEquals("北京移动100元", search.getStringExtra("type"));

        // Relaunching with the very intent the page sent keeps all its extras, "charge" among
        // them.
        SearchWordActivity words = launch(SearchWordActivity.class, search);
        assertEquals("北京移动100元", text(words, R.id.tvToolBarTitle));
        List<Object> goods = goods(words.findViewById(R.id.mRecyclerView));
        assertEquals(1, goods.size());
        assertTrue(((OptionalGoodBean.MapDataBean) goods.get(0)).getTitle().startsWith("北京移动100元话费充值"));

        // the same keyword from the search box keeps the coupon filter, and this good has no coupon
        SearchWordActivity plain = launch(SearchWordActivity.class, new Intent().putExtra("type", "北京移动100元"));
        // Without a "charge" extra, the list holds a single tip row, whose text is compared.
        assertEquals("暂无相关商品", ((PageTipBean) goods(plain.findViewById(R.id.mRecyclerView)).get(0)).getTip());
    }

    // Carrier, data size and province make the keyword; the province sheet shows full names
    @Test
    public void phoneRechargeKeywordFollowsCarrierSizeAndProvince() {
        ChargeActivity charge = launch(ChargeActivity.class);
        View phone = page(charge, PhoneFragment.class);
        // Carrier first, then the size tab, then the size row at position 5 of the page's list.
        phone.findViewById(R.id.tvSelectUnicom).performClick();
        phone.findViewById(R.id.tvChargeFlow).performClick();
        pick(phone.findViewById(R.id.mRecyclerView), 5);
        // a second tap on the active size tab keeps the pick
        phone.findViewById(R.id.tvChargeFlow).performClick();

        phone.findViewById(R.id.clSelectLocation).performClick();
        // The province sheet is the latest dialog shown.
        BotLocationDialog sheet = (BotLocationDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView provinces = sheet.findViewById(R.id.mRecyclerView);
        assertEquals(30, provinces.getAdapter().getItemCount());
        // Row 28 of 30; tapping a row also closes the sheet.
        pick(provinces, 28);
        assertFalse(sheet.isShowing());
        assertEquals("新疆维吾尔族自治区", ((TextView) phone.findViewById(R.id.tvLocation)).getText().toString());

        phone.findViewById(R.id.tvGoSearch).performClick();
        Intent search = started(charge);
        assertEquals("新疆联通3G", search.getStringExtra("type"));
        // The phone page sets "charge" to true, which phoneRechargeSearchFindsGoodsWithoutCoupon
        // shows to lift the coupon filter.
        assertTrue(search.getBooleanExtra("charge", false));
    }

    @Test
    public void videoMembershipSearchUsesProviderAndDuration() {
        ChargeActivity charge = launch(ChargeActivity.class);
        // Moves to page 1 before its fragment's view is looked up.
        click(charge, R.id.clChargeVideoVip);
        View video = page(charge, VideoVipFragment.class);
        video.findViewById(R.id.tvGoSearch).performClick();
        // With nothing chosen, the page searches with its default provider and duration.
        assertEquals("爱奇艺会员1个月", started(charge).getStringExtra("type"));

        video.findViewById(R.id.clTencent).performClick();
        video.findViewById(R.id.tvThreeMonth).performClick();
        video.findViewById(R.id.tvGoSearch).performClick();
        Intent search = started(charge);
        assertEquals("腾讯视频会员3个月", search.getStringExtra("type"));

        SearchWordActivity words = launch(SearchWordActivity.class, search);
        List<Object> goods = goods(words.findViewById(R.id.mRecyclerView));
        // Checks the first good the server returns for that keyword.
        assertEquals("600000000036", ((OptionalGoodBean.MapDataBean) goods.get(0)).getNum_iid());
    }

    @Test
    public void qqPageListsGoodsRefreshesLoadsMoreAndOpensDetail() {
        ChargeActivity charge = launch(ChargeActivity.class);
        // swipe moves one page per drag, so going from page 0 to page 2 takes two drags.
        swipe(charge.findViewById(R.id.mViewPager), 2);
        View qq = page(charge, QQFragment.class);
        RecyclerView list = qq.findViewById(R.id.mRecyclerView);
        List<Object> goods = goods(list);
        assertEquals(3, goods.size());
        assertEquals("QQ币100个 Q币充值 自动到账", ((OptionalGoodBean.MapDataBean) goods.get(0)).getTitle());

        TwinklingRefreshLayout refresh = qq.findViewById(R.id.mRefreshLayout);
        // Load more and refresh each run asynchronously; loading() turns false once the layout
        // hides its indicator views.
        refresh.startLoadMore();
        waitUntil(() -> !loading(refresh));
        // The count stays at 3 after both: load more adds nothing, and refresh replaces the rows
        // rather than appending.
        assertEquals(3, ((HomeOtherFraGoodsAdapter) list.getAdapter()).getList().size());
        refresh.startRefresh();
        waitUntil(() -> !loading(refresh));
        assertEquals(3, ((HomeOtherFraGoodsAdapter) list.getAdapter()).getList().size());

        // Row 1 is the second good; tapping it starts the detail screen with that good as the
        // serializable "good" extra.
        pick(list, 1);
        Intent detail = started(charge);
        assertEquals(TaobaoGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600000000031", ((OptionalGoodBean.MapDataBean) detail.getSerializableExtra("good")).getNum_iid());
    }

    // Without a network the page says so in its list
    @Test
    public void qqPageWithoutNetworkShowsWhy() {
        // Pointing the base URL at port 1 before launch makes the page's request fail to connect;
        // startServer sets the property again before the next test.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        ChargeActivity charge = launch(ChargeActivity.class);
        click(charge, R.id.clChargeQQ);
        List<Object> rows = goods(page(charge, QQFragment.class).findViewById(R.id.mRecyclerView));
        assertEquals("网络连接失败", ((PageTipBean) rows.get(0)).getTip());
    }

    @Test
    public void messagesShowTwoTabsEachWithoutMessages() {
        MessageActivity messages = launch(MessageActivity.class);
        assertEquals("消息", text(messages, R.id.tvToolBarTitle));
        TabLayout tabs = messages.findViewById(R.id.mTabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("消费提醒", tabs.getTabAt(0).getText().toString());
        assertEquals("系统消息", tabs.getTabAt(1).getText().toString());
        ViewPager pager = messages.findViewById(R.id.mViewPager);
        for (int i = 0; i < 2; i++) {
            tabs.getTabAt(i).select();
            // Idles once so that the tab selection reaches the pager.
            waitUntil(() -> true);
            assertEquals(i, pager.getCurrentItem());
            // Fragments are looked up by index i, which relies on the manager listing them in page
            // order.
            Fragment page = messages.getSupportFragmentManager().getFragments().get(i);
            RecyclerView list = page.getView().findViewById(R.id.mRecyclerView);
            // Each list has one row, the tip, because neither has messages.
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("暂无消息", ((TextView) list.getChildAt(0).findViewById(R.id.tvPageTip)).getText().toString());
        }
    }

    private static boolean highlighted(ChargeActivity charge, int id) {
        // A label counts as highlighted only when its current colour equals the selected-text
        // colour resource exactly.
        return ((TextView) charge.findViewById(id)).getCurrentTextColor()
                == ContextCompat.getColor(charge, R.color.act_charge_select_text_color);
    }

    private static View page(ChargeActivity charge, Class<? extends Fragment> type) {
        for (Fragment f : charge.getSupportFragmentManager().getFragments()) {
            // The first fragment of the type wins; its view is null if it has not been created
            // yet.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type + " not shown");
    }

    /** A finger drag across most of the pager's width, towards the given page. */
    private static void swipe(ViewPager pager, int to) {
        // Loops one page per drag until the target is reached; a pager of zero width is never
        // moved, so the pager must already be laid out.
        while (pager.getCurrentItem() != to) {
            // A negative offset drags the content left, which moves forward: from page 0 to page 2
            // the step is -1 on both passes.
            int step = to > pager.getCurrentItem() ? -1 : 1;
            pager.beginFakeDrag();
            // Drags 70% of the width, far past half a page, so the pager settles on the
            // neighbouring page.
            pager.fakeDragBy(step * pager.getWidth() * 0.7f);
            pager.endFakeDrag();
            // let the settle animation run out, as drawing frames would
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // computeScroll, which drawing would normally call, moves the pager to where its
            // scroller has got to.
            pager.computeScroll();
            pager.computeScroll();
            waitUntil(() -> true);
        }
    }

    private static void pick(RecyclerView list, int position) {
        // Rows that are off screen have no view holder until they are scrolled into view.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idles once so that work posted by the click runs.
        waitUntil(() -> true);
    }

    /** The goods the list shows once its first page has come in. */
    private static List<Object> goods(RecyclerView list) {
        // Assumes the adapter is a HomeOtherFraGoodsAdapter that already holds at least one row,
        // or get(0) throws.
        HomeOtherFraGoodsAdapter adapter = (HomeOtherFraGoodsAdapter) list.getAdapter();
        // The list is ready when its first row is a good, or a tip row with status 1; any other
        // tip row counts as still loading.
        waitUntil(() -> !(adapter.getList().get(0) instanceof PageTipBean) || ((PageTipBean) adapter.getList().get(0)).getStatus() == 1);
        // Returns a copy, so later refreshes do not change what the test checks.
        return new ArrayList<>(adapter.getList());
    }

    private static boolean loading(TwinklingRefreshLayout refresh) {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            // The first child is taken as the content; any other visible child means a refresh or
            // load-more indicator is showing.
            if (refresh.getChildAt(i) != refresh.getChildAt(0) && refresh.getChildAt(i).getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }
}
