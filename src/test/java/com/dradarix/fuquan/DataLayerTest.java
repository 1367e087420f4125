/*
 * Calls RemoteDataSource's requests directly, with maps signed the way the screens sign them, and
 * reads the LiveData each one returns until it settles on Content or Error. The assertions check
 * how answers become beans: coupon texts parsed into prices, group goods mapped onto the search
 * bean, home pictures sorted into parts, search sites split by type, and server failure messages
 * carried into the error. One test rewrites the seed and restarts the server so that a malformed
 * coupon fails the stream. Another checks ChangeUrlInterceptor on its own, with a fake network
 * step.
 */
package com.dradarix.fuquan;

import android.arch.lifecycle.LiveData;

import com.dradarix.fuquan.data.bean.GroupGoodBean;
import com.dradarix.fuquan.data.bean.HomePageBean;
import com.dradarix.fuquan.data.bean.OptionalGoodBean;
import com.dradarix.fuquan.data.bean.PageStatus;
import com.dradarix.fuquan.data.bean.ResultBean;
import com.dradarix.fuquan.data.bean.SuperSearchBean;
import com.dradarix.fuquan.data.bean.ViewDataBean;
import com.dradarix.fuquan.data.remote.ChangeUrlInterceptor;
import com.dradarix.fuquan.data.remote.RemoteDataSource;
import com.dradarix.fuquan.utils.AppUtils;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** RemoteDataSource against the stand-in server, observed as the screens observe it. */
public class DataLayerTest extends AppTestBase {
    /**
     * A single shared instance for every test, taken from the companion's getInstance.
     */
    private static final RemoteDataSource SOURCE = RemoteDataSource.Companion.getInstance();

    @Test
    public void optionalSearchParsesCouponsIntoPrices() {
        // signed() takes name-value pairs; here "iscoupon" is "0".
        ViewDataBean<ResultBean<OptionalGoodBean>> answer = settle(SOURCE.optionalSearch(signed("pageNo", "1", "words", "棉舍女装店", "iscoupon", "0")));
        assertEquals(PageStatus.Content, answer.getStatus());
        // The path through the wrappers: ViewDataBean data, then ResultBean data, then the list's
        // result_list.map_data.
        List<OptionalGoodBean.MapDataBean> goods = answer.getData().getData().getList().getResult_list().getMap_data();
        assertEquals(2, goods.size());
        OptionalGoodBean.MapDataBean tee = goods.get(0), skirt = goods.get(1);
        assertEquals("满20元减5元", tee.getCoupon_info());
        // The reduction amount in coupon_info, 5, becomes coupon_price, and the test expects a
        // final price of 24.90.
        assertEquals("5", tee.getCoupon_price());
        assertEquals("24.90", tee.getCoupon_final_price());
        assertEquals("https://shop.vendor.example/coupon/edetail?id=600000000003", tee.getCoupon_share_url());
        assertEquals("https://detail.tmall.com/item.htm?id=600000000003", tee.getUrl());
        // no coupon: nothing parsed
        assertEquals("", skirt.getCoupon_price());
        assertEquals("", skirt.getCoupon_final_price());
        assertEquals("https://detail.tmall.com/item.htm?id=600000000004", skirt.getUrl());
    }

    @Test
    public void groupGoodsTakeTheSearchFieldNamesAndPrices() {
        ViewDataBean<ResultBean<GroupGoodBean>> answer = settle(SOURCE.getGroupGoods(signed("pageNo", "1", "favoriteid", "19000001", "adzoneid", "1")));
        assertEquals(PageStatus.Content, answer.getStatus());
        // Group answers arrive under results.uatm_tbk_item but hold the same MapDataBean as search
        // goods, with the same coupon fields filled in.
        List<OptionalGoodBean.MapDataBean> goods = answer.getData().getData().getList().getResults().getUatm_tbk_item();
        assertEquals(6, goods.size());
        OptionalGoodBean.MapDataBean tee = goods.get(0), phoneCase = goods.get(4);
        assertEquals("5", tee.getCoupon_price());
        assertEquals("24.90", tee.getCoupon_final_price());
        assertEquals("https://shop.vendor.example/coupon/edetail?id=600000000003", tee.getCoupon_share_url());
        assertEquals("https://detail.tmall.com/item.htm?id=600000000003", tee.getUrl());
        // The fifth good carries a coupon of 3, with a final price of 6.90.
        assertEquals("3", phoneCase.getCoupon_price());
        assertEquals("6.90", phoneCase.getCoupon_final_price());
    }

