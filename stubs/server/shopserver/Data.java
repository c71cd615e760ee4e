/*
 * Part of the stand-in for the shop's backend (which cannot be had here): the in-memory state,
 * read from the data file seed.json. Times in the file may be written relative to the moment of
 * loading ("+30m", "-2d", "-1h"); they are turned into "yyyy-MM-dd HH:mm:ss" in the JVM's zone.
 */
package shopserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Data {
    static final String IMG = "http://img.shop.example/";

    static final class Category { String id, name; List<Category> children = new ArrayList<>(); }
    static final class Brand { String id, name; }
    static final class Attr { String id, value; double price; int stock; }
    static final class Goods {
        String id, cat, brand, name, keywords = "", add, state = "1", promote, promoteInfo = "", desc = "", phone = "";
        double price, market; int sale, pics = 3; List<Attr> attrs = new ArrayList<>();
    }
    static final class Topic { String id, title, islimit = "0", start = "", end = ""; List<String> goods = new ArrayList<>(); }
    static final class Post {
        String id, type, click, value, title, time, intro = "", introTitle = "", good = ""; int pics, likeBase;
        List<String> likes = new ArrayList<>();
    }
    static final class Manager { String id, aM_NickName, aM_Mobile, aM_Declaration; }
    static final class Address { String id, consignee, mobile, addressDetail, address; }
    static final class Fav { String rec, goods, time; }
    static final class Line {
        String rec, goods, attr; int qty, cut;
        String name, attrValue, img, promote; double price, market; // order snapshot
    }
    static final class User {
        String id, mobile, name, rank_name = "普通会员", rank_level = "1", email = "", points = "0", money = "0.00", manager;
        Address address; List<Fav> favs = new ArrayList<>(); List<Line> cart = new ArrayList<>(); transient String token;
    }
    static final class Order { String id, sn, user, time, failureTime = "0", state, label, message = ""; Address address; List<Line> lines; }
    static final class Banner {
        String act_id = "", act_name = "", act_img = "", click_type = "", topic_id = "", goods_id = "", act_url = "", keywords = "", catId = "", brand_id = "";
    }
    static final class Floor { String SpecialTopicName, SpecialTopicPic; List<Banner> SpecialTopicDetail; }
    static final class Horn { String horn_click_type, horn_clicktype_value, horn_title, horn_desc = ""; }
    static final class Config {
        String hotline, onsale_themeId, paymentHtml, serviceHtml, promoText; double promoThreshold, promoDiscount, shipping, freeShipping;
        Map<String, String> androidversion; List<Banner> activityList; List<Horn> hornList; List<Floor> specialTopicList; List<String> floors;
    }

    Config config; List<Category> categories; List<Brand> brands; List<Goods> goods; List<Topic> topics; List<Post> posts;
    List<Manager> managers; List<User> users; List<Order> orders;
    transient Map<String, Category> catById; transient Map<String, String> parentOf;

    static Data load() {
        String path = System.getProperty("shop.seed", "stubs/server/seed.json");
        Data d;
        try {
            d = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + path, e);
        }
        d.catById = new HashMap<>();
        d.parentOf = new HashMap<>();
        for (Category c : d.categories) {
            d.catById.put(c.id, c);
            for (Category ch : c.children) { d.catById.put(ch.id, ch); d.parentOf.put(ch.id, c.id); }
        }
        for (Topic t : d.topics) { t.start = when(t.start); t.end = when(t.end); }
        for (Post p : d.posts) p.time = when(p.time);
        for (User u : d.users) for (Fav f : u.favs) f.time = when(f.time);
        for (Order o : d.orders) {
            o.time = when(o.time);
            o.failureTime = when(o.failureTime);
            if (o.label == null) o.label = ShopServer.STATES[Integer.parseInt(o.state)];
            if (o.address == null) o.address = d.user(o.user).address;
            for (Line l : o.lines) d.snapshot(l);
        }
        return d;
    }

    Goods goods(String id) { for (Goods g : goods) if (g.id.equals(id)) return g; return null; }
    Attr attr(Goods g, String id) { for (Attr a : g.attrs) if (a.id.equals(id)) return a; return null; }
    User user(String id) { for (User u : users) if (u.id.equals(id)) return u; return null; }
    Brand brand(String id) { for (Brand b : brands) if (b.id.equals(id)) return b; return null; }

    /** Copies goods data into a line (the cart reads it live, an order keeps it as it was). */
    Line snapshot(Line l) {
        Goods g = goods(l.goods);
        Attr a = attr(g, l.attr);
        l.name = g.name; l.attrValue = a.value; l.img = img(g); l.promote = g.promote; l.price = a.price; l.market = g.market;
        return l;
    }

    static String img(Goods g) { return IMG + "goods/" + g.id + ".png"; }

    static String money(double v) { return "￥" + plain(v); }
    static String plain(double v) { return String.format(Locale.US, "%.2f", v); }

    static String fmt(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }
    static long ms(String s) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime(); } catch (ParseException e) { return 0; }
    }

    /** "+30m", "-2d", "+1h" relative to now, or an absolute time kept as it is. */
    static String when(String s) {
        if (s == null || !(s.startsWith("+") || s.startsWith("-"))) return s;
        long n = Long.parseLong(s.substring(1, s.length() - 1)) * (s.startsWith("-") ? -1 : 1);
        char u = s.charAt(s.length() - 1);
        long unit = u == 'd' ? 86400000L : u == 'h' ? 3600000L : 60000L;
        return fmt(System.currentTimeMillis() + n * unit);
    }
}
