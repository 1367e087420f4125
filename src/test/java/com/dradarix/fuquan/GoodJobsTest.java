/*
 * Follows a good from search results to its detail screen, and from there to buying from the
 * account balance, sharing a poster and browsing shop pages in ShopWebViewActivity. Purchases
 * cannot finish here, so reaching the trade step is checked through the TRADE_FAILED toast, while
 * balance() reads the account's balance from the server to confirm what a purchase charged. The
 * Gallery shadow records saved pictures and the WeChat shadow records share requests, and load()
 * plays the web engine's part for the shop screen. Tests log in as USER or OWNER to exercise the
 * login and user-level checks.
 */
package com.dradarix.fuquan;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradarix.fuquan.data.bean.OptionalGoodBean;
import com.dradarix.fuquan.ui.adapter.HomeOtherFraGoodsAdapter;
import com.dradarix.fuquan.ui.main.LoginActivity;
import com.dradarix.fuquan.ui.main.MainActivity;
import com.dradarix.fuquan.ui.main.home.good.TaobaoGoodDetailActivity;
import com.dradarix.fuquan.ui.main.home.share.GoodShareActivity;
import com.dradarix.fuquan.ui.main.home.shop.ShopWebViewActivity;
import com.dradarix.fuquan.ui.main.home.word.SearchWordActivity;
import com.dradarix.fuquan.ui.view.BannerView;
import com.dradarix.fuquan.utils.AppUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Both shadows replace their classes for every test in this class.
 */
@Config(shadows = {GoodJobsTest.Gallery.class, AppTestBase.WeChat.class})
public class GoodJobsTest extends AppTestBase {

    // The toast that each purchase ends with once it reaches the trade step, because that service
    // is not available here.
    private static final String TRADE_FAILED = "电商SDK出错,错误码=-1 / 错误消息=trade service not available";
    // The titles the server returns for the goods the tests open, and the shop entry page.
    private static final String DRESS = "夏季新款碎花连衣裙 收腰显瘦中长款";
    private static final String SHIRT = "纯棉宽松短袖T恤 女 白色打底衫";
    private static final String ENTRY = "https://shop.vendor.example/taobao";