    @Test
    public void couponTextWithoutAnAmountEndsTheStreamWithAnError() throws Exception {
        // Swaps the coupon text in the seed for one without a reduction amount, then restarts the
        // server on the rewritten copy.
        serveSeedWith("满20元减5元", "满20元可用");
        // Both requests whose answers include the rewritten good end as Error, not as Content with
        // empty prices.
        assertEquals(PageStatus.Error, settle(SOURCE.optionalSearch(signed("pageNo", "1", "words", "棉舍女装店", "iscoupon", "0"))).getStatus());
        assertEquals(PageStatus.Error, settle(SOURCE.getGroupGoods(signed("pageNo", "1", "favoriteid", "19000001", "adzoneid", "1"))).getStatus());
        // the other groups still come through
        assertEquals(PageStatus.Content, settle(SOURCE.getGroupGoods(signed("pageNo", "1", "favoriteid", "19000003", "adzoneid", "1"))).getStatus());
    }

    @Test
    public void homePicturesAreSortedByCateWithBannerColours() {
        // loadHomePage needs no fields, so signed() adds only timestamp, sign and param.
        ViewDataBean<ResultBean<HomePageBean>> answer = settle(SOURCE.loadHomePage(signed()));
        assertEquals(PageStatus.Content, answer.getStatus());
        HomePageBean home = answer.getData().getData();
        // part2 holds three entries, matching the three banner images below.
        assertEquals(3, home.getPart2().size());
        assertEquals("[http://shop.example/upload/banner/1.jpg, http://shop.example/upload/banner/2.jpg, http://shop.example/upload/banner/3.jpg]",
                home.getBanner().getImages().toString());
        // "ff6a00" gains its "#", "#e5393b" stays, an empty colour falls back
        assertEquals("[#ff6a00, #e5393b, #2d2d2d]", home.getColors().toString());
        assertEquals(8, home.getPart3().size());
        assertEquals("9块9包邮", home.getPart4().get(0).getBannername());
        assertEquals(1, home.getPart4().size());
        assertEquals(4, home.getPart5().size());
        assertEquals("大额券专区", home.getPart6().get(0).getBannername());
        assertEquals(1, home.getPart6().size());
    }

    @Test
    public void superSearchIsSplitByType() {
        ViewDataBean<ResultBean<SuperSearchBean>> answer = settle(SOURCE.superSearch(signed()));
        assertEquals(PageStatus.Content, answer.getStatus());
        SuperSearchBean search = answer.getData().getData();
        // names() leaves a space after each name, hence the trailing space in the expected text.
        assertEquals("淘宝 天猫 天猫超市 聚划算 ", names(search.getType1()));
        assertEquals("京东 唯品会 苏宁易购 当当 ", names(search.getType2()));
    }

    @Test
    public void failureAnswersReachTheErrorBranchWithTheServersMessage() {
        // An unregistered number: the server's own message, not a generic one, must reach
        // getError().
        ViewDataBean<?> answer = settle(SOURCE.mobileLogin(signed("mobile", "13700000003", "pwd", PASSWORD)));
        assertEquals(PageStatus.Error, answer.getStatus());
        assertEquals("用户不存在,请去激活或注册", answer.getError().getMessage());
        // A keyword the server finds nothing for while the coupon filter is on.
        answer = settle(SOURCE.optionalSearch(signed("pageNo", "1", "words", "没有这种东西", "iscoupon", "1")));
        assertEquals(PageStatus.Error, answer.getStatus());
        assertEquals("调用出错，请重新尝试", answer.getError().getMessage());
        // favoriteid "1" is a group the server rejects.
        answer = settle(SOURCE.getGroupGoods(signed("pageNo", "1", "favoriteid", "1", "adzoneid", "1")));
        assertEquals(PageStatus.Error, answer.getStatus());
        assertEquals("参数错误", answer.getError().getMessage());
    }

