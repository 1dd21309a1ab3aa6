// Stand-in for the app's REST backend (the real server can't be had): the in-memory data and the
// rules of each call. It starts with a little plain data: one user (13800000000, password abc123)
// with courses, credits, tasks, messages, addresses and exchanges, and a course catalog, a few gifts
// and questions. Answers come from this data and from what the app has sent.
// Codes sent "by SMS" are kept here (lastSmsCode) and printed, as no phone receives them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.BackendServer.obj;

public class Store {
    static class NotFound extends RuntimeException {
        NotFound(String path) {
            super("no such call: " + path);
        }
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class User {
        public String uid;
        public String phone;
        public String password;
        public String nick;
        public String avatar = "";
        public String email;
        public String grade;
        public String classes;
        public String openid;
        public String alipay = "";
        public int credits;
        public int coins;
        public int invites;
        public double balance;
        public double totalCash;
        public double withdrawn;
        public boolean qualified;
        public String lastLoginDay;
        public Map<String, Object> lastVideo;
        public final Set<String> favorites = new HashSet<>();
        public final Set<String> orderedVideos = new HashSet<>();
        public final Set<String> likes = new HashSet<>();
        public final Set<String> courses = new HashSet<>();
        public final Map<String, String> progress = new HashMap<>();
        public final List<Map<String, Object>> logs = new ArrayList<>();
        public final List<Map<String, Object>> addresses = new ArrayList<>();
        public final List<Map<String, Object>> redeems = new ArrayList<>();
        public final List<Map<String, Object>> reminders = new ArrayList<>();
        public final List<Map<String, Object>> cashList = new ArrayList<>();
        public final List<Map<String, Object>> orders = new ArrayList<>();
        public final List<Map<String, Object>> tasks = new ArrayList<>();
    }

    private final SecureRandom random = new SecureRandom();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Map<String, Object>> products = new ArrayList<>();
    public final List<Map<String, Object>> courses = new ArrayList<>();
    public final List<Map<String, Object>> freeVideos = new ArrayList<>();
    public final List<Map<String, Object>> ads = new ArrayList<>();
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final List<Map<String, Object>> questions = new ArrayList<>();
    public final List<Map<String, Object>> comments = new ArrayList<>();
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();
    public final List<Map<String, Object>> shareLogs = new ArrayList<>();
    public final List<Map<String, Object>> devices = new ArrayList<>();
    public final Map<String, Object> appUpdate = obj("versionCode", 2, "versionName", "1.1.0", "changeLevel", "2",
            "changeLog", "修复已知问题", "url", "download/app.apk");
    /**
     * Only a short text in bytes, served with the APK type, so a download gives nothing Android
     * can install; the real server hands out the app's package.
     */
    public byte[] updatePackage = "chpc 1.1.0".getBytes(StandardCharsets.UTF_8);
    public String baseUrl = "";
    private final Map<String, String> regions = new HashMap<>();
    private int nextId = 100;