    /** The system's gallery: keeps the path of the picture it is given. */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        /**
         * The path of the last picture inserted; it is static, so it carries across tests.
         */
        static String saved;

        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
            // Records the file path and returns a fixed content URI, so the app's save call sees
            // success.
            saved = path;
            return "content://media/external/images/media/1";
        }
    }

    @Test
    public void detailShowsInfoCardDescriptionAndTabs() {
        // With false, only goods with coupons are listed, so the first match has a coupon.
        TaobaoGoodDetailActivity detail = openDetail("碎花连衣裙", false);
        // The bottom button label for a good with a coupon; without one it differs (see
        // goodWithoutCouponIsBoughtDirectly).
        assertEquals("领券购买", texts(detail.findViewById(R.id.clBotOp2), R.id.tvGoodCouponPrice));
        RecyclerView list = detail.findViewById(R.id.mRecyclerView);
        // Two rows: the info card at 0 and the description at 1.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(3, ((BannerView) card.findViewById(R.id.mBanner)).getImageUrls().size());
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 0); // the card bound again
        assertEquals("3 images and a copy at each end", 5, ((ViewPager) card.findViewById(R.id.mViewPager)).getAdapter().getCount());
        // texts joins the labels with "|"; the name carries five leading spaces before the title.
        assertEquals("     " + DRESS + "|月销5231|淘宝价 ¥89.00|69.00|20元优惠券|使用期限：2025-01-01 - 2030-12-31|赚 69.00福气",
                texts(card, R.id.tvGoodName, R.id.tvGoodVolume, R.id.tvGoodTaobaoPrice, R.id.tvGoodCouponPrice, R.id.tvGoodCoupon,
                        R.id.tvCouponSchedule, R.id.tvGoodJifen));

        TabLayout tabs = detail.findViewById(R.id.mTabLayout);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Tapping a tab's custom view scrolls the list, so the wait is for the description row to
        // become fully visible.
        tabs.getTabAt(1).getCustomView().performClick();
        waitUntil(() -> layout.findLastCompletelyVisibleItemPosition() == 1);
        View description = layout.findViewByPosition(1);
        // The description is loaded as HTML, with one img tag per detail image.
        String html = shadowOf((WebView) description.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data;
        for (int i = 1; i <= 3; i++) assertTrue(html.contains("<img src=\"http://images.example/goods/600000000001_" + i + ".jpg\"/>"));
        assertEquals("花语女装旗舰店", texts(description, R.id.tvShopName));
        tabs.getTabAt(0).getCustomView().performClick();
        // Back on tab 0, the card must be scrolled right to the top.
        waitUntil(() -> layout.findViewByPosition(0) != null && layout.findViewByPosition(0).getTop() == 0);
    }

    @Test
    public void ordinaryUserPaysTheCouponFromBalanceAndMePageRefreshes() {
        loginAs(USER);
        MainActivity main = launch(MainActivity.class);
        // Tab 2 of MainActivity shows the balance, which starts at 25.00.
        tab(main.findViewById(R.id.mViewPager), 2).performClick();
        waitUntil(() -> "25.00".equals(text(main, R.id.tvExtraMoney)));
        TaobaoGoodDetailActivity detail = openDetail("碎花连衣裙", false);

        // With a coupon, buying first asks for confirmation, naming the 20 taken from the balance.
        click(detail, R.id.clBotOp2);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此操作不可撤销，请确认余额20元兑换此产品", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The trade step fails, but the balance has already been charged: 25.00 - 20 = 5.00.
        waitForToast(TRADE_FAILED);
        // The MainActivity still open updates its balance on its own, without relaunching.
        waitUntil(() -> "5.00".equals(text(main, R.id.tvExtraMoney)));

        click(detail, R.id.clBotOp2);
        // A second attempt with 5.00 left is refused, and the server still reports 5.00.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("余额不足，请充值");
        assertEquals("5.00", balance());
    }

    @Test
    public void goodWithoutCouponIsBoughtDirectly() {
        loginAs(USER);
        // true lifts the coupon filter, so the first match here is a good without a coupon.
        TaobaoGoodDetailActivity detail = openDetail("高腰百褶半身裙子", true);
        assertEquals("立即购买", texts(detail.findViewById(R.id.clBotOp2), R.id.tvGoodCouponPrice));
        RecyclerView list = detail.findViewById(R.id.mRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("淘宝价 ¥89.00|49.00|赚 49.00福气", texts(card, R.id.tvGoodTaobaoPrice, R.id.tvGoodCouponPrice, R.id.tvGoodJifen));
        // With no coupon, the coupon box is hidden and the price row shows the full price.
        assertEquals(View.GONE, card.findViewById(R.id.clGoodCoupon).getVisibility());
        // No confirmation dialog: the click goes straight to the trade step, and the balance stays
        // at 25.00.
        click(detail, R.id.clBotOp2);
        assertEquals(TRADE_FAILED, ShadowToast.getTextOfLatestToast());
        assertEquals("25.00", balance());
    }

    @Test
    public void buyingAndSharingAskForLoginAndUserLevel() {
        TaobaoGoodDetailActivity detail = openDetail("碎花连衣裙", false);
        RecyclerView list = detail.findViewById(R.id.mRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Not logged in, both the coupon box and the share button start LoginActivity; started()
        // gives one intent per call, so the second check sees the second start.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clGoodCoupon).performClick();
        assertEquals(LoginActivity.class.getName(), started(detail).getComponent().getClassName());
        click(detail, R.id.clBotOp3);
        assertEquals(LoginActivity.class.getName(), started(detail).getComponent().getClassName());

        loginAs(USER);
        // Logged in as USER, sharing is refused with a toast and no screen starts.
        click(detail, R.id.clBotOp3);
        assertEquals("用户等级不支持分享", ShadowToast.getTextOfLatestToast());
        assertNull(started(detail));

        loginAs(OWNER);
        // As OWNER, buying reaches the trade step.
        click(detail, R.id.clBotOp2);
        assertEquals(TRADE_FAILED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerMakesSharePosterAndShares() throws Exception {
        loginAs(OWNER);
        TaobaoGoodDetailActivity detail = openDetail("碎花连衣裙", false);
        click(detail, R.id.clBotOp3);
        // The share screen is launched with the intent the detail screen sent.
        GoodShareActivity share = launch(GoodShareActivity.class, started(detail));
        // Asks the server for the share code with the same text, url and logo as the screen, so
        // that the expected text can be built.
        HashMap<String, String> word = new HashMap<>();
        word.put("text", DRESS);
        word.put("url", "https://shop.vendor.example/coupon/edetail?id=600000000001");
        word.put("logo", "https://images.example/goods/600000000001_1.jpg");
        String code = call("app/TaobaoItem/word", word).getAsJsonObject("result").getAsJsonObject("list").getAsJsonObject("data").get("model").getAsString();
        // The expected share text: the title, the price, the price after the coupon, a separator,
        // the copy instruction and then the code.
        String shareText = "【" + DRESS + "】\n【在售价】89.00元\n【券后价】69.00元\n--------------------\n复制这条消息\n" + code + ",打开【手机淘宝】查看详情";
        waitUntil(() -> text(share, R.id.tvShareText).equals(shareText));
        assertEquals(DRESS, text(share, R.id.tvGoodName));
        // A non-zero width shows that the poster was laid out.
        assertTrue(share.findViewById(R.id.clTopTitle).getWidth() > 0);
        // The QR code is read back from the image view's pixels with ZXing; its text must be the
        // register URL carrying the encoded code and the picture path.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.ivQrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("http://share.example/app/Register/share.html?command=" + URLEncoder.encode(code, "UTF-8") + "&picPath=https%3A%2F%2Fimages.example%2Fgoods%2F600000000001_1.jpg",
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // Copying puts exactly the share text on the clipboard.
        click(share, R.id.clCopyText);
        assertEquals("分享文字已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shareText, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(share, R.id.clSavePic);
        waitForToast("图片已保存");
        // The gallery shadow received a file path, and that file must exist and be non-empty.
        assertTrue(new File(Gallery.saved).length() > 0);

        for (int scene = 0; scene < 2; scene++) {
            // Reset before each round, so the checks below see only this share.
            WeChat.sent = null;
            ShadowToast.reset();
            click(share, R.id.tvRightBtn);
            // The right toolbar button opens a sheet; scene 0 taps the chat target and scene 1 the
            // timeline target.
            ShadowDialog.getLatestDialog().findViewById(scene == 0 ? R.id.clShareWechat : R.id.clShareCircle).performClick();
            waitUntil(() -> WeChat.sent != null);
            assertEquals(scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, WeChat.sent.scene);
            assertTrue(WeChat.sent.message.mediaObject instanceof WXImageObject);
            // Sharing copies the text again, shown by a fresh toast after the reset.
            assertEquals("分享文字已复制", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shopWebViewFindsTheCouponOfTheItemPageAndGoesBack() {
        loginAs(OWNER);
        // The entry page and a name; the title shows the name until an item page supplies its own.
        ShopWebViewActivity shop = launch(ShopWebViewActivity.class, new Intent().putExtra("url", ENTRY).putExtra("name", "淘宝"));
        WebView web = shop.findViewById(R.id.mWebView);
        assertEquals(ENTRY, shadowOf(web).getLastLoadedUrl());
        // The page load of the entry page, which keeps the bottom bar hidden.
        load(shop, ENTRY);
        assertEquals(View.GONE, shop.findViewById(R.id.clBotContainer).getVisibility());
        // An item page brings up the find-coupon button.
        load(shop, "https://detail.tmall.com/item.htm?id=600000000003");
        assertEquals("一键找券查福气", text(shop, R.id.tvFindCoupon));
        // The title switches to the good's title once it has been fetched.
        waitUntil(() -> text(shop, R.id.tvToolBarTitle).equals(SHIRT));
        click(shop, R.id.tvFindCoupon);
        waitUntil(() -> shop.findViewById(R.id.clCouponResult).getVisibility() == View.VISIBLE);
        // For this good: share earnings of 24.90 and a coupon of 5, the same figures DataLayerTest
        // gets from the search.
        assertEquals("分享赚24.90福气|领5元券", texts(shop.getWindow().getDecorView(), R.id.tvShareGood, R.id.tvGetCoupon));
        // Sharing hands the found good on as the "good" extra.
        click(shop, R.id.tvShareGood);
        OptionalGoodBean.MapDataBean good = (OptionalGoodBean.MapDataBean) started(shop).getSerializableExtra("good");
        assertEquals(SHIRT, good.getTitle());

        // There are two history entries, so back goes back once in the web view, and the screen
        // returns to the entry's name with the bar hidden.
        shop.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals("淘宝", text(shop, R.id.tvToolBarTitle));
        assertEquals(View.GONE, shop.findViewById(R.id.clBotContainer).getVisibility());
        // With nothing left to go back to, back finishes the activity.
        shop.onBackPressed();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void backDuringTheNameFetchLeavesNoStaleName() {
        // A TestScheduler replaces the io scheduler, so background work runs only when
        // triggerActions is called.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            ShopWebViewActivity shop = launch(ShopWebViewActivity.class, new Intent().putExtra("url", ENTRY).putExtra("name", "淘宝"));
            load(shop, ENTRY);
            load(shop, "https://detail.tmall.com/item.htm?id=600000000003");
            // Back is pressed while the first item's name fetch is still held.
            shop.onBackPressed();
            io.triggerActions(); // the page of the item left behind comes in now
            waitUntil(() -> true);
            // A second item; its fetched name must be the one that ends up in the title.
            load(shop, "https://detail.tmall.com/item.htm?id=610000000001");
            io.triggerActions();
            waitUntil(() -> text(shop, R.id.tvToolBarTitle).equals("复古黄铜台灯 卧室床头"));
        } finally {
            // Restores the default schedulers for later tests.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void shopWebViewSaysWhenNotPromotedAndBuysFromBalance() {
        loginAs(USER);
        ShopWebViewActivity shop = launch(ShopWebViewActivity.class, new Intent().putExtra("url", ENTRY).putExtra("name", "淘宝"));
        load(shop, "https://detail.tmall.com/item.htm?id=610000000001");
        waitUntil(() -> text(shop, R.id.tvToolBarTitle).equals("复古黄铜台灯 卧室床头"));
        click(shop, R.id.tvFindCoupon);
        // An item the server has no promotion for: the button text changes instead of the result
        // panel opening.
        waitUntil(() -> text(shop, R.id.tvFindCoupon).equals("该商品未参与推广，请换个试试"));

        load(shop, "https://detail.tmall.com/item.htm?id=600000000003");
        waitUntil(() -> text(shop, R.id.tvToolBarTitle).equals(SHIRT));
        click(shop, R.id.tvFindCoupon);
        waitUntil(() -> shop.findViewById(R.id.clCouponResult).getVisibility() == View.VISIBLE);
        click(shop, R.id.tvShareGood);
        // USER may not share, but may still take the coupon.
        assertEquals("用户等级不支持分享", ShadowToast.getTextOfLatestToast());
        click(shop, R.id.tvGetCoupon);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation names the coupon's 5, taken from the balance.
        assertEquals("此操作不可撤销，请确认余额5元兑换此产品", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(TRADE_FAILED);
        // 25.00 - 5 = 20.00, charged even though the trade step fails.
        assertEquals("20.00", balance());
    }

    /** The web engine's part: the page at url has loaded. */
    private static void load(ShopWebViewActivity shop, String url) {
        WebView web = shop.findViewById(R.id.mWebView);
        // Pushing the URL into the shadow's history first is what lets onBackPressed find a page
        // to go back to.
        shadowOf(web).pushEntryToHistory(url);
        // The same order as a real load (started, progress 100, finished); both clients must
        // already be set on the web view.
        web.getWebViewClient().onPageStarted(web, url, null);
        web.getWebChromeClient().onProgressChanged(web, 100);
        web.getWebViewClient().onPageFinished(web, url);
    }

    /** The detail page of the first good found for the keyword, opened from its search results (any: goods without coupon too). */
    private static TaobaoGoodDetailActivity openDetail(String keyword, boolean any) {
        // Setting "charge" to true lifts the coupon filter.
        SearchWordActivity search = launch(SearchWordActivity.class, new Intent().putExtra("type", keyword).putExtra("charge", any));
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        // Waits until the first row is a good rather than a tip, and is bound to a view holder
        // that can be tapped.
        waitUntil(() -> ((HomeOtherFraGoodsAdapter) list.getAdapter()).getList().get(0) instanceof OptionalGoodBean.MapDataBean
                && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail activity is launched with the intent that the tap started.
        return launch(TaobaoGoodDetailActivity.class, started(search));
    }

    private String balance() {
        HashMap<String, String> map = new HashMap<>();
        // The token is read under the key "token", or is empty if there is none.
        map.put("token", AppUtils.INSTANCE.getString("token", ""));
        // credit1 is the value the tests compare as the balance, for example "25.00" before any
        // purchase.
        return call("app/Seller/index", map).getAsJsonObject("result").getAsJsonObject("list").getAsJsonObject("info").get("credit1").getAsString();
    }

    private static String texts(View root, int... ids) {
        StringBuilder sb = new StringBuilder();
        // Joins the labels with "|", with no separator before the first; throws if an id is
        // missing or is not a TextView.
        for (int id : ids) sb.append(sb.length() > 0 ? "|" : "").append(((TextView) root.findViewById(id)).getText());
        return sb.toString();
    }
}
