/*
 * Stands in for the shop's backend, which cannot be had here. A small HTTP server (the JDK's
 * com.sun.net.httpserver and Gson) doing the work of the 35 endpoints the app calls, with its
 * state in memory, seeded from the data file stubs/server/seed.json (or the file named by the
 * system property shop.seed). The app keeps its base URL http://api.shop.example/MobileService.svc/
 * and reaches this server through the JVM proxy setting (see useAsProxy), so requests arrive with
 * absolute URIs and are routed on the last path segment. GETs for image URLs get a placeholder
 * PNG, other GETs a tiny HTML page; a test can make the GETs of an image URL fail. Verify
 * codes are printed to System.out (the SMS stand-in).
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import shopserver.Data.Address;
import shopserver.Data.Attr;
import shopserver.Data.Brand;
import shopserver.Data.Category;
import shopserver.Data.Fav;
import shopserver.Data.Goods;
import shopserver.Data.Line;
import shopserver.Data.Manager;
import shopserver.Data.Order;
import shopserver.Data.Post;
import shopserver.Data.Topic;
import shopserver.Data.User;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import static shopserver.Data.IMG;
import static shopserver.Data.fmt;
import static shopserver.Data.img;
import static shopserver.Data.money;
import static shopserver.Data.plain;

public final class ShopServer {
    static final String[] STATES = {"待付款", "已取消", "待发货", "已发货", "已完成"};
    private static final int PAGE = 20;
    private static final Set<String> NEED_USER = new HashSet<>(Arrays.asList("GetUserInfo", "ChangeUserName",
            "ChangeMobile", "GetAccountManagerMobile", "AddGoodsGallery", "GetCollectGoodsList", "ShowPriseAddOrCancle",
            "ShoppingCartAdd", "GetShoppingCartList", "ShoppingCartUpdate", "ShoppingCartDelete", "GoodsOrderAdd",
            "UserAddressAdd", "UserAddressUpdate", "GoodsOrderUpdate", "GoodsOrderToPay", "OrderMessageUpdate",
            "OrderSettlement", "GetOrderList", "GoodsOrderCancel", "LogisticsInquiry"));
    private static byte[] png;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, String[]> codes = new HashMap<>(); // mobile -> {code, expiry ms}
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, Integer> imageFaults = new HashMap<>(); // image URL -> status of its GETs, 0: cut off
    private Data d;
    private int seq;
    private long lag; // ms this server's clock runs behind the device's

    private ShopServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port of 127.0.0.1, seeded. */
    public static ShopServer start() {
        try {
            return new ShopServer(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    /** Points this JVM's plain-HTTP traffic (the app's base URL, image URLs) at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    /** Reseeds the state from the data file. */
    public synchronized void reset() {
        d = Data.load();
        seq = 5000;
        lag = 0;
        codes.clear();
        feedback.clear();
        imageFaults.clear();
    }

    /** GETs of this image URL answer with this HTTP status (200: served again), or (0) drop the connection halfway. */
    public synchronized void failImage(String url, int status) {
        imageFaults.put(url, status);
    }

    /** Sets this server's clock that many ms behind the device's (0 after reset). */
    public synchronized void lag(long ms) {
        lag = ms;
    }

    /** The last verify code issued for this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer s = new ShopServer(port);
        System.out.println("Shop backend stand-in on 127.0.0.1:" + s.port());
        System.out.println("Point a client at it as its HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port()
                + ", or curl -x http://127.0.0.1:" + s.port()
                + " -d 'mobile=13800138000' http://api.shop.example/MobileService.svc/GetVerifyCodeByMobile");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Integer fault;
        synchronized (this) {
            fault = imageFaults.get(ex.getRequestURI().toString());
        }
        if (fault != null && fault == 0) {
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(png(), 0, png().length / 2);
            ex.getResponseBody().flush();
            throw new IOException("connection dropped"); // the HTTP server closes it without ending the body
        }
        try {
            if (fault != null && fault != 200) {
                ex.sendResponseHeaders(fault, -1);
                return;
            }
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] body;
            String type;
            if ("POST".equals(ex.getRequestMethod())) {
                Map<String, String> p = form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
                Object reply;
                synchronized (this) {
                    reply = call(name, p);
                }
                body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (path.toLowerCase().matches(".*\\.(png|jpe?g|gif)")) {
                body = png();
                type = "image/png";
            } else {
                body = ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name
                        + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> form(String s) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8").trim());
        }
        return m;
    }

    private static synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, 0xE0E0E0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    // ---- replies ----

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> ok(String msg, Object data) { return m("status", "True", "msg", msg, "data", data, "total", ""); }

    private static Map<String, Object> fail(String msg) { return m("status", "False", "msg", msg, "total", ""); }

    private static Map<String, Object> list(Object data, int total) {
        Map<String, Object> r = ok("", data);
        r.put("total", String.valueOf(total));
        return r;
    }

    private static <T> List<Object> page(List<T> all, String pageIndex, Function<T, Object> f) {
        int pi = Math.max(1, num(pageIndex, 1));
        List<Object> out = new ArrayList<>();
        for (int i = (pi - 1) * PAGE; i < Math.min(all.size(), pi * PAGE); i++) out.add(f.apply(all.get(i)));
        return out;
    }

    private static int num(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return dflt; }
    }

    private static String s(Map<String, String> p, String k) { return p.containsKey(k) ? p.get(k) : ""; }

    private static String or(String s, String dflt) { return s == null || s.isEmpty() ? dflt : s; }

    private String newId() { return String.valueOf(++seq); }

    private long now() { return System.currentTimeMillis() - lag; }

    // ---- endpoints ----

    private Map<String, Object> call(String name, Map<String, String> p) {
        expireOrders();
        User u = null;
        for (User x : d.users) if (x.token != null && x.token.equals(p.get("token"))) u = x;
        if (NEED_USER.contains(name) && u == null) return fail("请先登录");
        switch (name) {
            case "GetVerifyCodeByMobile": return sendCode(s(p, "mobile"));
            case "GetUserByVerifyCode": return login(s(p, "mobile"), s(p, "verifyCode"));
            case "GetUserInfo": {
                Map<String, Object> me = userData(u);
                me.put("androidVersion", d.config.androidversion);
                me.put("iosVersion", d.config.androidversion);
                return ok("", me);
            }
            case "ChangeUserName": {
                if (s(p, "userName").isEmpty()) return fail("请输入昵称");
                u.name = s(p, "userName");
                return ok("修改成功", userData(u));
            }
            case "ChangeMobile": return changeMobile(u, s(p, "mobile"), s(p, "verifyCode"));
            case "LoginOut": {
                if (u != null) u.token = null;
                return ok("已退出登录", null);
            }
            case "Feedback": {
                if (s(p, "content").isEmpty()) return fail("请输入反馈内容");
                feedback.add(m("user", u == null ? "0" : u.id, "content", s(p, "content"), "time", fmt(now())));
                System.out.println("[feedback] user " + (u == null ? "0" : u.id) + ": " + s(p, "content"));
                return ok("感谢您的反馈", null);
            }
            case "GetAccountManagerMobile": {
                Manager a = null;
                for (Manager x : d.managers) if (x.id.equals(u.manager)) a = x;
                if (a == null) return ok("", m("is_AM", "0", "aM_NickName", "", "aM_HeadImgUrl", "", "aM_Mobile", "", "aM_Declaration", ""));
                return ok("", m("is_AM", "1", "aM_NickName", a.aM_NickName, "aM_HeadImgUrl", IMG + "avatar/am" + a.id + ".png",
                        "aM_Mobile", a.aM_Mobile, "aM_Declaration", a.aM_Declaration));
            }
            case "GetHome": return home();
            case "GetGoodsCategory": {
                List<Object> out = new ArrayList<>();
                for (Category c : d.categories) {
                    List<Object> ch = new ArrayList<>();
                    for (Category x : c.children) ch.add(m("id", x.id, "name", x.name, "image", IMG + "cat/" + x.id + ".png"));
                    out.add(m("id", c.id, "name", c.name, "image", IMG + "cat/" + c.id + ".png", "children", ch));
                }
                return ok("", out);
            }
            case "GetGoodsListByChildrenId": {
                String cat = or(s(p, "catId"), "0"), child = or(s(p, "childrenId"), "0");
                List<Goods> all = new ArrayList<>();
                for (Goods g : d.goods)
                    if (cat.equals("0") || (child.equals("0") ? cat.equals(d.parentOf.get(g.cat)) : child.equals(g.cat))) all.add(g);
                Category c = d.catById.get(child.equals("0") ? cat : child);
                String title = cat.equals("0") ? "新品" : c == null ? "" : c.name;
                return list(m("categoryName", title, "goodsList", page(sorted(all, s(p, "type")), s(p, "pageIndex"), this::item)), all.size());
            }
            case "GetGoodsListByBrandId": {
                String id = s(p, "brandId").matches("\\d+") ? s(p, "brandId") : "0";
                Brand b = d.brand(id);
                if (b == null) return fail("品牌不存在");
                List<Goods> all = new ArrayList<>();
                for (Goods g : d.goods) if (id.equals(g.brand)) all.add(g);
                return list(m("brand", m("brand_id", b.id, "brand_name", b.name, "brand_logo", IMG + "brand/" + b.id + ".png"),
                        "goodsListDto", page(sorted(all, s(p, "type")), s(p, "pageIndex"), this::item)), all.size());
            }
            case "GetGoodsListByKeyWord": {
                String kw = s(p, "keyWord").toLowerCase();
                List<Goods> all = new ArrayList<>();
                for (Goods g : d.goods) if (g.name.toLowerCase().contains(kw) || g.keywords.toLowerCase().contains(kw)) all.add(g);
                return list(page(sorted(all, "0"), s(p, "pageIndex"), this::item), all.size());
            }
            case "GetGoodById": return goodsDetail(u, s(p, "goodId"));
            case "AddGoodsGallery": {
                Goods g = d.goods(s(p, "goodsId"));
                if (g == null) return fail("商品不存在");
                Fav f = fav(u, g.id);
                if (f != null) {
                    u.favs.remove(f);
                    return ok("已取消收藏", null);
                }
                f = new Fav();
                f.rec = newId();
                f.goods = g.id;
                f.time = fmt(now());
                u.favs.add(f);
                return ok("收藏成功", null);
            }
            case "GetCollectGoodsList": {
                List<Fav> all = new ArrayList<>(u.favs);
                all.sort(Comparator.comparing((Fav f) -> f.time).thenComparing(f -> Long.parseLong(f.rec)).reversed());
                return list(page(all, s(p, "pageIndex"), f -> {
                    Map<String, Object> it = item(d.goods(f.goods));
                    it.put("rec_id", f.rec);
                    return it;
                }), all.size());
            }
            case "GetSpecialTopic": {
                Topic t = null;
                for (Topic x : d.topics) if (x.id.equals(s(p, "topicId"))) t = x;
                if (t == null) {
                    Map<String, Object> r = fail("专题不存在");
                    r.put("data", m("topic", m("topicId", s(p, "topicId"), "title", "", "topicImg", "", "islimit", "0",
                            "start_time", "", "end_time", ""), "goodsList", new ArrayList<>()));
                    return r;
                }
                List<Object> goods = new ArrayList<>();
                for (String id : t.goods) goods.add(item(d.goods(id)));
                return list(m("topic", m("topicId", t.id, "title", t.title, "topicImg", IMG + "topic/" + t.id + ".png",
                        "islimit", t.islimit, "start_time", t.start, "end_time", t.end), "goodsList", goods), goods.size());
            }
            case "GetShow": {
                List<Post> all = new ArrayList<>(d.posts);
                all.sort(Comparator.comparing((Post x) -> x.time).thenComparing(x -> Long.parseLong(x.id)).reversed());
                final User me = u;
                return list(page(all, s(p, "pageIndex"), x -> post(x, me)), all.size());
            }
            case "ShowPriseAddOrCancle": {
                Post x = null;
                for (Post y : d.posts) if (y.id.equals(s(p, "showId"))) x = y;
                if (x == null) return fail("内容不存在");
                if (x.likes.remove(u.id)) return ok("已取消点赞", null);
                x.likes.add(u.id);
                return ok("点赞成功", null);
            }
            case "GetShowNewDate": {
                String newest = "";
                for (Post x : d.posts) if (x.time.compareTo(newest) > 0) newest = x.time;
                return ok("", m("showNewDate", newest, "cartCount", String.valueOf(u == null ? 0 : cartCount(u))));
            }
            case "ShoppingCartAdd": return cartAdd(u, d.goods(s(p, "goodId")), s(p, "attrList"));
            case "GetShoppingCartList": {
                List<Object> items = new ArrayList<>();
                for (Line l : u.cart) {
                    String state = buyState(l);
                    items.add(lineItem(d.snapshot(l), state));
                }
                List<Line> ok = buyable(u);
                return list(m("goods_list", items, "total", totals(ok), "cartPreferential", m("content", preferential(ok))), items.size());
            }
            case "ShoppingCartUpdate": {
                Line l = line(u, s(p, "recId"));
                if (l == null) return fail("购物车中没有该商品");
                int n = num(s(p, "goodsNumber"), 0), stock = attr(l).stock;
                if (n < 1) return fail("数量有误");
                if (n > stock) return fail("库存不足，仅剩" + stock + "件");
                l.qty = n;
                l.cut = 0;
                return ok("", totals(buyable(u)));
            }
            case "ShoppingCartDelete": {
                Line l = line(u, s(p, "recId"));
                if (l == null) return fail("购物车中没有该商品");
                u.cart.remove(l);
                return ok("删除成功", m("total", totals(buyable(u)), "cart_number", m("cat_number", String.valueOf(cartCount(u)))));
            }
            case "GoodsOrderAdd": return orderAdd(u);
            case "UserAddressAdd": {
                Address a = new Address();
                a.id = newId();
                if (!fill(a, p)) return fail("请填写完整的收货信息");
                u.address = a;
                return ok("保存成功", a);
            }
            case "UserAddressUpdate": {
                if (u.address == null || !u.address.id.equals(s(p, "addressId"))) return fail("地址不存在");
                Address a = copy(u.address);
                if (!fill(a, p)) return fail("请填写完整的收货信息");
                u.address = a;
                return ok("保存成功", a);
            }
            case "GoodsOrderUpdate": {
                Order o = order(u, s(p, "orderId"));
                if (o == null || !o.state.equals("0")) return fail("订单不存在或已不能修改");
                if (u.address == null || !u.address.id.equals(s(p, "userAddressId"))) return fail("地址不存在");
                o.address = copy(u.address);
                return ok("修改成功", orderData(o, u));
            }
            case "GoodsOrderToPay": {
                Order o = order(u, s(p, "orderId"));
                return o == null ? fail("订单不存在") : ok("", orderData(o, u));
            }
            case "OrderMessageUpdate": {
                Order o = order(u, s(p, "orderId"));
                if (o == null) return fail("订单不存在");
                o.message = s(p, "orderMessage");
                return ok("", null);
            }
            case "OrderSettlement": return settle(u, p);
            case "GetOrderList": {
                String type = or(s(p, "type"), "0");
                List<Order> all = new ArrayList<>();
                for (Order o : d.orders)
                    if (o.user.equals(u.id) && (type.equals("0") || type.equals("1") && o.state.equals("0") || type.equals("2") && o.state.equals("2")))
                        all.add(o);
                all.sort(Comparator.comparing((Order o) -> o.time).thenComparing(o -> Long.parseLong(o.id)).reversed());
                return list(page(all, s(p, "pageIndex"), o -> {
                    double[] t = sums(o.lines);
                    return m("order_id", o.id, "order_sn", o.sn, "order_time", o.time, "total_price", money(t[4]),
                            "goods_number", String.valueOf((int) t[2]), "order_state", o.label, "order_statevalue", o.state,
                            "imgUrl", o.lines.get(0).img, "failureTime", o.state.equals("0") ? o.failureTime : "0");
                }), all.size());
            }
            case "GoodsOrderCancel": {
                Order o = order(u, s(p, "orderId"));
                if (o == null || !o.state.equals("0")) return fail("该订单不能取消");
                release(o, "已取消");
                o.failureTime = fmt(now());
                return ok("订单已取消", null);
            }
            case "GoodsOrderDetailById": {
                Order o = u == null ? null : order(u, s(p, "orderId"));
                if (o == null) {
                    Map<String, Object> r = fail(u == null ? "请先登录" : "订单不存在");
                    r.put("data", m("goods_list", new ArrayList<>(), "orderTotal", m("total_Price", "")));
                    return r;
                }
                List<Object> goods = new ArrayList<>();
                for (Line l : o.lines) goods.add(lineItem(l, "1"));
                return ok("", m("goods_list", goods, "orderTotal", orderTotal(o)));
            }
            case "LogisticsInquiry": {
                String id = s(p, "orderId");
                Order o = null;
                for (Order x : d.orders) if (x.user.equals(u.id) && (id.isEmpty() ? x.state.equals("3") : x.id.equals(id))) o = x;
                if (o == null && !id.isEmpty()) return fail("订单不存在");
                return ok("", o == null ? m() : m("orderId", o.id, "order_sn", o.sn, "state", o.label));
            }
            default: return fail("未知接口 " + name);
        }
    }

    // ---- users ----

    private Map<String, Object> sendCode(String mobile) {
        if (!mobile.matches("1[3-9]\\d{9}")) return fail("请输入正确的手机号码");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(now() + 10 * 60000L)});
        System.out.println("[SMS] verify code for " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    /** True once for the last code sent to this mobile, within 10 minutes. */
    private boolean useCode(String mobile, String code) {
        String[] c = codes.get(mobile);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < now()) return false;
        c[1] = "0";
        return true;
    }

    private Map<String, Object> login(String mobile, String code) {
        if (!useCode(mobile, code)) return fail("验证码错误或已过期");
        User u = null;
        for (User x : d.users) if (x.mobile.equals(mobile)) u = x;
        if (u == null) {
            u = new User();
            u.id = newId();
            u.mobile = mobile;
            u.name = mobile.substring(0, 3) + "****" + mobile.substring(7);
            d.users.add(u);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        return ok("登录成功", userData(u));
    }

    private Map<String, Object> changeMobile(User u, String mobile, String code) {
        if (!mobile.matches("1[3-9]\\d{9}")) return fail("请输入正确的手机号码");
        for (User x : d.users) if (x != u && x.mobile.equals(mobile)) return fail("该手机号已被使用");
        if (!useCode(mobile, code)) return fail("验证码错误或已过期");
        u.mobile = mobile;
        return ok("修改成功", userData(u));
    }

    private Map<String, Object> userData(User u) {
        int[] n = new int[STATES.length];
        for (Order o : d.orders) if (o.user.equals(u.id)) n[Integer.parseInt(o.state)]++;
        return m("token", u.token, "id", u.id, "name", u.name, "rank_name", u.rank_name, "rank_level", u.rank_level,
                "collection_num", String.valueOf(u.favs.size()), "email", u.email, "mobile_phone", u.mobile,
                "avatar_img", IMG + "avatar/u" + u.id + ".png",
                "order_num", m("await_pay", "" + n[0], "await_ship", "" + n[2], "shipped", "" + n[3], "finished", "" + n[4]),
                "show_price", "1", "formated_user_money", "￥" + u.money, "user_points", u.points,
                "cart_number", String.valueOf(cartCount(u)), "payment_MethodUrl", d.config.paymentHtml, "consumerHotline", d.config.hotline);
    }

    // ---- catalogue ----

    private Map<String, Object> home() {
        List<Object> floors = new ArrayList<>();
        for (String id : d.config.floors) {
            Category c = d.catById.get(id);
            floors.add(m("id", c.id, "name", c.name, "image", IMG + "floor/" + c.id + ".png"));
        }
        return ok("", m("onsale_themeId", d.config.onsale_themeId, "consumerHotline", d.config.hotline,
                "androidversion", d.config.androidversion, "activityList", d.config.activityList,
                "specialTopicList", d.config.specialTopicList, "categoryList", floors, "hornList", d.config.hornList));
    }

    private static List<Goods> sorted(List<Goods> list, String type) {
        Comparator<Goods> c;
        switch (type) {
            case "1": c = Comparator.comparingInt((Goods g) -> g.sale).reversed(); break;
            case "2": c = Comparator.comparingDouble((Goods g) -> g.price); break;
            case "3": c = Comparator.comparingDouble((Goods g) -> g.price).reversed(); break;
            default: c = Comparator.comparing((Goods g) -> g.add).reversed();
        }
        list.sort(c.thenComparing(g -> g.id));
        return list;
    }

    private static int stock(Goods g) {
        int n = 0;
        for (Attr a : g.attrs) n += a.stock;
        return n;
    }

    /** A list item; its state: "2" off-shelf, "3" sold out or not yet on sale, "1" on sale. */
    private Map<String, Object> item(Goods g) {
        String state = g.state.equals("2") ? "2" : g.state.equals("3") || stock(g) == 0 ? "3" : "1";
        return m("goods_id", g.id, "name", g.name, "market_price", money(g.market), "shop_price", money(g.price),
                "promote_price", money(g.price), "sale_num", String.valueOf(g.sale), "imgUrl", img(g), "state", state,
                "is_promote", g.promote == null ? "0" : "1", "promote_classify", or(g.promote, ""));
    }

    private Map<String, Object> goodsDetail(User u, String id) {
        Goods g = d.goods(id);
        if (g == null) return fail("商品不存在");
        List<Object> pics = new ArrayList<>(), attrs = new ArrayList<>(), related = new ArrayList<>();
        for (int i = 1; i <= g.pics; i++) {
            String url = IMG + "goods/" + g.id + "_" + i + ".png";
            pics.add(m("small", IMG + "goods/" + g.id + "_" + i + "_s.png", "thumb", url, "url", url));
        }
        StringBuilder values = new StringBuilder();
        for (Attr a : g.attrs) {
            attrs.add(m("goodsAttrId", a.id, "productId", g.id, "attrValue", a.value, "shopPrice", money(a.price),
                    "productNumber", String.valueOf(a.stock), "shopPriceValue", plain(a.price), "sale_num", String.valueOf(g.sale),
                    "attr_sn", "SN" + a.id, "shopNumber", 0));
            values.append(values.length() > 0 ? " / " : "").append(a.value);
        }
        for (Goods x : d.goods) if (x != g && x.cat.equals(g.cat) && related.size() < 6) related.add(item(x));
        Brand b = d.brand(g.brand);
        String brand = b == null ? "" : b.name, fav = u != null && fav(u, g.id) != null ? "1" : "0";
        StringBuilder desc = new StringBuilder("<h3>" + g.name + "</h3><p>" + or(g.desc, g.name) + "</p>");
        for (int i = 1; i <= g.pics; i++) desc.append("<img width=\"100%\" src=\"").append(IMG).append("goods/").append(g.id).append("_").append(i).append(".png\"/>");
        return ok("", m("id", g.id, "cat_id", g.cat, "goods_sn", "SN" + g.id, "goods_name", g.name, "isCollected", fav, "collected", fav,
                "market_price", money(g.market), "shop_price", money(g.price), "promote_price", money(g.price),
                "brand_id", g.brand, "brand_name", brand, "goods_number", String.valueOf(stock(g)), "sale_num", String.valueOf(g.sale),
                "imgUrl", img(g), "pictures", pics, "relatedGoods", related, "goodsAttrs", attrs,
                "state", u == null ? "0" : g.state, "cartCount", String.valueOf(u == null ? 0 : cartCount(u)),
                "keywords", g.keywords, "goods_brief", g.desc, "shareMainTitle", g.name, "shareSubtitle", g.name + " " + money(g.price),
                "shareUrl", "http://api.shop.example/goods/" + g.id + ".html", "saller_phone", g.phone,
                "is_promote", g.promote == null ? "0" : "1", "promote_classify", or(g.promote, ""), "promote_info", g.promoteInfo,
                "productDescriptionHtml", desc.toString(),
                "goodsAttrHtml", "<table><tr><td>品牌</td><td>" + brand + "</td></tr><tr><td>规格</td><td>" + values
                        + "</td></tr><tr><td>货号</td><td>SN" + g.id + "</td></tr></table>",
                "goodServiceHtml", d.config.serviceHtml.replace("{hotline}", d.config.hotline)));
    }

    private Fav fav(User u, String goods) {
        for (Fav f : u.favs) if (f.goods.equals(goods)) return f;
        return null;
    }

    private Map<String, Object> post(Post x, User me) {
        List<String> names = new ArrayList<>();
        for (String id : x.likes) if (me == null || !id.equals(me.id)) names.add(d.user(id) == null ? "" : d.user(id).name);
        List<Object> pics = new ArrayList<>();
        for (int i = 1; i <= x.pics; i++) pics.add(m("show_pic_url", IMG + "show/" + x.id + "_" + i + ".png"));
        return m("show_id", x.id, "show_type", x.type, "show_click_type", x.click, "show_clicktype_value", x.value,
                "show_photo", IMG + "avatar/s" + x.id + ".png", "show_title", x.title, "show_thumbnails", IMG + "show/" + x.id + "_t.png",
                "show_introduction_title", x.introTitle, "show_introduction", x.intro, "show_good_id", x.good,
                "show_priseCount", String.valueOf(x.likeBase + x.likes.size()), "show_priseContent", String.join(",", names),
                "show_addtime", x.time, "show_is_prise", me != null && x.likes.contains(me.id) ? "1" : "0",
                "shareMainTitle", x.title, "shareSubtitle", x.intro, "shareUrl", "http://api.shop.example/show/" + x.id + ".html",
                "show_picList", pics);
    }

    // ---- cart ----

    private static int cartCount(User u) {
        int n = 0;
        for (Line l : u.cart) n += l.qty;
        return n;
    }

    private Attr attr(Line l) { return d.attr(d.goods(l.goods), l.attr); }

    private Line line(User u, String rec) {
        for (Line l : u.cart) if (l.rec.equals(rec)) return l;
        return null;
    }

    /** "3" not on sale, "2" sold out, "0" with notes (promotion, low stock, cut), "1" plain. Cuts a quantity above the stock. */
    private String buyState(Line l) {
        Goods g = d.goods(l.goods);
        Attr a = d.attr(g, l.attr);
        if (!g.state.equals("1")) return "3";
        if (a.stock == 0) return "2";
        if (l.qty > a.stock) {
            l.cut += l.qty - a.stock;
            l.qty = a.stock;
        }
        return g.promote != null || a.stock <= 3 || l.cut > 0 ? "0" : "1";
    }

    private List<Line> buyable(User u) {
        List<Line> out = new ArrayList<>();
        for (Line l : u.cart) if (buyState(l).compareTo("1") <= 0) out.add(d.snapshot(l));
        return out;
    }

    private Map<String, Object> lineItem(Line l, String buyState) {
        Goods g = d.goods(l.goods);
        String stock = String.valueOf(attr(l).stock);
        return m("rec_id", l.rec, "goods_id", l.goods, "goods_sn", "SN" + l.goods, "goods_name", l.name,
                "market_price", money(l.market), "goods_price", money(l.price), "goods_number", String.valueOf(l.qty),
                "goods_attr", m("attrValue", l.attrValue, "shopPrice", money(l.price), "productNumber", stock,
                        "shopPriceValue", plain(l.price), "sale_num", String.valueOf(g.sale), "attr_sn", "SN" + l.attr),
                "goods_attr_id", l.attr, "subtotal", money(l.price * l.qty), "imgUrl", l.img, "buyState", buyState,
                "onlyGoodNumber", stock, "cutNumber", String.valueOf(l.cut),
                "is_promote", l.promote == null ? "0" : "1", "promote_classify", or(l.promote, ""));
    }

    /** {goods sum, market sum, count, discount, total to pay incl. shipping, shipping, promoted sum}. */
    private double[] sums(List<Line> lines) {
        double sum = 0, market = 0, n = 0, promo = 0;
        for (Line l : lines) {
            sum += l.price * l.qty;
            market += l.market * l.qty;
            n += l.qty;
            if (l.promote != null) promo += l.price * l.qty;
        }
        double cut = promo >= d.config.promoThreshold ? d.config.promoDiscount : 0;
        double ship = lines.isEmpty() || sum - cut >= d.config.freeShipping ? 0 : d.config.shipping;
        return new double[]{sum, market, n, cut, sum - cut + ship, ship, promo};
    }

    private Map<String, Object> totals(List<Line> lines) {
        double[] t = sums(lines);
        return m("goods_price", money(t[0]), "market_price", money(t[1]), "saving", money(t[1] - t[0]),
                "save_rate", (t[1] > 0 ? Math.round((t[1] - t[0]) * 100 / t[1]) : 0) + "%", "goods_amount", money(t[0] - t[3]),
                "real_goods_count", String.valueOf((int) t[2]), "virtual_goods_count", "0", "isSubmitState", lines.isEmpty() ? "0" : "1",
                "is_promote", t[3] > 0 ? "1" : "0", "promote_price", t[3] > 0 ? "-" + money(t[3]) : "");
    }

    private String preferential(List<Line> lines) {
        double[] t = sums(lines);
        if (t[6] == 0) return "";
        if (t[3] > 0) return d.config.promoText + "，已减" + money(t[3]);
        return d.config.promoText + "，还差" + money(d.config.promoThreshold - t[6]);
    }

    private Map<String, Object> cartAdd(User u, Goods g, String attrList) {
        if (g == null) return fail("商品不存在");
        if (!g.state.equals("1")) return fail("该商品暂不能购买");
        Map<String, Integer> want = new LinkedHashMap<>();
        for (String seg : attrList.split(";")) {
            if (seg.trim().isEmpty()) continue;
            String[] kv = seg.split(",");
            Attr a = kv.length == 2 ? d.attr(g, kv[0].trim()) : null;
            if (a == null || num(kv[1], 0) < 1) return fail("商品规格有误");
            want.merge(a.id, num(kv[1], 0), Integer::sum);
        }
        if (want.isEmpty()) return fail("请选择商品规格");
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            Attr a = d.attr(g, e.getKey());
            Line l = null;
            for (Line x : u.cart) if (x.goods.equals(g.id) && x.attr.equals(a.id)) l = x;
            int have = l == null ? 0 : l.qty;
            if (have + e.getValue() > a.stock)
                return fail(a.stock == 0 ? a.value + "已售罄" : a.value + "库存不足，最多还能加入" + Math.max(0, a.stock - have) + "件");
        }
        for (Map.Entry<String, Integer> e : want.entrySet()) {
            Line l = null;
            for (Line x : u.cart) if (x.goods.equals(g.id) && x.attr.equals(e.getKey())) l = x;
            if (l == null) {
                l = new Line();
                l.rec = newId();
                l.goods = g.id;
                l.attr = e.getKey();
                u.cart.add(l);
            }
            l.qty += e.getValue();
        }
        return ok("加入购物车成功", m("cat_number", String.valueOf(cartCount(u))));
    }

    // ---- orders ----

    private Map<String, Object> orderAdd(User u) {
        if (u.address == null)
            return ok("请先填写收货地址", m("userAddressState", m("userAddressState", "0"), "cart_number", m("cat_number", String.valueOf(cartCount(u)))));
        List<Line> lines = buyable(u);
        if (lines.isEmpty()) return fail("购物车中没有可购买的商品");
        Order o = new Order();
        o.id = newId();
        o.sn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.id;
        o.user = u.id;
        o.time = fmt(now());
        o.failureTime = fmt(now() + 30 * 60000L);
        o.state = "0";
        o.label = STATES[0];
        o.address = copy(u.address);
        o.lines = lines;
        for (Line l : lines) {
            attr(l).stock -= l.qty;
            l.cut = 0;
            u.cart.remove(l);
        }
        d.orders.add(o);
        return ok("下单成功", orderData(o, u));
    }

    private Order order(User u, String id) {
        for (Order o : d.orders) if (o.id.equals(id) && o.user.equals(u.id)) return o;
        return null;
    }

    /** Unpaid orders past their failureTime become state "1" and give their stock back. */
    private void expireOrders() {
        for (Order o : d.orders) if (o.state.equals("0") && Data.ms(o.failureTime) <= now()) release(o, "已失效");
    }

    private void release(Order o, String label) {
        o.state = "1";
        o.label = label;
        for (Line l : o.lines) attr(l).stock += l.qty;
    }

    private Map<String, Object> orderTotal(Order o) {
        double[] t = sums(o.lines);
        return m("goods_price", money(t[0]), "goods_number", String.valueOf((int) t[2]), "logistics_Price", money(t[5]),
                "total_Price", money(t[4]), "order_sn", o.sn, "orderId", o.id, "is_promote", t[3] > 0 ? "1" : "0",
                "promote_price", t[3] > 0 ? d.config.promoText : "", "goods_pricePromoteSum", money(t[3]));
    }

    private Map<String, Object> orderData(Order o, User u) {
        return m("consignee", o.address, "orderTotal", orderTotal(o), "cart_number", m("cat_number", String.valueOf(cartCount(u))),
                "userAddressState", m("userAddressState", "1"), "payment_MethodUrl", d.config.paymentHtml,
                "consumerHotline", d.config.hotline, "failureTime", o.state.compareTo("1") <= 0 ? o.failureTime : "0");
    }

    private Map<String, Object> settle(User u, Map<String, String> p) {
        Order o = order(u, s(p, "orderId"));
        if (o == null) return fail("订单不存在");
        if (!o.state.equals("0")) return fail("该订单已不能支付");
        String channel = s(p, "channel");
        if (!channel.equals("wx") && !channel.equals("alipay")) return fail("不支持的支付方式");
        if (!s(p, "orderMessage").isEmpty()) o.message = s(p, "orderMessage");
        long amount = Math.round(sums(o.lines)[4] * 100);
        return ok("", m("id", "ch_" + o.id + "_" + now(), "order_id", o.id, "order_no", o.sn, "order_sn", o.sn,
                "amount", amount, "channel", channel));
    }

    private static boolean fill(Address a, Map<String, String> p) {
        for (String k : new String[]{"consignee", "mobile", "addressDetail", "address"}) if (s(p, k).isEmpty()) return false;
        a.consignee = s(p, "consignee");
        a.mobile = s(p, "mobile");
        a.addressDetail = s(p, "addressDetail");
        a.address = s(p, "address");
        return true;
    }

    private Address copy(Address a) { return gson.fromJson(gson.toJson(a), Address.class); }
}