    public Store() {
        readRegions();
        ads.add(obj("title", "寒假练字营", "img", "img/ad1", "linkurl", "http://activity.example/winter"));
        banners.add(obj("id", "12", "title", "楷书基础", "img", "img/ad1", "type", "chapter", "linkurl", ""));
        banners.add(obj("id", "3", "title", "练字课程包", "img", "img/ad2", "type", "package", "linkurl", ""));
        banners.add(obj("id", "5", "title", "寒假练字营", "img", "img/ad3", "type", "webpage", "linkurl", "http://activity.example/winter"));
        products.add(obj("id", "1", "title", "描红字帖", "price", "100", "image_small", "img/gift1", "image", "img/gift1", "sell_number", 12));
        products.add(obj("id", "2", "title", "钢笔", "price", "300", "image_small", "img/gift2", "image", "img/gift2", "sell_number", 30));
        products.add(obj("id", "3", "title", "书法台灯", "price", "800", "image_small", "img/gift3", "image", "img/gift3", "sell_number", 5));
        courses.add(obj("id", "12", "title", "楷书基础", "mid", "1", "module", "小学", "mprice", "99", "y_mprice", "199",
                "total_videos", "12", "buyers", 120));
        courses.add(obj("id", "13", "title", "行书入门", "mid", "2", "module", "初中", "mprice", "129", "y_mprice", "199",
                "total_videos", "10", "buyers", 80));
        freeVideos.add(obj("id", "21", "pl_id", "pl21", "title", "握笔姿势", "img", "img/f21"));
        freeVideos.add(obj("id", "22", "pl_id", "pl22", "title", "坐姿要领", "img", "img/f22"));
        User user = new User();
        user.uid = "1001";
        user.phone = "13800000000";
        user.password = "abc123";
        user.nick = "小明";
        user.invites = 2;
        user.balance = 50;
        user.totalCash = 80;
        user.withdrawn = 30;
        users.put(user.phone, user);
        log(user, 200, "注册奖励", "1", "2026-11-01 08:00:00");
        log(user, 300, "完成任务", "1", "2026-12-01 09:00:00");
        log(user, 20, "每日一练", "3", "2026-12-10 10:00:00");
        Map<String, Object> address = obj("id", "1", "realname", "张三", "mobile", "13800000000", "province", region("110000"),
                "city", region("110100"), "area", region("110101"), "street", "", "address", "长安街1号", "zipcode", "100000", "default", 1);
        user.addresses.add(address);
        Map<String, Object> shipped = redeem("1", 1, 2, "2026-12-02 10:00:00", "圆通快递", "YT1234567890", "");
        shipped.put("express_state", "运输中");
        shipped.put("express_detail", List.of(obj("context", "快件已到达北京分拨中心", "time", "2026-12-03 10:00:00"),
                obj("context", "快件已揽收", "time", "2026-12-02 18:00:00")));
        user.redeems.add(shipped);
        user.redeems.add(redeem("2", 1, 3, "2026-12-05 10:00:00", null, null, "库存不足，积分已退还"));
        for (int i = 1; i <= 12; i++) {
            user.reminders.add(obj("id", String.valueOf(i), "content", "第" + i + "课已更新，快去学习吧",
                    "create_time", "2026-12-" + (i < 10 ? "0" : "") + i, "status", i <= 3 ? "0" : "1"));
        }
        user.cashList.add(obj("type", "0", "desc", "邀请奖励", "create_time", "2026-11-20", "money", "+40.00", "status", 1));
        user.cashList.add(obj("type", "0", "desc", "邀请奖励", "create_time", "2026-11-25", "money", "+40.00", "status", 1));
        user.cashList.add(obj("type", "1", "desc", "提现", "create_time", "2026-12-01", "money", "-30.00", "status", 1));
        user.orders.add(obj("id", "501", "vid", "v101", "title", "握笔姿势讲解", "refund", ""));
        user.orderedVideos.add("v101");
        user.courses.add("12");
        user.progress.put("12", "30%");
        user.lastVideo = obj("have", 1, "position", 120, "chapter_id", 12, "video_id", 34, "video_title", "握笔姿势");
        seedTasks(user);
        shareLogs.add(obj("platform", "weixin", "share_id", "12", "uid", user.uid));
        complete(user, "4");
        String[][] qs = {{"“永”字的第一笔是？", "B", "点", "横", "竖", "撇", "“永”字先写上面的点，再写横折钩。"},
                {"写字时眼睛离纸面约多远？", "C", "一拳", "一寸", "一尺", "一米", "坐姿要做到“三个一”：眼离纸一尺。"},
                {"楷书的特点是？", "A", "端正", "连笔", "随意", "潦草", "楷书笔画清楚，字形端正。"}};
        for (int i = 0; i < qs.length; i++) {
            questions.add(obj("id", i + 1, "question", qs[i][0], "hard", "简单", "answer", qs[i][1],
                    "options", obj("a", qs[i][2], "b", qs[i][3], "c", qs[i][4], "d", qs[i][5]), "description", qs[i][6],
                    "choice", "", "isdo", false, "vid", "v20" + (i + 1), "title", "第" + (i + 1) + "题讲解"));
        }
        comments.add(obj("id", "1", "cid", "12", "nick", "小红", "avatar", "img/avatar1", "picUrl", "img/pic1",
                "content", "这节课讲得很清楚", "create_time", "1765000000", "reply", "2", "like", "3"));
        comments.add(obj("id", "2", "cid", "13", "nick", "小刚", "avatar", "img/avatar2",
                "picUrl", "http://static.media.example/uploads/0", "content", "<a href=\"http://www.company.example\">练字心得</a>",
                "create_time", "1765100000", "reply", "0", "like", "0"));
    }

    private void readRegions() {
        try {
            collect(new JsonParser().parse(new String(Files.readAllBytes(Paths.get("src/main/assets/region.json")),
                    StandardCharsets.UTF_8)).getAsJsonArray());
        } catch (Exception e) {
            throw new IllegalStateException("the app's region list src/main/assets/region.json can't be read", e);
        }
    }

