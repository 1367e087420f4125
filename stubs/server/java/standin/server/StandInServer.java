// Stand-in for the app's backend (the 22 endpoints of ApiService.kt) and for the goods description and item pages it reads with Jsoup, and the goods pictures.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves an in-memory backend on loopback, loaded once from a JSON seed file whose users, orders,
 * coupons and goods arrays are then changed in place by requests. The HTTP handler routes the
 * version and avatar-upload paths directly and passes every other path to api, which parses the
 * form field param as JSON, rejects it unless its MD5 sign matches, then dispatches either a
 * token-free endpoint or one whose token must be in the tokens map. An optional HTTPS listener on
 * port 443 serves JSONP descriptions, item HTML pages and generated JPEG pictures. Both handlers
 * and setLatestVersion hold the instance lock while they use that shared state.
 */
public final class StandInServer {
    private static final String SECRET = "YOUR_SECRET"; // Contacts.SECRET_KEY
    private static final int PAGE_SIZE = 10;
    private static final String NO_LOGIN = "登录已失效,请重新登录";
    private static final String BAD_PARAM = "参数错误";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final JsonObject seed;
    private final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();
    private final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
    private String latestVersion;
    private String versionNotes;
    private HttpServer http;
    private HttpsServer https;

    private StandInServer(JsonObject seed) {
        this.seed = seed;
        JsonObject version = seed.getAsJsonObject("version");
        latestVersion = version.get("latest").getAsString();
        versionNotes = version.get("notes").getAsString();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            order.addProperty("createtime", String.valueOf(now - order.remove("age_days").getAsLong() * 86400));
        }
    }

    public static StandInServer start(int port) {
        File seedFile = new File(System.getProperty("standin.seed", "stubs/server/seed.json"));
        try (Reader in = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            StandInServer server = new StandInServer(JsonParser.parseReader(in).getAsJsonObject());
            InetAddress loopback = InetAddress.getLoopbackAddress();
            server.http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            server.http.createContext("/", server::serveApi);
            server.http.start();
            try {
                char[] password = "changeit".toCharArray();
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream ks = new FileInputStream(new File(seedFile.getAbsoluteFile().getParentFile(), "keystore.p12"))) {
                    keys.load(ks, password);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keys, password);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                ssl.createSSLEngine(); // sets up the JDK's TLS tables while its own providers come first (Robolectric later puts Conscrypt first)
                server.https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
                server.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.https.createContext("/", server::servePage);
                server.https.start();
            } catch (IOException | GeneralSecurityException e) {
                System.err.println("stand-in server: no https on port 443: " + e);
            }
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        if (https != null) https.stop(0);
    }

    public synchronized void setLatestVersion(String version, String notes) {
        latestVersion = version;
        versionNotes = notes;
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server: http://" + server.http.getAddress().getAddress().getHostAddress() + ":" + server.port() + "/"
                + (server.https != null ? " and https on port 443" : ""));
    }

    // ---- HTTP: the app's API ----

    private void serveApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(ex.getRequestBody());
        JsonObject answer;
        int code = 200;
        try {
            synchronized (this) {
                if (path.equals("fqversion.json")) {
                    answer = ok(versionNotes, new JsonPrimitive(latestVersion));
                } else if (path.equals("app/Upload/uploadHeadImg")) {
                    answer = uploadHeadImg(multipart(ex.getRequestHeaders().getFirst("Content-Type"), body));
                } else {
                    answer = api(path, form(new String(body, StandardCharsets.UTF_8)));
                }
            }
            if (answer == null) {
                code = 404;
                answer = fail("没有这个接口");
            }
        } catch (RuntimeException e) {
            System.err.println("stand-in server: " + path + ": " + e);
            answer = fail(BAD_PARAM);
        }
        send(ex, code, "application/json;charset=UTF-8", gson.toJson(answer));
    }

    private JsonObject api(String path, Map<String, String> form) {
        String raw = form.get("param");
        if (raw == null) return fail(BAD_PARAM);
        JsonObject p = JsonParser.parseString(raw).getAsJsonObject();
        if (!sign(p).equals(str(p, "sign"))) return fail("签名错误");
        switch (path) {
            case "app/WeixinLogin/mobileLogin": return mobileLogin(p);
            case "app/member/register": return register(p);
            case "app/member/getUserInfo": return activate(p);
            case "app/TaobaoItem/word": return word(p);
            case "app/TaobaoItem/optional": return optional(p);
            case "app/TaobaoItem/itemLibrary": return itemLibrary(p);
            case "app/Banner/home": return home();
            case "app/Banner/category": return category(p);
            case "app/Entrance/index": return ok(listOf(seed.get("super_search")));
            case "app/Index/rate": return ok(listOf(seed.get("service_rate")));
            default: break;
        }
        JsonObject user = tokens.get(str(p, "token"));
        switch (path) {
            case "app/Send/freshToken":
            case "app/Seller/logout":
            case "app/Seller/checkCredit":
            case "app/Coupon/bindCoupon":
            case "app/Coupon/recharge":
            case "app/Coupon/shareCoupon":
            case "app/Coupon/couponList":
            case "app/Seller/index":
            case "app/Seller/fortune":
            case "app/Receive/showOrder":
                if (user == null) return fail(NO_LOGIN);
                break;
            default:
                return null;
        }
        switch (path) {
            case "app/Send/freshToken": tokens.remove(str(p, "token")); return ok(tokenBean(user));
            case "app/Seller/logout": tokens.remove(str(p, "token")); return ok(new JsonObject());
            case "app/Seller/checkCredit": return checkCredit(user, p);
            case "app/Coupon/bindCoupon": return bindCoupon(user, p);
            case "app/Coupon/recharge": return recharge(user, p);
            case "app/Coupon/shareCoupon": return shareCoupon(user, p);
            case "app/Coupon/couponList": return couponList(user, p);
            case "app/Seller/index": return userCenter(user);
            case "app/Seller/fortune": return ok(listOf(fortune(user)));
            default: return showOrder(user, p);
        }
    }

    /** The request sign, as AppUtils.getSign makes it. */
    static String sign(JsonObject p) {
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (!e.getKey().equals("sign") && !e.getKey().equals("param") && !e.getValue().isJsonNull())
                sorted.put(e.getKey(), e.getValue().getAsString());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5Hex(sb.append("&key=").append(SECRET).toString());
    }

    // ---- accounts ----

    private JsonObject mobileLogin(JsonObject p) {
        JsonObject user = find("users", "mobile", str(p, "mobile"));
        if (user == null || !user.get("activated").getAsBoolean()) return fail("用户不存在,请去激活或注册");
        if (!str(user, "password").equals(str(p, "pwd"))) return fail("密码错误");
        return ok("登录成功", tokenBean(user));
    }

    private JsonObject activate(JsonObject p) {
        JsonObject user = find("users", "mobile", str(p, "username"));
        if (user == null) return fail("激活失败,请去注册");
        if (!str(user, "password").equals(str(p, "password"))) return fail("密码错误");
        user.addProperty("activated", true);
        return ok("激活成功", tokenBean(user));
    }

    private JsonObject register(JsonObject p) {
        String mobile = str(p, "mobile");
        if (mobile.isEmpty() || str(p, "nickName").isEmpty() || str(p, "password").isEmpty()) return fail(BAD_PARAM);
        if (find("users", "mobile", mobile) != null) return fail("该手机号已注册");
        JsonObject recommender = find("users", "mobile", str(p, "recommender"));
        if (recommender == null) return fail("邀请码不存在");
        int id = 0;
        for (JsonElement e : seed.getAsJsonArray("users")) id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "id")));
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(id + 1));
        user.addProperty("mobile", mobile);
        user.addProperty("password", str(p, "password"));
        user.addProperty("nickName", str(p, "nickName"));
        user.addProperty("type", "1");
        user.addProperty("credit1", "0.00");
        user.addProperty("headimgurl", "");
        user.addProperty("merchname", "");
        user.addProperty("recommender", recommender.get("mobile").getAsString());
        user.addProperty("activated", true);
        user.add("adzone", recommender.get("adzone").deepCopy());
        seed.getAsJsonArray("users").add(user);
        return ok("注册成功", tokenBean(user));
    }

    private JsonObject tokenBean(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject bean = new JsonObject();
        bean.addProperty("token", token);
        bean.addProperty("id", str(user, "id"));
        bean.addProperty("type", str(user, "type"));
        bean.addProperty("isBindMobile", 1);
        bean.addProperty("adzoneid", str(user.getAsJsonObject("adzone"), "adzoneid"));
        bean.add("adzone", user.get("adzone").deepCopy());
        return bean;
    }

    private JsonObject userCenter(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "type", "mobile", "headimgurl", "merchname", "credit1"}) info.addProperty(key, str(user, key));
        JsonObject list = new JsonObject();
        list.add("info", info);
        list.add("fortune", fortune(user));
        list.addProperty("isbindmobile", "1");
        return ok(listOf(list));
    }

    /** Commission figures from the user's orders: all valid ones, today's, and today's that have arrived (status 3). */
    private JsonObject fortune(JsonObject user) {
        long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        BigDecimal todayEstimate = BigDecimal.ZERO, todayAccount = BigDecimal.ZERO, totalEstimate = BigDecimal.ZERO;
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!str(order, "sellerid").equals(str(user, "id")) || str(order, "orderstatus").equals("0")) continue;
            BigDecimal come = new BigDecimal(str(order, "estimatecome"));
            totalEstimate = totalEstimate.add(come);
            if (Long.parseLong(str(order, "createtime")) >= dayStart) {
                todayEstimate = todayEstimate.add(come);
                if (str(order, "orderstatus").equals("3")) todayAccount = todayAccount.add(come);
            }
        }
        JsonObject fortune = new JsonObject();
        fortune.addProperty("todayEstimate", money(todayEstimate));
        fortune.addProperty("todayAccount", money(todayAccount));
        fortune.addProperty("totalEstimate", money(totalEstimate));
        return fortune;
    }

    private JsonObject uploadHeadImg(Map<String, byte[]> parts) {
        JsonObject user = parts.containsKey("token") ? tokens.get(new String(parts.get("token"), StandardCharsets.UTF_8)) : null;
        if (user == null) return fail(NO_LOGIN);
        byte[] picture = parts.get("heads");
        if (picture == null || picture.length == 0) return fail(BAD_PARAM);
        String path = "upload/head/" + str(user, "id") + "_" + (pictures.size() + 1) + ".jpg";
        pictures.put(path, picture);
        user.addProperty("headimgurl", path);
        JsonObject result = new JsonObject();
        result.addProperty("headimgurl", path);
        return ok(result);
    }

    // ---- balance and coupons ----

    private JsonObject checkCredit(JsonObject user, JsonObject p) {
        BigDecimal amount = new BigDecimal(str(p, "amount"));
        if (amount.signum() <= 0) return fail(BAD_PARAM);
        BigDecimal balance = new BigDecimal(str(user, "credit1"));
        if (balance.compareTo(amount) < 0) return fail("余额不足，请充值");
        user.addProperty("credit1", money(balance.subtract(amount)));
        return ok(credit(user));
    }

    private JsonObject recharge(JsonObject user, JsonObject p) {
        JsonObject code = find("recharge_codes", "code", str(p, "code"));
        if (code == null) return fail("充值码不存在");
        if (code.get("used").getAsBoolean()) return fail("充值码已使用");
        code.addProperty("used", true);
        addCredit(user, str(code, "amount"));
        return ok(credit(user));
    }

    private JsonObject shareCoupon(JsonObject user, JsonObject p) {
        JsonObject coupon = find("coupons", "code", str(p, "code"));
        if (coupon == null || !str(coupon, "uid").equals(str(user, "id"))) return fail("优惠券不存在");
        if (!str(coupon, "status").equals("0")) return fail("优惠券已使用");
        coupon.addProperty("isshare", "1");
        return ok(listOf(new JsonPrimitive("http://share.example/app/Coupon/receive.html?code=" + str(coupon, "code"))));
    }

    private JsonObject bindCoupon(JsonObject user, JsonObject p) {
        JsonObject coupon = find("coupons", "code", str(p, "code"));
        if (coupon == null) return fail("优惠券不存在");
        if (!str(coupon, "isshare").equals("1")) return fail("优惠券未分享");
        if (!str(coupon, "status").equals("0")) return fail("优惠券已被领取");
        coupon.addProperty("status", "1");
        coupon.addProperty("claimer", str(user, "id"));
        coupon.addProperty("username", str(user, "nickName"));
        coupon.addProperty("usetime", String.valueOf(System.currentTimeMillis() / 1000));
        addCredit(user, str(coupon, "amount"));
        return ok(credit(user));
    }

    /** type 0: mine, unused, not shared; 1: mine, unused, shared; 2: mine, claimed by someone; 3: claimed by me. */
    private JsonObject couponList(JsonObject user, JsonObject p) {
        String type = str(p, "type"), me = str(user, "id");
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            boolean mine = str(c, "uid").equals(me), unused = str(c, "status").equals("0"), shared = str(c, "isshare").equals("1");
            if (type.equals("0") ? mine && unused && !shared
                    : type.equals("1") ? mine && unused && shared
                    : type.equals("2") ? mine && !unused
                    : type.equals("3") && str(c, "claimer").equals(me)) {
                hits.add(c);
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("count", String.valueOf(hits.size()));
        list.add("info", page(hits, Integer.parseInt(str(p, "pageNo")), "claimer"));
        return ok(listOf(list));
    }

    private JsonObject showOrder(JsonObject user, JsonObject p) {
        String status = str(p, "status");
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "sellerid").equals(str(user, "id")) && (status.equals("4") || str(order, "orderstatus").equals(status))) hits.add(order);
        }
        hits.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(str(o, "createtime"))).reversed());
        JsonObject list = new JsonObject();
        list.addProperty("total", String.valueOf(hits.size()));
        list.add("rows", page(hits, Integer.parseInt(str(p, "pageNo"))));
        return ok(listOf(list));
    }

    private void addCredit(JsonObject user, String amount) {
        user.addProperty("credit1", money(new BigDecimal(str(user, "credit1")).add(new BigDecimal(amount))));
    }

    private static JsonObject credit(JsonObject user) {
        JsonObject result = new JsonObject();
        result.addProperty("credit1", str(user, "credit1"));
        return result;
    }

    // ---- goods ----

    private JsonObject home() {
        JsonArray category = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = new JsonObject();
            c.addProperty("id", str(e.getAsJsonObject(), "id"));
            c.addProperty("bannername", str(e.getAsJsonObject(), "bannername"));
            category.add(c);
        }
        JsonObject list = new JsonObject();
        list.add("picture", seed.get("pictures").deepCopy());
        list.add("result", seed.get("ticker").deepCopy());
        list.add("category", category);
        return ok(listOf(list));
    }

    private JsonObject category(JsonObject p) {
        JsonObject c = find("categories", "id", str(p, "id"));
        return c == null ? fail(BAD_PARAM) : ok(listOf(c.get("sub")));
    }

    /** Goods whose title, shop or channel name holds every word; cat (when numeric) and iscoupon filter; sort 1 = volume, 2 = price after coupon; rank 1 = descending. */
    private JsonObject optional(JsonObject p) {
        String[] words = str(p, "words").trim().split("\\s+");
        String cat = str(p, "cat");
        boolean couponOnly = str(p, "iscoupon").equals("1");
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject good = e.getAsJsonObject();
            JsonObject channel = find("categories", "id", str(good, "cat"));
            String text = str(good, "title") + " " + str(good, "shop_title") + " " + (channel == null ? "" : str(channel, "bannername"));
            boolean match = !(couponOnly && str(good, "coupon_info").isEmpty()) && !(cat.matches("\\d+") && !cat.equals(str(good, "cat")));
            for (String word : words) match &= text.contains(word);
            if (match) hits.add(good);
        }
        if (hits.isEmpty()) return fail("调用出错，请重新尝试");
        Comparator<JsonObject> order = null;
        if (str(p, "sort").equals("1")) order = Comparator.comparing((JsonObject g) -> Long.parseLong(str(g, "volume")));
        if (str(p, "sort").equals("2")) order = Comparator.comparing(StandInServer::finalPrice);
        if (order != null) hits.sort(str(p, "rank").equals("1") ? order.reversed() : order);
        JsonObject resultList = new JsonObject();
        resultList.add("map_data", page(hits, Integer.parseInt(str(p, "pageNo")) - 1, "cat"));
        JsonObject list = new JsonObject();
        list.add("result_list", resultList);
        return ok(listOf(list));
    }

    private static BigDecimal finalPrice(JsonObject good) {
        String info = str(good, "coupon_info");
        BigDecimal price = new BigDecimal(str(good, "zk_final_price"));
        if (info.isEmpty()) return price;
        String rest = info.substring(info.indexOf('减') + 1);
        return price.subtract(new BigDecimal(rest.substring(0, rest.indexOf('元'))));
    }

    private JsonObject itemLibrary(JsonObject p) {
        JsonElement ids = seed.getAsJsonObject("groups").get(str(p, "favoriteid"));
        if (ids == null) return fail(BAD_PARAM);
        List<JsonObject> goods = new ArrayList<JsonObject>();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject good = find("goods", "num_iid", id.getAsString()).deepCopy();
            String couponUrl = str(good, "coupon_share_url");
            good.addProperty("tk_rate", str(good, "commission_rate"));
            good.addProperty("click_url", "https:" + good.remove("url").getAsString());
            good.addProperty("coupon_click_url", couponUrl.isEmpty() ? "" : "https:" + couponUrl);
            good.remove("coupon_share_url");
            goods.add(good);
        }
        JsonObject results = new JsonObject();
        results.add("uatm_tbk_item", page(goods, Integer.parseInt(str(p, "pageNo")) - 1, "cat"));
        JsonObject list = new JsonObject();
        list.add("results", results);
        return ok(listOf(list));
    }

    /** A share code made from the url: its MD5 in letters and digits, between "￥" signs. */
    private JsonObject word(JsonObject p) {
        String url = str(p, "url");
        if (url.isEmpty()) return fail(BAD_PARAM);
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        String md5 = md5Hex(url);
        StringBuilder code = new StringBuilder("￥");
        for (int i = 0; i < 11; i++) code.append(alphabet.charAt(Integer.parseInt(md5.substring(i * 2, i * 2 + 2), 16) % alphabet.length()));
        JsonObject data = new JsonObject();
        data.addProperty("model", code.append("￥").toString());
        JsonObject list = new JsonObject();
        list.add("data", data);
        list.addProperty("request_id", UUID.randomUUID().toString());
        return ok(listOf(list));
    }

    // ---- HTTPS: goods description (jsonp) and item pages ----

    private void servePage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        JsonObject good;
        synchronized (this) {
            if (path.startsWith("/h5/mtop.taobao.detail.getdesc/")) {
                String id = "";
                try {
                    id = str(JsonParser.parseString(query.get("data")).getAsJsonObject(), "id");
                } catch (RuntimeException e) {
                    // no id: answered as an unknown item
                }
                good = find("goods", "num_iid", id);
                JsonObject answer = new JsonObject();
                answer.addProperty("api", "mtop.taobao.detail.getdesc");
                answer.addProperty("v", "6.0");
                JsonArray ret = new JsonArray();
                JsonObject data = new JsonObject();
                if (good != null) {
                    JsonArray pages = new JsonArray();
                    for (JsonElement image : good.getAsJsonObject("small_images").getAsJsonArray("string")) {
                        String url = image.getAsString();
                        pages.add("<img size=750x750>" + url.substring(url.indexOf("//")) + "</img>");
                    }
                    JsonObject desc = new JsonObject();
                    desc.add("pages", pages);
                    data.add("wdescContent", desc);
                    ret.add("SUCCESS::调用成功");
                } else {
                    ret.add("FAIL_BIZ_ITEM_NOT_FOUND::宝贝不存在");
                }
                answer.add("ret", ret);
                answer.add("data", data);
                String callback = query.containsKey("callback") ? query.get("callback") : "mtopjsonp1";
                send(ex, 200, "application/javascript;charset=UTF-8", callback + "(" + gson.toJson(answer) + ")");
                return;
            }
            if (path.equals("/item.htm")) {
                String id = query.containsKey("id") ? query.get("id") : "";
                good = find("goods", "num_iid", id) != null ? find("goods", "num_iid", id) : find("shop_items", "num_iid", id);
                if (good == null) {
                    send(ex, 404, "text/html;charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>宝贝不存在</title></head><body>宝贝不存在</body></html>");
                    return;
                }
                String title = html(str(good, "title"));
                send(ex, 200, "text/html;charset=UTF-8", "<html><head><meta charset=\"utf-8\"><meta name=\"keywords\" content=\"" + title
                        + "\"><title>" + title + "</title></head><body><h1>" + title + "</h1><img src=\"" + html(str(good, "pict_url"))
                        + "\"><p>" + html(str(good, "shop_title")) + "</p><p>¥" + html(str(good, "zk_final_price")) + "</p><p>"
                        + html(str(good, "coupon_info")) + "</p></body></html>");
                return;
            }
            if (path.endsWith(".jpg")) {
                send(ex, 200, "image/jpeg", picture(path));
                return;
            }
            send(ex, 404, "text/html;charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>页面不存在</title></head><body>页面不存在</body></html>");
        }
    }

    // ---- helpers ----

    private static JsonObject ok(JsonElement result) {
        return ok("成功", result);
    }

    private static JsonObject ok(String message, JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("message", message);
        answer.add("result", result);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("message", message);
        answer.add("result", null);
        return answer;
    }

    private static JsonObject listOf(JsonElement list) {
        JsonObject result = new JsonObject();
        result.add("list", list.deepCopy());
        return result;
    }

    /** Page number (0-based) of the rows, copied without the server-only keys. */
    private static JsonArray page(List<JsonObject> rows, int number, String... hidden) {
        JsonArray out = new JsonArray();
        for (int i = number * PAGE_SIZE; i >= 0 && i < rows.size() && i < (number + 1) * PAGE_SIZE; i++) {
            JsonObject row = rows.get(i).deepCopy();
            for (String key : hidden) row.remove(key);
            out.add(row);
        }
        return out;
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(array)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<String, String>();
        if (encoded == null || encoded.isEmpty()) return fields;
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) return parts;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || part.length() < headEnd + 6) continue;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
            if (name.find()) parts.put(name.group(1), part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A goods picture: a square in a colour of its own. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.4f, 0.9f));
        g.fillRect(0, 0, 400, 400);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
