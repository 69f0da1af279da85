/*
 * Answers HTTP requests from in-memory data on the JDK HttpServer. handle parses each request into
 * a Req and runs dispatch under a lock on the Store, where the first route whose pattern and
 * method match calls its handler. A thrown Fail becomes the error envelope, and any other runtime
 * exception becomes status 500.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import backend.Store.Capability;
import backend.Store.Comment;
import backend.Store.Named;
import backend.Store.Post;
import backend.Store.Question;
import backend.Store.StoredFile;
import backend.Store.User;

import static backend.Store.obj;

/**
 * A small working replacement of the app's REST server (and of the two WeChat HTTP calls the app
 * makes), on the JDK's HTTP server, with all data in memory. Start it with {@link #start(int)} or
 * {@link #main}; point bu.api.url, bu.testapi.url and bu.wxapi.url at {@link #baseUrl()}.
 *
 * <p>Success is HTTP 200 with {"Code":200,"Content":…} (plus "Cookie" on sign-in answers); failure is
 * a non-2xx status with {"Code":status,"Message":"…"}. Paths and parameter names match without regard
 * to case; parameters come from the query string (POST too); images come as multipart/form-data. Calls
 * that act for a user read the session from the Cookie header. pageIndex is an item offset everywhere.
 */
public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(HttpServer server) {
        this.server = server;
        this.store = new Store("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JsonElement data = Store.readResource("backend/data.json");
        if (data == null) {
            throw new IllegalStateException("backend/data.json is not on the class path");
        }
        store.load(data.getAsJsonObject());
        addRoutes();
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer backend = new BackendServer(http);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    /** "http://127.0.0.1:<port>/". */
    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this phone (registration or password reset) and not used up yet, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** Starts on the port given as the first argument, else on 8080 or, when that is taken, on a free port. */
    public static void main(String[] args) {
        BackendServer backend;
        if (args.length > 0) {
            backend = start(Integer.parseInt(args[0]));
        } else {
            try {
                backend = start(8080);
            } catch (IllegalStateException e) {
                backend = start(0);
            }
        }
        String url = backend.baseUrl();
        System.out.println("Backend listening at " + url);
        System.out.println("App settings: -Dbu.api.url=" + url + " -Dbu.testapi.url=" + url + " -Dbu.wxapi.url=" + url);
    }

    // region plumbing

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    static final class Fail extends Exception {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static void check(boolean ok, int status, String message) throws Fail {
        if (!ok) {
            throw new Fail(status, message);
        }
    }

    /** Content together with the session value for "Cookie". */
    private record Signed(String cookie, Object content) {
    }

    /** A JSON body sent as is, without the envelope. */
    private record Plain(Object json) {
    }

    /** pattern: '/'-separated, lower case; "#" stands for a number, "*" for any one segment. */
    private record Route(String method, String[] pattern, Handler handler) {
        List<String> match(String[] segments) {
            if (segments.length != pattern.length) {
                return null;
            }
            List<String> args = new ArrayList<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].equals("*") || (pattern[i].equals("#") && segments[i].matches("-?\\d+"))) {
                    args.add(segments[i]);
                } else if (!pattern[i].equals(segments[i].toLowerCase(Locale.ROOT))) {
                    return null;
                }
            }
            return args;
        }
    }

    final class Req {
        final String method;
        final Map<String, String> query;
        final String cookie;
        final List<Multipart.Part> parts;
        List<String> args = List.of();

        Req(String method, Map<String, String> query, String cookie, List<Multipart.Part> parts) {
            this.method = method;
            this.query = query;
            this.cookie = cookie;
            this.parts = parts;
        }

        String s(String key) {
            return query.getOrDefault(key.toLowerCase(Locale.ROOT), "");
        }

        String need(String key) throws Fail {
            check(!s(key).trim().isEmpty(), 400, "缺少参数 " + key);
            return s(key).trim();
        }

        long num(String key, long fallback) throws Fail {
            double v = dbl(key);
            check(v == Math.rint(v), 400, "参数 " + key + " 不是整数");
            return s(key).isBlank() ? fallback : (long) v;
        }

        double dbl(String key) throws Fail {
            try {
                return s(key).isBlank() ? 0 : Double.parseDouble(s(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数 " + key + " 不是数字");
            }
        }

        long arg(int i) {
            return Long.parseLong(args.get(i));
        }

        /** The signed-in caller, or null. */
        User who() {
            for (String item : cookie == null ? new String[0] : cookie.split(";")) {
                Long id = store.sessions.get(item.trim());
                if (id != null) {
                    return store.users.get(id);
                }
            }
            return null;
        }

        /** The signed-in caller; fails with 401 when there is none. */
        User me() throws Fail {
            User u = who();
            check(u != null, 401, cookie == null || cookie.isBlank() ? "请先登录" : "登录已失效，请重新登录");
            return u;
        }

        /** Stores the uploaded parts; answers their file names. */
        List<String> savedImages() {
            return parts.stream().filter(p -> p.data().length > 0).map(p -> store.saveFile(p.data())).toList();
        }
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.toLowerCase(Locale.ROOT).split("/"), handler));
    }

    private void handle(HttpExchange x) throws IOException {
        String method = x.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        try {
            byte[] body = x.getRequestBody().readAllBytes();
            Req req = new Req(method, parseQuery(x.getRequestURI().getRawQuery()), x.getRequestHeaders().getFirst("Cookie"),
                    Multipart.parse(x.getRequestHeaders().getFirst("Content-Type"), body));
            Object result;
            synchronized (store) {
                result = dispatch(method, path, req);
            }
            if (result instanceof StoredFile file) {
                type = file.type();
                bytes = file.bytes();
            } else if (result instanceof Plain plain) {
                bytes = json(plain.json());
            } else if (result instanceof Signed signed) {
                bytes = json(obj("Code", 200, "Cookie", signed.cookie(), "Content", signed.content()));
            } else {
                bytes = json(obj("Code", 200, "Content", result == null ? "ok" : result));
            }
        } catch (Fail f) {
            status = f.status;
            bytes = json(obj("Code", f.status, "Message", f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            bytes = json(obj("Code", 500, "Message", "服务器错误：" + e));
        }
        System.out.println("[backend] " + method + " /" + path + " -> " + status);
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Cache-Control", "no-cache");
        x.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(String method, String path, Req req) throws Fail {
        boolean pathKnown = false;
        for (Route route : routes) {
            List<String> args = route.match(path.split("/"));
            if (args != null) {
                pathKnown = true;
                if (route.method().equals(method)) {
                    req.args = args;
                    return route.handler().handle(req);
                }
            }
        }
        throw pathKnown ? new Fail(405, "不支持的请求方法") : new Fail(404, "找不到接口 /" + path);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] json(Object value) {
        return GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    // endregion

    // region helpers of the handlers

    private User user(long id) throws Fail {
        check(store.users.containsKey(id), 404, "用户不存在");
        return store.users.get(id);
    }

    private Post post(long id) throws Fail {
        check(store.posts.containsKey(id), 404, "帖子不存在");
        return store.posts.get(id);
    }

    private Object signIn(User u) {
        String cookie = "BUSID=" + UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(cookie, u.id);
        return new Signed(cookie, store.person(u, u, "Album", true));
    }

    /** The SMS stand-in: the code goes to the log (and to lastSmsCode). */
    private void sendCode(String phone) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        store.smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
    }

    private void checkCode(String phone, String code) throws Fail {
        check(code.equals(store.smsCodes.get(phone)), 400, "验证码错误");
    }

    private User newUser(String nickName, boolean male, String avatar) {
        User u = new User();
        u.id = store.newId();
        u.nickName = nickName;
        u.male = male;
        u.avatar = avatar == null || avatar.isEmpty() ? store.abs("files/avatar-default.png") : avatar;
        u.imToken = "im-" + u.id + "-" + UUID.randomUUID().toString().replace("-", "");
        store.users.put(u.id, u);
        return u;
    }

    /** Keeps the posts that filterValue selects, as the Filters of data.json define ("" keeps all, unknown none). */
    private List<Post> filtered(List<Post> list, String filterValue) {
        String tagName = filterValue.isEmpty() ? "" : store.filterTags.get(filterValue);
        return list.stream().filter(p -> tagName != null
                && (tagName.isEmpty() || p.tags.stream().anyMatch(t -> t.name().equals(tagName)))).toList();
    }

    private List<Post> paged(Req r, List<Post> list) throws Fail {
        return Store.page(filtered(list, r.s("filterValue")), r.num("pageIndex", 0), r.num("pageSize", 10));
    }

    private Object cards(Req r, List<Post> list) throws Fail {
        User viewer = r.who();
        return paged(r, list).stream().map(p -> store.card(p, viewer)).toList();
    }

    private Named named(Req r, boolean topic, String key) throws Fail {
        Named n = Store.find(topic ? store.topics : store.tags, r.need(key));
        check(n != null, 404, topic ? "话题不存在" : "标签不存在");
        return n;
    }

    /** Posts/Tags and Posts/Topic: orderType 0 newest first, 1 most liked first. */
    private Object postsOn(Req r, boolean topic) throws Fail {
        Named n = named(r, topic, topic ? "topicID" : "tagsID");
        List<Post> list = new ArrayList<>(store.newestPosts().stream().filter(p -> (topic ? p.topics : p.tags).contains(n)).toList());
        if (r.num("orderType", 0) == 1) {
            list.sort(Comparator.comparingInt(p -> -p.likers.size())); // stable: newest first among equals
        }
        User viewer = r.who();
        return paged(r, list).stream().map(p -> store.post(p, viewer, n)).toList();
    }

    /** TopicPost / TagPost of a topic or tag module: RefCount and the latest (≤ 6) posts with images. */
    private Object module(Req r, boolean topic) throws Fail {
        Named n = named(r, topic, topic ? "topic" : "tag");
        User viewer = r.who();
        List<Object> covers = store.newestPosts().stream()
                .filter(p -> !p.media.isEmpty() && (topic ? p.topics : p.tags).contains(n))
                .limit(6).map(p -> (Object) store.post(p, viewer, n)).toList();
        return obj("CanForward", true, "ForwardType", topic ? 10 : 8, "ForwardNeedSignin", false, "ContentType", 0,
                topic ? "Topic" : "Tag", store.named(n, topic), "RefCount", store.refCount(n, topic),
                "CoverPosts", covers);
    }

    // endregion

    private void addRoutes() {
        // region account
        route("POST", "BUUser/SendRegisterSMSValidateCode", r -> {
            String phone = r.need("phoneNumber");
            check(store.userWhere(u -> phone.equals(u.phone)) == null, 400, "该手机号已注册");
            sendCode(phone);
            return "ok";
        });
        route("POST", "BUUser/ValidateSMSCode", r -> {
            checkCode(r.need("phoneNumber"), r.need("code"));
            return "ok";
        });
        route("POST", "BUUser/Regist", r -> {
            String phone = r.need("phoneNumber");
            checkCode(phone, r.need("validateCode"));
            check(store.userWhere(u -> phone.equals(u.phone)) == null, 400, "该手机号已注册");
            String password = r.need("password");
            String nickName = r.need("nickName");
            List<String> images = r.savedImages();
            User u = newUser(nickName, "true".equalsIgnoreCase(r.s("isMale")),
                    images.isEmpty() ? null : store.abs("files/" + images.get(0)));
            u.phone = phone;
            u.password = password;
            u.birthday = r.s("birthday");
            store.smsCodes.remove(phone);
            return store.person(u, u, "Album", true);
        });
        route("POST", "BUUser/Signin", r -> {
            String phone = r.need("loginName");
            User u = store.userWhere(it -> phone.equals(it.phone));
            check(u != null && r.need("password").equals(u.password), 400, "手机号或密码错误");
            return signIn(u);
        });
        route("POST", "BUUser/Regist/ThirdParty", r -> {
            String platform = r.need("platform");
            String oid = r.need("oid");
            check(store.userWhere(u -> platform.equals(u.platform) && oid.equals(u.oid)) == null, 409, "该账号已绑定，可直接登录");
            User u = newUser(r.s("nickName").isEmpty() ? platform + "用户" : r.s("nickName"),
                    "true".equalsIgnoreCase(r.s("isMale")), r.s("avatar"));
            u.platform = platform;
            u.oid = oid;
            u.birthday = r.s("birthday");
            return signIn(u);
        });
        route("POST", "BUUser/SigninWithThirdParty", r -> {
            String platform = r.need("platform");
            String oid = r.need("oid");
            User u = store.userWhere(it -> platform.equals(it.platform) && oid.equals(it.oid));
            check(u != null, 404, "该账号尚未注册");
            return signIn(u);
        });
        route("POST", "verificationcode/resetpassword", r -> {
            String phone = r.need("phoneNumber");
            check(store.userWhere(u -> phone.equals(u.phone)) != null, 404, "该手机号未注册");
            sendCode(phone);
            return "ok";
        });
        route("POST", "user/reset/password", r -> {
            String phone = r.need("phoneNumber");
            User u = store.userWhere(it -> phone.equals(it.phone));
            check(u != null, 404, "该手机号未注册");
            checkCode(phone, r.need("code"));
            u.password = r.need("newpassword");
            store.smsCodes.remove(phone);
            return "ok";
        });
        route("POST", "Device/Update", r -> {
            User me = r.me();
            for (String key : List.of("deviceName", "deviceModel", "os", "deviceVendor", "deviceToken", "deviceType")) {
                me.device.put(key, r.s(key));
            }
            return "ok";
        });
        // endregion

        // region users
        route("GET", "BUUser/#", r -> {
            User u = user(r.arg(0));
            User viewer = r.who();
            return store.person(u, viewer, "Album", viewer == u);
        });
        Handler follow = r -> {
            User me = r.me();
            User target = user(r.arg(0));
            check(target != me, 400, "不能执行此操作");
            if (r.method.equals("POST")) {
                me.following.add(target.id);
            } else {
                me.following.remove(target.id);
            }
            return "ok";
        };
        route("POST", "BUUser/#/follow", follow);
        route("DELETE", "BUUser/#/follow", follow);
        route("POST", "BUUser/#/Avatar", r -> {
            User me = r.me();
            check(user(r.arg(0)) == me, 403, "只能修改自己的头像");
            List<String> images = r.savedImages();
            check(!images.isEmpty(), 400, "没有收到图片");
            me.avatar = store.abs("files/" + images.get(0));
            return store.person(me, me, "Album", true);
        });
        route("GET", "BUUser/#/Posts", r -> {
            User u = user(r.arg(0));
            User viewer = r.who();
            List<Post> list = store.newestPosts().stream().filter(p -> p.authorId == u.id).toList();
            return Store.page(list, r.num("pageIndex", 0), r.num("pageSize", 10)).stream()
                    .map(p -> store.post(p, viewer, null)).toList();
        });
        route("GET", "BUUser/#/PostsComments", r -> {
            User u = user(r.arg(0));
            User viewer = r.who();
            List<Comment> list = new ArrayList<>();
            store.posts.values().stream().filter(p -> p.authorId == u.id).forEach(p -> list.addAll(p.comments));
            list.sort(Comparator.comparingLong((Comment c) -> c.created).thenComparingLong(c -> c.id).reversed());
            return Store.page(list, r.num("pageIndex", 0), r.num("pageSize", 10)).stream()
                    .map(c -> store.comment(c, viewer)).toList();
        });
        route("POST", "BUUser/Capability/Request", r -> {
            Capability c = new Capability();
            c.userId = r.me().id;
            c.name = r.need("name");
            c.description = r.s("description");
            c.pricePerHour = (int) r.num("pricePerHour", 0);
            c.pricePerDay = (int) r.num("pricePerDay", 0);
            r.savedImages().forEach(name -> c.photos.add(store.abs("files/" + name)));
            c.id = store.newId();
            c.created = System.currentTimeMillis();
            store.capabilities.add(c);
            return store.capability(c);
        });
        route("GET", "BUUser/#/Capability", r -> {
            long userId = user(r.arg(0)).id;
            return store.capabilities.stream().filter(c -> c.userId == userId).map(store::capability).toList();
        });
        route("GET", "IM/CanTalkTo", r -> {
            User me = r.me();
            check(user(r.num("userId", -1)) != me, 400, "不能和自己聊天");
            return "ok";
        });
        // endregion

        // region questions and wallet
        route("POST", "BUUser/Question", r -> {
            User me = r.me();
            User target = user(r.num("targetUserId", -1));
            check(target != me, 400, "不能向自己提问");
            String content = r.need("content");
            long amount = Math.round(r.dbl("bountyAmount") * 100);
            check(amount >= 0, 400, "悬赏金额不能为负");
            check(me.balance >= amount, 500, "余额不足");
            me.balance -= amount;
            Question q = new Question();
            q.id = store.newId();
            q.askerId = me.id;
            q.targetId = target.id;
            q.content = content;
            q.amount = amount;
            q.created = System.currentTimeMillis();
            store.questions.put(q.id, q);
            return store.bounty(q, me);
        });
        route("GET", "BUUser/Question/Receive", r -> {
            User me = r.me();
            boolean justNotRead = "true".equalsIgnoreCase(r.s("justNotRead"));
            return store.questions.values().stream()
                    .filter(q -> q.targetId == me.id && (!justNotRead || q.state == 0))
                    .sorted(Comparator.comparingLong((Question q) -> q.created).thenComparingLong(q -> q.id).reversed())
                    .map(q -> store.bounty(q, me)).toList();
        });
        route("POST", "BUUser/Question/Read", r -> {
            User me = r.me();
            Question q = store.questions.get(r.num("questionId", -1));
            check(q != null && q.targetId == me.id, 404, "问题不存在");
            check(q.state == 0, 400, "该问题已处理");
            long state = r.num("state", -1);
            check(state == 2 || state == 3, 400, "state 只能是 2（拒绝）或 3（回答）");
            if (state == 3) {
                q.answer = r.need("answerContent");
                me.balance += q.amount;
            } else {
                store.users.get(q.askerId).balance += q.amount;
            }
            q.state = (int) state;
            return store.bounty(q, me);
        });
        route("GET", "Wallet/Balance", r -> r.me().balance);
        route("POST", "Wallet/Topup", r -> {
            User me = r.me();
            long amount = r.num("topupAmount", 0);
            String platform = r.need("platform");
            check(amount > 0, 400, "充值金额必须大于 0");
            check(platform.equals("alipay") || platform.equals("wx"), 400, "不支持的支付方式");
            long now = System.currentTimeMillis() / 1000;
            // An unpaid charge: nothing pays it here, so the balance does not change.
            Map<String, Object> charge = obj("id", "ch_" + store.newId(), "object", "charge", "created", now,
                    "livemode", false, "paid", false, "refunded", false, "app", "app_local", "channel", platform,
                    "order_no", "topup" + me.id + "x" + store.newId(), "client_ip", "127.0.0.1", "amount", amount,
                    "currency", "cny", "subject", "余额充值", "body", "钱包充值", "time_expire", now + 3600,
                    "amount_refunded", 0, "metadata", obj("userId", me.id), "credential", obj("object", "credential"),
                    "extra", obj());
            store.charges.add(charge);
            return charge;
        });
        // endregion

        // region posts
        route("POST", "Posts/Create", r -> {
            User me = r.me();
            List<String> images = r.savedImages();
            check(!images.isEmpty() || !r.s("Content").isBlank(), 400, "帖子内容不能为空");
            Post p = new Post();
            p.id = store.newId();
            p.authorId = me.id;
            p.created = System.currentTimeMillis();
            p.title = r.s("title");
            p.content = r.s("Content");
            p.lat = r.dbl("latitude");
            p.lng = r.dbl("longitude");
            p.place = store.place(r.s("placeProviderId"));
            images.forEach(name -> store.addMedia(p, name));
            for (String name : r.s("tags").split("[，,]")) {
                if (!name.isBlank() && !p.tags.contains(store.tag(name.trim()))) {
                    p.tags.add(store.tag(name.trim()));
                }
            }
            // A tag that names a topic puts the post into that topic.
            store.topics.stream().filter(t -> p.tags.stream().anyMatch(tag -> tag.name().equals(t.name()))).forEach(p.topics::add);
            store.posts.put(p.id, p);
            return store.post(p, me, null);
        });
        route("GET", "Posts/#", r -> {
            Post p = post(r.arg(0));
            p.views++;
            return store.post(p, r.who(), null);
        });
        Handler like = r -> { // one like per user
            Post p = post(r.arg(0));
            long me = r.me().id;
            boolean post = r.method.equals("POST");
            check(post ? p.likers.add(me) : p.likers.remove(me), 400, post ? "已经赞过了" : "还没有赞过");
            return "ok";
        };
        route("POST", "Posts/#/Like", like);
        route("DELETE", "Posts/#/Like", like);
        route("POST", "Posts/#/comments", r -> {
            Comment c = new Comment();
            c.authorId = r.me().id;
            c.postId = post(r.arg(0)).id;
            c.content = r.need("content");
            c.lat = r.dbl("latitude");
            c.lng = r.dbl("longitude");
            c.id = store.newId();
            c.created = System.currentTimeMillis();
            store.posts.get(c.postId).comments.add(c);
            return store.comment(c, store.users.get(c.authorId));
        });
        route("POST", "Posts/#/delete", r -> {
            User me = r.me();
            check(post(r.arg(0)).authorId == me.id, 403, "只能删除自己的帖子");
            store.posts.remove(r.arg(0));
            return "ok";
        });
        route("GET", "Posts/Tags", r -> postsOn(r, false));
        route("GET", "Posts/Topic", r -> postsOn(r, true));
        route("GET", "Tags/Hot", r -> {
            List<Named> list = new ArrayList<>(store.tags);
            list.sort(Comparator.comparingInt(n -> -store.refCount(n, false)));
            return Store.page(list, 0, r.num("count", 100)).stream().map(n -> store.named(n, false)).toList();
        });
        // endregion

        // region layout, feeds and files
        route("GET", "Layout/Channel", r -> store.channels);
        route("GET", "Layout/FollowingUserPosts", r -> {
            User me = r.me();
            return cards(r, store.newestPosts().stream().filter(p -> me.following.contains(p.authorId)).toList());
        });
        // The feed (11), topic module (50) and tag module (60) URIs that the sections of data.json name.
        for (JsonElement channel : store.channels) {
            for (JsonElement section : channel.getAsJsonObject().getAsJsonArray("Sections")) {
                JsonObject s = section.getAsJsonObject();
                if (s.has("ContentRequestURI") && !s.get("ContentRequestURI").isJsonNull()) {
                    String uri = s.get("ContentRequestURI").getAsString();
                    switch (s.get("DisplayType").getAsInt()) {
                        case 11 -> route("GET", uri, r -> cards(r, store.newestPosts()));
                        case 50 -> route("GET", uri, r -> module(r, true));
                        case 60 -> route("GET", uri, r -> module(r, false));
                        default -> {
                        }
                    }
                }
            }
        }
        route("GET", "files/*", r -> {
            StoredFile f = store.files.get(r.args.get(0));
            check(f != null, 404, "文件不存在");
            return f;
        });
        // endregion

        // region WeChat's HTTP API (plain JSON, no envelope)
        route("GET", "sns/oauth2/access_token", r -> {
            // Any non-blank code is accepted and the token, openid and unionid are derived from
            // its text; appid and secret are not read. WeChat itself rejects codes it did not
            // issue and accepts each code only once.
            String code = r.s("code").trim();
            if (code.isEmpty()) {
                return new Plain(obj("errcode", 40029, "errmsg", "invalid code"));
            }
            store.wxTokens.put("wxat-" + code, "wxo-" + code);
            return new Plain(obj("access_token", "wxat-" + code, "expires_in", 7200, "refresh_token", "wxrt-" + code,
                    "openid", "wxo-" + code, "scope", "snsapi_userinfo", "unionid", "wxu-" + code));
        });
        route("GET", "sns/userinfo", r -> {
            String openid = store.wxTokens.get(r.s("access_token"));
            if (openid == null) {
                return new Plain(obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid"));
            }
            // Every valid token gets the same profile, a copy of store.wechat, whereas WeChat
            // answers with the profile of the account the token was issued for.
            JsonObject info = store.wechat.deepCopy();
            info.addProperty("openid", r.s("openid").isEmpty() ? openid : r.s("openid"));
            if (info.has("headimgurl")) {
                // headimgurl is made absolute against this server's base URL, so the avatar is
                // fetched from here rather than from WeChat.
                info.addProperty("headimgurl", store.abs(info.get("headimgurl").getAsString()));
            }
            return new Plain(info);
        });
        // endregion
    }
}