    private void collect(JsonArray list) {
        for (JsonElement e : list) {
            JsonObject region = e.getAsJsonObject();
            regions.put(region.get("id").getAsString(), region.get("name").getAsString());
            if (region.has("children")) {
                collect(region.getAsJsonArray("children"));
            }
        }
    }

    private Map<String, Object> region(String id) {
        if (!regions.containsKey(id)) {
            throw new Fail(42003, "所在地区不存在");
        }
        return obj("id", id, "name", regions.get(id));
    }

    private void log(User user, int credits, String desc, String type, String time) {
        user.logs.add(0, obj("id", String.valueOf(nextId++), "credits", (credits > 0 ? "+" : "") + credits,
                "desc", desc, "create_time", time, "type", type));
        user.credits += credits;
    }

    private Map<String, Object> redeem(String productId, int num, int state, String time, String express,
                                       String expressNo, String remark) {
        Map<String, Object> product = product(productId);
        String[] states = {"", "待发货", "已发货", "已取消", "已完成"};
        return obj("id", String.valueOf(nextId++), "product_id", productId, "num", num, "state", state,
                "state_name", states[state], "create_time", time, "express", express, "express_no", expressNo, "remark", remark,
                "title", product.get("title"), "price", product.get("price"));
    }

    private static Map<String, Object> task(String id, String title, String desc, int credits, int coins, int jump) {
        return obj("id", id, "title", title, "description", desc, "credits", String.valueOf(credits), "coins", String.valueOf(coins),
                "complete", 0, "get_ids", 0, "award", 0, "jump", jump, "type", "credits");
    }

    private void seedTasks(User user) {
        String[][] specs = {{"novice", "1", "完善资料", "1"}, {"novice", "2", "观看一节课", "2"},
                {"daily_login", "3", "每日登录", "0"}, {"daily_others", "4", "分享一次", "3"},
                {"cumulative_login", "5", "累计登录7天", "0"}, {"cumulative_listen", "6", "累计听课10节", "2"},
                {"cumulative_exercise", "7", "累计评论5次", "6"}, {"coins", "8", "充值一次", "4"}, {"coins", "9", "购买课程", "5"}};
        for (String[] spec : specs) {
            Map<String, Object> t = task(spec[1], spec[2], spec[2] + "可得奖励", spec[0].equals("coins") ? 0 : 10,
                    spec[0].equals("coins") ? 5 : 0, Integer.parseInt(spec[3]));
            t.put("group", spec[0]);
            user.tasks.add(t);
        }
    }

    /** Marks the task done once the backend has seen what it asks for; its award can then be claimed. */
    private static void complete(User user, String id) {
        for (Map<String, Object> t : user.tasks) {
            if (t.get("id").equals(id) && (Integer) t.get("complete") == 0) {
                t.put("complete", 1);
                t.put("award", Integer.parseInt(id));
                t.put("get_ids", Integer.parseInt(id));
            }
        }
    }