    @Test
    public void hostSwitchKeepsTheRequestsScheme() throws Exception {
        // An array, so the lambda can hand back the request it saw.
        Request[] sent = new Request[1];
        // ChangeUrlInterceptor runs first; the second interceptor records the request as rewritten
        // and answers with an empty 200, so nothing goes out on the network.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ChangeUrlInterceptor()).addInterceptor(chain -> {
            sent[0] = chain.request();
            return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build();
        }).build();
        // A url_type of "version" moves the request to the update host and drops the header, while
        // the https scheme is kept.
        client.newCall(new Request.Builder().url("https://api.vendor.example/fqversion.json").header("url_type", "version").build()).execute();
        assertEquals("https://update-api.example/fqversion.json", sent[0].url().toString());
        assertNull(sent[0].header("url_type"));
        // Any other url_type leaves the URL untouched.
        client.newCall(new Request.Builder().url("https://api.vendor.example/app/x").header("url_type", "other").build()).execute();
        assertEquals("https://api.vendor.example/app/x", sent[0].url().toString());
    }

    @Test
    public void goodWithoutShopTitleOrPictureCanBeHandedOn() throws Exception {
        // Only num_iid and title are set; every other field stays null.
        OptionalGoodBean.MapDataBean good = new Gson().fromJson("{\"num_iid\":\"1\",\"title\":\"t\"}", OptionalGoodBean.MapDataBean.class);
        // writeObject throws NotSerializableException if the bean, or any non-null field it
        // writes, is not Serializable, so reaching the next line is the check.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(good);
        assertNull(good.getShop_title());
    }

    /** The map as the screens hand it to the ViewModels: the fields, timestamp and sign, and all of them as "param". */
    private static HashMap<String, String> signed(String... fields) {
        HashMap<String, String> map = new HashMap<>();
        // Fields come in name-value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) map.put(fields[i], fields[i + 1]);
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Signed before "sign" and "param" are put, so the sign covers only the fields and the
        // timestamp.
        map.put("sign", AppUtils.INSTANCE.getSign(map));
        // "param" holds every entry put so far, sign included, in descending key order, but never
        // itself.
        map.put("param", new Gson().toJson(new TreeMap<>(map).descendingMap()));
        return map;
    }

    /** Observes the LiveData until it leaves Loading and gives that value. */
    private static <T> ViewDataBean<T> settle(LiveData<ViewDataBean<T>> data) {
        List<ViewDataBean<T>> seen = new ArrayList<>();
        // The observer stays registered, and every value delivered is kept in order, Loading
        // included.
        data.observeForever(seen::add);
        // Looks only at the newest value, so an early Loading is skipped, while a Content followed
        // by Loading keeps waiting.
        waitUntil(() -> !seen.isEmpty() && seen.get(seen.size() - 1).getStatus() != PageStatus.Loading);
        return seen.get(seen.size() - 1);
    }

    private static String names(List<HomePageBean.ListBean.PictureBean> pictures) {
        StringBuilder names = new StringBuilder();
        for (HomePageBean.ListBean.PictureBean picture : pictures) names.append(picture.getName()).append(' ');
        return names.toString();
    }

    /** Serves a copy of the seed with one text replaced. */
    private void serveSeedWith(String text, String replacement) throws Exception {
        // The seed path comes from "standin.seed" when it is set, otherwise from the default file
        // relative to the working directory.
        String seedFile = System.getProperty("standin.seed", "stubs/server/seed.json");
        Path copy = Files.createTempFile("seed", ".json");
        Files.write(copy, new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)
                .replace(text, replacement).getBytes(StandardCharsets.UTF_8));
        // The old server is stopped first and the field is reassigned, so stopServer after the
        // test stops the new server.
        server.stop();
        System.setProperty("standin.seed", copy.toString());
        try {
            // The copy is deleted right after start returns, which relies on the server having
            // read it during start; the finally block also restores the property for later tests.
            server = StandInServer.start(0);
        } finally {
            System.setProperty("standin.seed", seedFile);
            Files.delete(copy);
        }
        // The base URL takes the new server's port, since only this server serves the rewritten
        // answers.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
    }
}