    /** The code last sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    private static Map<String, Object> ok(Object data) {
        return obj("code", 0, "msg", "ok", "data", data);
    }

    private static Map<String, Object> ok() {
        return ok(null);
    }

    private static String need(Map<String, String> p, String key, String msg) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(40000, msg);
        }
        return value;
    }

    private User user(String token) {
        User user = token == null ? null : tokens.get(token);
        if (user == null) {
            throw new Fail(40001, "登录已过期，请重新登录");
        }
        return user;
    }

    private void checkCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Fail(40401, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private Map<String, Object> login(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        int credits = 0;
        if (!today.equals(user.lastLoginDay)) {
            user.lastLoginDay = today;
            credits = 10;
            log(user, credits, "每日登录", "1", today + " 08:00:00");
        }
        complete(user, "3");
        return ok(obj("token", token, "user_id", user.uid, "cridits", credits));
    }

    private User newUser(String phone, String password) {
        User user = new User();
        user.uid = String.valueOf(1000 + users.size() + 1);
        user.phone = phone;
        user.password = password;
        seedTasks(user);
        users.put(phone, user);
        return user;
    }

    private static <T> List<T> page(List<T> all, String page) {
        int p = Math.max(1, Integer.parseInt(page == null || page.isEmpty() ? "1" : page));
        int from = Math.min(all.size(), (p - 1) * 10);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    private Map<String, Object> product(String id) {
        for (Map<String, Object> product : products) {
            if (product.get("id").equals(id)) {
                return product;
            }
        }
        throw new Fail(42002, "礼品不存在");
    }

    private Map<String, Object> find(List<Map<String, Object>> list, String id, String msg) {
        for (Map<String, Object> item : list) {
            if (String.valueOf(item.get("id")).equals(id)) {
                return item;
            }
        }
        throw new Fail(40004, msg);
    }

    /** Copies of the items with the picture at key as a full address. */
    private List<Map<String, Object>> withUrls(List<Map<String, Object>> items, String key) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> copy = new LinkedHashMap<>(item);
            copy.put(key, url(item.get(key)));
            shown.add(copy);
        }
        return shown;
    }

    private String url(Object path) {
        return path == null || String.valueOf(path).startsWith("http") ? (String) path : baseUrl + path;
    }

    public synchronized Object call(String path, Map<String, String> p, String token) {
        try {
            return answer(path, p, token);
        } catch (Fail f) {
            return obj("code", f.code, "msg", f.getMessage());
        }
    }

    private Object answer(String path, Map<String, String> p, String token) {
        if (path.startsWith("mobile/credits/edit_address/") || path.startsWith("mobile/credits/remove_address/")
                || path.equals("mobile/credits/add_address")) {
            return address(path, p, user(token));
        }
        switch (path) {
            case "mobile/csrf_token":
                return obj("code", 0, "msg", "ok", "csrf_token", UUID.randomUUID().toString(), "data", obj());
            case "mobile/login": {
                User user = users.get(need(p, "username", "请输入手机号"));
                if (user == null) {
                    throw new Fail(40302, "账号不存在");
                }
                if (user.password == null || !user.password.equals(p.get("password"))) {
                    throw new Fail(40301, "账号或密码错误");
                }
                if (p.get("openid") != null) {
                    user.openid = p.get("openid");
                }
                return login(user);
            }
            case "mobile/sms_code":
            case "mobile/captcha": {
                String phone = need(p, "phone", "请输入手机号");
                if (!phone.matches("^1\\d{10}$")) {
                    throw new Fail(40402, "手机号格式不正确");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                return ok();
            }
            case "mobile/reg": {
                String phone = need(p, "phone", "请输入手机号");
                checkCode(phone, p.get("code"));
                User user = users.get(phone);
                if (user == null) {
                    String password = p.get("password");
                    user = newUser(phone, password == null || password.equals("!") ? null : password);
                }
                return login(user);
            }
            case "mobile/one_click": {
                if (p.get("token") == null || p.get("token").isEmpty()) {
                    throw new Fail(50002, "请使用验证码登录");
                }
                User user = users.get(p.get("phone"));
                if (user == null) {
                    throw new Fail(50003, "该手机号未注册");
                }
                return login(user);
            }
            case "mobile/change_password": {
                String phone = need(p, "phone", "请输入手机号");
                User user = users.get(phone);
                if (user == null) {
                    throw new Fail(40302, "账号不存在");
                }
                if (!need(p, "password", "请输入密码").equals(p.get("password_confirm"))) {
                    throw new Fail(40303, "两次输入的密码不一致");
                }
                checkCode(phone, p.get("code"));
                user.password = p.get("password");
                return ok();
            }
            case "mobile/email": {
                User user = user(token);
                if (user.password == null || !user.password.equals(p.get("password"))) {
                    throw new Fail(40301, "密码错误");
                }
                user.email = need(p, "email", "请输入邮箱");
                return ok();
            }
            case "mobile/bind_email":
                user(token).email = need(p, "email", "请输入邮箱");
                return ok();
            case "mobile/personal": {
                User user = user(token);
                int unread = 0;
                for (Map<String, Object> r : user.reminders) {
                    unread += "0".equals(r.get("status")) ? 1 : 0;
                }
                int done = 0;
                int earned = 0;
                for (Map<String, Object> t : user.tasks) {
                    if (String.valueOf(t.get("group")).startsWith("daily") && (Integer) t.get("complete") == 1) {
                        done++;
                        earned += Integer.parseInt((String) t.get("credits"));
                    }
                }
                return ok(obj("uid", user.uid, "nick", user.nick, "phone", user.phone, "avatar", url(user.avatar.isEmpty() ? null : user.avatar),
                        "email", user.email, "unread", unread, "task", obj("count", String.valueOf(done), "credits", String.valueOf(earned))));
            }
            case "mobile/update_profile": {
                User user = user(token);
                String value = need(p, "value", "请填写内容");
                switch (String.valueOf(p.get("field"))) {
                    case "grade": user.grade = value; break;
                    case "classes": user.classes = value; break;
                    case "nick": user.nick = value; break;
                    case "phone":
                        if (!value.matches("^1\\d{10}$") || (users.containsKey(value) && users.get(value) != user)) {
                            throw new Fail(40304, "该手机号不可用");
                        }
                        checkCode(value, p.get("code"));
                        users.remove(user.phone);
                        user.phone = value;
                        users.put(value, user);
                        break;
                    default:
                        throw new Fail(40000, "不能修改该项");
                }
                if (user.nick != null && user.grade != null && user.classes != null) {
                    complete(user, "1");
                }
                return ok();
            }
            case "mobile/contact":
                return ok(obj("wx", "SERVICE-003"));
            case "mobile/ads":
                return ok(ads.isEmpty() ? null : withUrls(ads, "img"));
            case "mobile/host":
                return ok(host(token == null ? null : tokens.get(token)));
            case "mobile/last_video": {
                Map<String, Object> last = user(token).lastVideo;
                return ok(last != null ? last : obj("have", 0));
            }
            case "mobile/app_update": {
                Map<String, Object> update = new LinkedHashMap<>(appUpdate);
                update.put("url", url(update.get("url")));
                return ok(update);
            }
            case "mobile/device":
                devices.add(obj("model", p.get("mode"), "version", p.get("version")));
                return ok();
            default:
                return userCall(path, p, user(token));
        }
    }

    private Object userCall(String path, Map<String, String> p, User user) {
        switch (path) {
            case "mobile/credits":
                return ok(credits(user));
            case "mobile/credits/logs":
                return ok(logs(user, p));
            case "mobile/credits/products":
                return ok(obj("credits", user.credits, "products", withUrls(products, "image_small")));
            case "mobile/credits/product": {
                Map<String, Object> product = product(need(p, "id", "礼品不存在"));
                return ok(obj("title", product.get("title"), "price", product.get("price"), "image", url(product.get("image")),
                        "favorite", user.favorites.contains(product.get("id")) ? 1 : 0));
            }
            case "mobile/credits/favorite":
                user.favorites.add((String) product(p.get("id")).get("id"));
                return ok();
            case "mobile/credits/unfavorite":
                if (!user.favorites.remove(p.get("id"))) {
                    throw new Fail(42004, "尚未收藏该礼品");
                }
                return ok();
            case "mobile/credits/exchange":
                return exchange(user, p);
            case "mobile/credits/orders": {
                List<Map<String, Object>> orders = orders(user, p);
                return ok(orders.isEmpty() ? null : orders);
            }
            case "mobile/credits/express":
                return ok(express(find(user.redeems, p.get("id"), "兑换记录不存在")));
            case "mobile/credits/addresses": {
                List<Map<String, Object>> defaultFirst = new ArrayList<>(user.addresses);
                defaultFirst.sort((a, b) -> Integer.compare((Integer) b.get("default"), (Integer) a.get("default")));
                return ok(defaultFirst);
            }
            case "mobile/credits/address": {
                Map<String, Object> a = find(user.addresses, p.get("id"), "地址不存在");
                Map<?, ?> province = (Map<?, ?>) a.get("province");
                Map<?, ?> city = (Map<?, ?>) a.get("city");
                Map<?, ?> area = (Map<?, ?>) a.get("area");
                return ok(obj("realname", a.get("realname"), "mobile", a.get("mobile"), "address", a.get("address"),
                        "province_id", province.get("id"), "province_name", province.get("name"), "city_id", city.get("id"),
                        "city_name", city.get("name"), "area_id", area.get("id"), "area_name", area.get("name"),
                        "default", String.valueOf(a.get("default"))));
            }
            case "mobile/cashback":
                return ok(obj("phone", user.phone, "balance", String.format("%.2f", user.balance),
                        "total_money", String.format("%.2f", user.totalCash), "invite_num", String.valueOf(user.invites),
                        "already_money", String.format("%.2f", user.withdrawn), "alipay_account", user.alipay));
            case "mobile/cashback/qualification":
                checkCode(need(p, "phone", "请输入手机号"), p.get("code"));
                if (user.invites == 0) {
                    throw new Fail(41000, "您还没有邀请好友");
                }
                user.qualified = true;
                return ok();
            case "mobile/cashback/list":
                return ok(obj("list", page(user.cashList, p.get("page"))));
            case "mobile/cashback/withdraw":
                return withdraw(user, p);
            case "mobile/cashback/account":
                user.alipay = need(p, "account", "请输入支付宝账号");
                need(p, "realname", "请输入真实姓名");
                return ok();
            case "mobile/refund": {
                need(p, "reason", "请填写退款原因");
                Map<String, Object> order = find(user.orders, p.get("oid"), "订单不存在");
                if (!"".equals(order.get("refund"))) {
                    throw new Fail(45001, "该订单已申请退款");
                }
                order.put("refund", p.get("reason"));
                return ok();
            }
            case "mobile/messages":
                return ok(obj("system_message", "欢迎使用少儿硬笔书法", "order_message",
                        user.orders.isEmpty() ? List.of() : List.of(obj("content", "您已成功点播《" + user.orders.get(0).get("title") + "》",
                                "create_time", "2026-12-01", "order_type", 1))));
            case "mobile/reminds":
                return ok(page(user.reminders, p.get("page")));
            case "mobile/reminds/read":
            case "mobile/reminds/delete": {
                Set<String> ids = new HashSet<>(List.of(need(p, "ids", "还未选择消息").split(",")));
                boolean found = false;
                for (Iterator<Map<String, Object>> it = user.reminders.iterator(); it.hasNext(); ) {
                    Map<String, Object> r = it.next();
                    if (ids.contains(r.get("id"))) {
                        found = true;
                        if (path.endsWith("read")) {
                            r.put("status", "1");
                        } else {
                            it.remove();
                        }
                    }
                }
                if (!found) {
                    throw new Fail(40004, "消息不存在");
                }
                return ok();
            }
            case "mobile/ondemand": {
                List<Map<String, Object>> videos = new ArrayList<>();
                for (Map<String, Object> order : user.orders) {
                    videos.add(obj("id", order.get("id"), "vid", order.get("vid"), "title", order.get("title"), "img", url("img/" + order.get("vid"))));
                }
                return ok(videos);
            }
            case "mobile/chapters": {
                List<Map<String, Object>> courses = new ArrayList<>();
                for (String cid : user.courses) {
                    courses.add(obj("id", cid, "title", find(this.courses, cid, "课程不存在").get("title"), "img", url("img/c" + cid),
                            "progress", user.progress.getOrDefault(cid, "0%")));
                }
                return ok(obj("course", courses));
            }
            case "mobile/tasks":
                return ok(tasks(user, "coins".equals(p.get("type"))));
            case "mobile/tasks/claim":
                return claim(user, p.get("id"));
            case "mobile/exercise/today":
                return ok(questions);
            case "mobile/exercise/video":
                Map<String, Object> q = find(questions, p.get("qid"), "题目不存在");
                return ok(obj("vid", q.get("vid"), "title", q.get("title")));
            case "mobile/video/ordered":
                return ok(obj("isorder", user.orderedVideos.contains(need(p, "vid", "视频不存在")) ? 1 : 0));
            case "mobile/order": {
                String vid = need(p, "vid", "视频不存在");
                if (!user.orderedVideos.add(vid)) {
                    throw new Fail(45002, "该视频已点播");
                }
                String id = String.valueOf(nextId++);
                String title = "讲解视频";
                for (Map<String, Object> question : questions) {
                    title = vid.equals(question.get("vid")) ? (String) question.get("title") : title;
                }
                user.orders.add(0, obj("id", id, "vid", vid, "title", title, "refund", ""));
                return ok(obj("id", Integer.parseInt(id)));
            }
            case "mobile/exercise/feedback": {
                int type = Integer.parseInt(need(p, "type", "请选择问题类型"));
                if (type < 1 || type > 5 || need(p, "desc", "请输入问题描述").length() < 10) {
                    throw new Fail(46001, "反馈内容不完整");
                }
                find(questions, p.get("qid"), "题目不存在");
                feedbacks.add(obj("qid", p.get("qid"), "type", type, "desc", p.get("desc"), "uid", user.uid));
                return ok();
            }
            case "mobile/comments":
                return ok(comments(user, need(p, "cid", "课程不存在")));
            case "mobile/comment/like": {
                Map<String, Object> comment = find(comments, p.get("id"), "评论不存在");
                if (!user.likes.add((String) comment.get("id"))) {
                    throw new Fail(44001, "您已经点赞过了");
                }
                comment.put("like", String.valueOf(Integer.parseInt((String) comment.get("like")) + 1));
                return ok();
            }
            case "mobile/share_log":
                shareLogs.add(obj("platform", p.get("platform"), "share_id", p.get("share_id"), "uid", user.uid));
                complete(user, "4");
                return ok();
            default:
                throw new NotFound(path);
        }
    }

    /**
     * The home page from the course catalog: its rows, and its modules with their courses, bought
     * where the user holds one.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> host(User user) {
        List<Object> temais = new ArrayList<>();
        Map<Object, Map<String, Object>> modules = new LinkedHashMap<>();
        for (Map<String, Object> c : courses) {
            Object id = c.get("id");
            temais.add(obj("id", id, "title", c.get("title"), "img", url("img/c" + id)));
            Map<String, Object> chapter = new LinkedHashMap<>(c);
            chapter.putAll(obj("cid", id, "desc", c.get("title") + "课程", "pic_url", url("img/c" + id),
                    "have_buy", user != null && user.courses.contains(id) ? "1" : "0", "videos", c.get("total_videos")));
            modules.computeIfAbsent(c.get("mid"), mid -> obj("id", mid, "name", c.get("module"), "chapters", new ArrayList<>()));
            ((List<Object>) modules.get(c.get("mid")).get("chapters")).add(chapter);
        }
        return obj("ads", withUrls(banners, "img"), "temais", temais, "frees", withUrls(freeVideos, "img"),
                "module2", new ArrayList<>(modules.values()));
    }

    private Map<String, Object> credits(User user) {
        int get = 0;
        int expend = 0;
        int[] byType = new int[4];
        for (Map<String, Object> log : user.logs) {
            int credits = Integer.parseInt(((String) log.get("credits")).replace("+", ""));
            if (credits > 0) {
                get += credits;
            } else {
                expend -= credits;
            }
            byType[Integer.parseInt((String) log.get("type"))] += credits;
        }
        return obj("total", user.credits, "get", get, "expend", expend, "task", byType[1], "question", 0, "lottery", 0,
                "refund", 0, "exercises", byType[3], "dolottery", 0, "redeem", -byType[2]);
    }

    private Map<String, Object> logs(User user, Map<String, String> p) {
        String type = p.get("type");
        String start = p.get("start");
        String end = p.get("end");
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> log : user.logs) {
            String day = ((String) log.get("create_time")).substring(0, 10);
            if ((type == null || type.isEmpty() || type.equals("0") || type.equals(log.get("type")))
                    && (start == null || start.isEmpty() || day.compareTo(start) >= 0)
                    && (end == null || end.isEmpty() || day.compareTo(end) <= 0)) {
                shown.add(log);
            }
        }
        return obj("types", List.of(obj("text", "全部"), obj("text", "任务"), obj("text", "兑换"), obj("text", "做题")),
                "logs", page(shown, p.get("page")));
    }

    private Object exchange(User user, Map<String, String> p) {
        Map<String, Object> product = product(need(p, "id", "礼品不存在"));
        int num = Integer.parseInt(need(p, "num", "请选择数量"));
        find(user.addresses, p.get("address_id"), "请填写收货地址");
        int total = num * Integer.parseInt((String) product.get("price"));
        if (num < 1 || total > user.credits) {
            throw new Fail(42001, "积分不足");
        }
        log(user, -total, "兑换" + product.get("title"), "2",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        user.redeems.add(0, redeem((String) product.get("id"), num, 1,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()), null, null, ""));
        product.put("sell_number", (Integer) product.get("sell_number") + num);
        return ok();
    }

    private List<Map<String, Object>> orders(User user, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : user.redeems) {
            String day = ((String) r.get("create_time")).substring(0, 10);
            int state = (Integer) r.get("state");
            if ((p.get("start") == null || p.get("start").isEmpty() || day.compareTo(p.get("start")) >= 0)
                    && (p.get("end") == null || p.get("end").isEmpty() || day.compareTo(p.get("end")) <= 0)
                    && (!"2".equals(p.get("type")) || state == 1 || state == 2)) {
                int price = Integer.parseInt((String) r.get("price"));
                list.add(obj("id", r.get("id"), "credits", price * (Integer) r.get("num"), "name", r.get("title"),
                        "createTime", r.get("create_time"), "status", r.get("state_name"), "remark", r.get("remark"),
                        "address", "", "image", url("img/gift" + r.get("product_id")), "price", r.get("price"), "orderNo", r.get("id")));
            }
        }
        return list;
    }

    private Map<String, Object> express(Map<String, Object> r) {
        Object express = r.get("express") == null ? null : obj("name", r.get("express"), "state", r.get("express_state"),
                "detail", r.get("express_detail"));
        return obj("redeem_product", obj("title", r.get("title"), "price", r.get("price"), "image_small", url("img/gift" + r.get("product_id"))),
                "redeem", obj("create_time", r.get("create_time"), "state", obj("id", String.valueOf(r.get("state")), "name", r.get("state_name")),
                        "adminremark", r.get("remark"), "express", express, "express_no", r.get("express_no")));
    }

    private Object address(String path, Map<String, String> p, User user) {
        if (path.contains("remove_address/")) {
            user.addresses.remove(find(user.addresses, path.substring(path.lastIndexOf('/') + 1), "地址不存在"));
            return ok();
        }
        Map<String, Object> a = path.contains("edit_address/")
                ? find(user.addresses, path.substring(path.lastIndexOf('/') + 1), "地址不存在") : obj("id", String.valueOf(nextId++));
        a.put("realname", need(p, "realname", "姓名不能空"));
        a.put("mobile", need(p, "mobile", "手机号不能为空"));
        a.put("province", region(need(p, "province_id", "请选择所在地区")));
        a.put("city", region(need(p, "city_id", "请选择所在地区")));
        a.put("area", region(need(p, "area_id", "请选择所在地区")));
        a.put("address", need(p, "address", "街道地址不能为空"));
        a.put("street", "");
        a.put("zipcode", "");
        int isDefault = "1".equals(p.get("default")) ? 1 : 0;
        if (isDefault == 1) {
            for (Map<String, Object> other : user.addresses) {
                other.put("default", 0);
            }
        }
        a.put("default", isDefault);
        if (!user.addresses.contains(a)) {
            user.addresses.add(a);
        }
        return ok();
    }

    private Object withdraw(User user, Map<String, String> p) {
        checkCode(need(p, "phone", "请输入手机号"), p.get("code"));
        if (user.alipay.isEmpty() || !user.alipay.equals(p.get("account"))) {
            throw new Fail(41001, "请先绑定支付宝账号");
        }
        double money;
        try {
            money = Double.parseDouble(need(p, "money", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw new Fail(41002, "提现金额不正确");
        }
        if (money <= 0 || money > user.balance) {
            throw new Fail(41002, "提现金额不正确");
        }
        user.balance -= money;
        user.withdrawn += money;
        user.cashList.add(0, obj("type", "1", "desc", "提现", "create_time",
                new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), "money", String.format("-%.2f", money), "status", 2));
        return ok();
    }

    private Object tasks(User user, boolean coins) {
        Map<String, List<Map<String, Object>>> groups = new HashMap<>();
        for (Map<String, Object> t : user.tasks) {
            Map<String, Object> shown = new LinkedHashMap<>(t);
            shown.remove("group");
            shown.remove("award");
            groups.computeIfAbsent((String) t.get("group"), k -> new ArrayList<>()).add(shown);
        }
        if (coins) {
            return groups.get("coins");
        }
        return obj("novice", groups.get("novice"),
                "daily", obj("login", groups.get("daily_login"), "others", groups.get("daily_others")),
                "cumulative", obj("login", groups.get("cumulative_login"), "listen", groups.get("cumulative_listen"),
                        "exercise", groups.get("cumulative_exercise"),
                        "recharge", obj("description", "充值越多，积分越多", "jump", 4)));
    }

    private Object claim(User user, String awardId) {
        for (Map<String, Object> t : user.tasks) {
            if (String.valueOf(t.get("award")).equals(awardId) && !"0".equals(awardId)) {
                if ((Integer) t.get("get_ids") == 0) {
                    throw new Fail(43001, "奖励已领取");
                }
                t.put("get_ids", 0);
                int credits = Integer.parseInt((String) t.get("credits"));
                user.coins += Integer.parseInt((String) t.get("coins"));
                if (credits > 0) {
                    log(user, credits, (String) t.get("title"), "1",
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                }
                return ok(obj("credits", t.get("credits"), "coins", t.get("coins")));
            }
        }
        throw new Fail(43002, "没有可领取的奖励");
    }

    private Object comments(User user, String cid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (cid.equals(c.get("cid"))) {
                Map<String, Object> shown = new LinkedHashMap<>(c);
                shown.put("avatar", url(c.get("avatar")));
                shown.put("picUrl", url(c.get("picUrl")));
                shown.put("is_like", user.likes.contains(c.get("id")) ? "1" : "0");
                list.add(shown);
            }
        }
        return obj("is_buy", user.courses.contains(cid) ? 1 : 0, "data", list);
    }
}
