/*
 * Keeps users, posts, tags, topics, questions, capabilities, uploaded files, SMS codes, sessions
 * and WeChat tokens in memory, and turns them into the ordered maps that are serialised as JSON
 * for the app. load seeds this state from a parsed JSON object and from the amap/pois.json
 * resource: it renders image colours into small PNGs, stores pages as HTML files and resolves
 * relative URLs against base through abs. After loading, newId continues from the largest seeded
 * user, post or tag id, and the same counter names uploaded files and media. Shape builders such
 * as post, card and bounty nest person, author, named, media and comment, and they read the shared
 * maps whenever they are called. As a result, counts like followers, likes and RefCount reflect
 * the state at that moment.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Year;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * All the data of the replacement server, in memory, and the JSON shapes the app reads (keys = the
 * field names of the app's models). The starting state comes from the class path resource
 * backend/data.json, see {@link #load}.
 */
final class Store {

    static final class User {
        long id, balance; // balance in cents
        String phone, password, nickName, avatar, birthday = "", imToken, platform, oid;
        boolean male;
        final Set<Long> following = new LinkedHashSet<>();
        final Map<String, String> device = new LinkedHashMap<>();
    }

    /** A tag or a topic. */
    record Named(long id, String name) {
    }

    record Media(long id, String url, String ext, int sizeK) {
    }

    record Place(String id, String name, String address, double lat, double lng) {
    }

    record StoredFile(byte[] bytes, String type) {
    }

    static final class Comment {
        long id, postId, authorId, created;
        String content;
        double lat, lng;
    }

    static final class Post {
        long id, authorId, created;
        String title = "", content = "";
        int views;
        double lat, lng;
        Place place;
        final List<Media> media = new ArrayList<>();
        final List<Named> tags = new ArrayList<>();
        final List<Named> topics = new ArrayList<>();
        final Set<Long> likers = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Question {
        long id, askerId, targetId, amount, created; // amount in cents
        String content, answer;
        int state; // 0 unread, 2 refused, 3 answered
    }

    static final class Capability {
        long id, userId, created;
        String name, description;
        int pricePerHour, pricePerDay;
        final List<String> photos = new ArrayList<>();
    }

    final String base;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Post> posts = new LinkedHashMap<>();
    final List<Named> tags = new ArrayList<>();
    final List<Named> topics = new ArrayList<>();
    final Map<Long, Question> questions = new LinkedHashMap<>();
    final List<Capability> capabilities = new ArrayList<>();
    final List<Map<String, Object>> charges = new ArrayList<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, String> wxTokens = new HashMap<>(); // access_token -> openid
    final Map<String, String> filterTags = new HashMap<>(); // filter Value -> tag name ("" = all posts)
    private final List<JsonObject> pois = new ArrayList<>();
    JsonArray channels = new JsonArray();
    JsonObject wechat = new JsonObject();
    private long lastId = 1000;

    Store(String base) {
        this.base = base;
    }

    long newId() {
        return ++lastId;
    }

    // region loading

    /**
     * data.json: {images:{name:"#rrggbb"} (served as files/name.png), pages:{name:html} (files/name.html),
     * wechat:{nickname,sex,headimgurl,…}, tags:[{ID,DisplayContent}], topics:[{ID,DisplayContent}],
     * users:[{ID,NickName,MobileNumber,Password (md5, as the app sends it),IsMale,Brithday,Avatar,Balance (cents),
     * Following:[id]}], posts:[{ID,Author,Title,Content,Tags:[name],Topics:[name],Images:[image name],Place (POI id),
     * HoursAgo,LikedBy:[id]}], channels:[Channel as the app reads it; Filters may name a Tag]}.
     * Relative paths (Avatar, ImagePath, ForwardParameters.Url, headimgurl) are made absolute to this server.
     */
    void load(JsonObject data) {
        JsonElement poiJson = readResource("amap/pois.json");
        if (poiJson != null && poiJson.isJsonArray()) {
            poiJson.getAsJsonArray().forEach(e -> pois.add(e.getAsJsonObject()));
        }
        JsonObject images = obj(data, "images");
        images.keySet().forEach(n -> files.put(n + ".png", new StoredFile(solidPng(images.get(n).getAsString()), "image/png")));
        JsonObject pages = obj(data, "pages");
        pages.keySet().forEach(n -> files.put(n + ".html",
                new StoredFile(pages.get(n).getAsString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8")));
        wechat = obj(data, "wechat");
        arr(data, "tags").forEach(e -> tags.add(new Named(e.getAsJsonObject().get("ID").getAsLong(), str(e, "DisplayContent"))));
        arr(data, "topics").forEach(e -> topics.add(new Named(e.getAsJsonObject().get("ID").getAsLong(), str(e, "DisplayContent"))));
        for (JsonElement e : arr(data, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("ID").getAsLong();
            u.nickName = str(o, "NickName");
            u.phone = str(o, "MobileNumber");
            u.password = str(o, "Password");
            u.male = o.has("IsMale") && o.get("IsMale").getAsBoolean();
            u.birthday = str(o, "Brithday");
            u.avatar = abs(str(o, "Avatar"));
            u.balance = o.has("Balance") ? o.get("Balance").getAsLong() : 0;
            u.imToken = "im-" + u.id + "-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
            arr(o, "Following").forEach(f -> u.following.add(f.getAsLong()));
            users.put(u.id, u);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : arr(data, "posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = o.get("ID").getAsLong();
            p.authorId = o.get("Author").getAsLong();
            p.title = str(o, "Title");
            p.content = str(o, "Content");
            p.created = now - (long) ((o.has("HoursAgo") ? o.get("HoursAgo").getAsDouble() : 0) * 3600_000L);
            arr(o, "Images").forEach(img -> addMedia(p, img.getAsString() + ".png"));
            arr(o, "Tags").forEach(t -> p.tags.add(tag(t.getAsString())));
            arr(o, "Topics").forEach(t -> p.topics.add(find(topics, t.getAsString())));
            p.topics.removeIf(t -> t == null);
            p.place = place(str(o, "Place"));
            arr(o, "LikedBy").forEach(l -> p.likers.add(l.getAsLong()));
            posts.put(p.id, p);
        }
        channels = arr(data, "channels").deepCopy();
        for (JsonElement channel : channels) {
            arr(channel.getAsJsonObject(), "Filters").forEach(f -> filterTags.put(str(f, "Value"), str(f, "Tag")));
            for (JsonElement section : arr(channel.getAsJsonObject(), "Sections")) {
                for (JsonElement content : arr(section.getAsJsonObject(), "Contents")) {
                    JsonObject co = content.getAsJsonObject();
                    JsonObject forward = obj(co, "ForwardParameters");
                    if (co.has("ImagePath")) {
                        co.addProperty("ImagePath", abs(str(co, "ImagePath")));
                    }
                    if (forward.has("Url")) {
                        forward.addProperty("Url", abs(str(forward, "Url")));
                    }
                }
            }
        }
        users.keySet().forEach(id -> lastId = Math.max(lastId, id));
        posts.keySet().forEach(id -> lastId = Math.max(lastId, id));
        tags.forEach(t -> lastId = Math.max(lastId, t.id()));
    }

    static JsonElement readResource(String name) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(name)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonElement e, String key) {
        JsonObject o = e.getAsJsonObject();
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    // endregion

    // region data helpers

    String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** Stores uploaded bytes (JPEG or PNG, told by their first bytes) and answers their file name. */
    String saveFile(byte[] bytes) {
        boolean png = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N';
        String name = "u" + newId() + (png ? ".png" : ".jpg");
        files.put(name, new StoredFile(bytes, png ? "image/png" : "image/jpeg"));
        return name;
    }

    void addMedia(Post p, String fileName) {
        StoredFile f = files.get(fileName);
        p.media.add(new Media(newId(), base + "files/" + fileName, fileName.substring(fileName.lastIndexOf('.') + 1),
                f == null ? 0 : Math.max(1, f.bytes().length / 1024)));
    }

    /** The tag with this name, made when new. */
    Named tag(String name) {
        for (Named t : tags) {
            if (t.name().equals(name)) {
                return t;
            }
        }
        Named t = new Named(newId(), name);
        tags.add(t);
        return t;
    }

    /** By id when key is the id, else by name; null when none. */
    static Named find(List<Named> list, String key) {
        return list.stream().filter(n -> n.name().equals(key) || String.valueOf(n.id()).equals(key)).findFirst().orElse(null);
    }

    /** The place of a POI of amap/pois.json; null for an empty or unknown id. */
    Place place(String poiId) {
        for (JsonObject poi : pois) {
            if (!poiId.isEmpty() && poiId.equals(str(poi, "id"))) {
                return new Place(poiId, str(poi, "title"), str(poi, "address"),
                        poi.get("latitude").getAsDouble(), poi.get("longitude").getAsDouble());
            }
        }
        return null;
    }

    User userWhere(java.util.function.Predicate<User> test) {
        return users.values().stream().filter(test).findFirst().orElse(null);
    }

    int followers(User u) {
        return (int) users.values().stream().filter(other -> other.following.contains(u.id)).count();
    }

    int refCount(Named n, boolean topic) {
        return (int) posts.values().stream().filter(p -> (topic ? p.topics : p.tags).contains(n)).count();
    }

    /** Posts newest first. */
    List<Post> newestPosts() {
        List<Post> list = new ArrayList<>(posts.values());
        list.sort(Comparator.comparingLong((Post p) -> p.created).thenComparingLong(p -> p.id).reversed());
        return list;
    }

    static <T> List<T> page(List<T> list, long offset, long size) {
        int from = (int) Math.min(Math.max(offset, 0), list.size());
        int to = size <= 0 ? list.size() : (int) Math.min(list.size(), from + size);
        return new ArrayList<>(list.subList(from, to));
    }

    // endregion

    // region JSON shapes

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** UserInfo / Author / Target; albumKey is "Album", or "Album_2" for Target; self adds the private fields. */
    Map<String, Object> person(User u, User viewer, String albumKey, boolean self) {
        Map<String, Object> m = obj("ID", u.id, "NickName", u.nickName, "Avatar", u.avatar, "IsMale", u.male,
                "Age", age(u.birthday), "Horoscope", "", "Score", 0, "UserLevel", 1, "UserLevelDescription", "",
                "Offically", false, "OfficallyInfo", "", "IsHot", false, "IsRecommend", false,
                "FollowCount", followers(u), "FollowingCount", u.following.size(),
                "Followed", viewer != null && viewer.following.contains(u.id),
                "Hobbies", List.of(), albumKey, List.of());
        if (self) {
            m.putAll(obj("MobileNumber", u.phone, "LoginName", u.phone, "Brithday", u.birthday,
                    "MobileValidated", u.phone != null, "AccountState", 0, "IMToken", u.imToken));
        }
        return m;
    }

    Map<String, Object> author(long userId, User viewer) {
        return person(users.get(userId), viewer, "Album", false);
    }

    private static int age(String birthday) {
        try {
            return Math.max(0, Year.now().getValue() - Integer.parseInt(birthday.split("-")[0].trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date(t));
    }

    static String ago(long t) {
        long minutes = (System.currentTimeMillis() - t) / 60_000;
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 24 * 60 ? minutes / 60 + "小时前"
                : minutes < 30 * 24 * 60 ? minutes / (24 * 60) + "天前" : new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(t));
    }

    Map<String, Object> named(Named n, boolean topic) {
        return obj("ID", n.id(), "DisplayContent", n.name(), "RefCount", refCount(n, topic));
    }

    private static Map<String, Object> media(Media m) {
        return obj("ID", m.id(), "FilePath", m.url(), "FileSize_k", m.sizeK(), "ExtensionName", m.ext());
    }

    Map<String, Object> comment(Comment c, User viewer) {
        return obj("ID", c.id, "Content", c.content, "Author", author(c.authorId, viewer),
                "DateCreated", date(c.created), "DateCreatedDescription", ago(c.created), "LikeCount", 0,
                "ReferenceCount", 0, "CommentObjectType", 1, "CommentObjectID", c.postId, "ReferenceSource", 0,
                "CreateLocation", obj("Latitude", c.lat, "Longitude", c.lng));
    }

    /** The Post shape; lead (a tag or topic of the post, or null) comes first in its list. */
    Map<String, Object> post(Post p, User viewer, Named lead) {
        List<Object> tagList = new ArrayList<>();
        List<Object> topicList = new ArrayList<>();
        p.tags.forEach(t -> tagList.add(t.equals(lead) ? 0 : tagList.size(), named(t, false)));
        p.topics.forEach(t -> topicList.add(t.equals(lead) ? 0 : topicList.size(), named(t, true)));
        List<Object> likes = new ArrayList<>();
        p.likers.forEach(liker -> likes.add(obj("Author", author(liker, viewer))));
        boolean liked = viewer != null && p.likers.contains(viewer.id);
        Object place = p.place == null ? null : obj("ID", p.place.id(), "Name", p.place.name(),
                "Address", p.place.address(), "Latitude", p.place.lat(), "Longitude", p.place.lng(),
                "ProviderName", "amap", "ProviderId", p.place.id());
        return obj("ID", p.id, "Type", 0, "DateCreated", date(p.created), "DateCreatedDescription", ago(p.created),
                "Content", p.content, "UID", String.valueOf(p.authorId), "Title", p.title, "Tags", tagList,
                "Topics", topicList, "ViewCount", p.views, "LikeCount", p.likers.size(), "UnlikeCount", 0,
                "CommentCount", p.comments.size(), "ShareCount", 0, "IsPublic", true, "HasImage", !p.media.isEmpty(),
                "HasVideo", false, "HasPlace", p.place != null, "Place", place, "CanComment", true,
                "CanLike", !liked, "CanUnlike", liked, "IsRecommend", false, "IsHot", false, "Sort", 0,
                "MediaFiles", p.media.stream().map(Store::media).toList(),
                "CommentList", p.comments.stream().map(c -> comment(c, viewer)).toList(),
                "LikeList", likes, "UnlikeList", List.of(), "Author", author(p.authorId, viewer));
    }

    /** The PostCard of the feeds; it forwards to the post detail (ForwardType 2). */
    Map<String, Object> card(Post p, User viewer) {
        boolean liked = viewer != null && p.likers.contains(viewer.id);
        Map<String, Object> content = obj("ID", p.id, "DateCreated", date(p.created),
                "DateCreatedDescription", ago(p.created), "Title", p.title, "Content", p.content,
                "CoverMedia", p.media.isEmpty() ? null : media(p.media.get(0)), "MediaCount", p.media.size(),
                "Author", author(p.authorId, viewer), "LikeCount", p.likers.size(), "UnlikeCount", 0,
                "CommentCount", p.comments.size(), "ViewCount", p.views, "IsRecommend", false,
                "CanLike", !liked, "CanUnlike", liked);
        return obj("CanForward", true, "ForwardType", 2, "ForwardNeedSignin", false, "ContentType", 2,
                "ForwardParameters", obj("ID", p.id, "Url", ""), "Sort", 0, "Content", content);
    }

    Map<String, Object> bounty(Question q, User viewer) {
        return obj("ID", q.id, "Content", q.content, "IncludeBounty", q.amount > 0, "BountyAmount", q.amount,
                "IsAlive", q.state == 0, "State", q.state, "AnswerContent", q.answer,
                "DateCreated", date(q.created), "DateCreatedDescription", ago(q.created),
                "Author", author(q.askerId, viewer), "Target", person(users.get(q.targetId), viewer, "Album_2", false));
    }

    Map<String, Object> capability(Capability c) {
        return obj("ID", c.id, "UserID", c.userId, "Name", c.name, "Description", c.description,
                "PricePerHour", c.pricePerHour, "PricePerDay", c.pricePerDay, "Photos", c.photos,
                "Available", true, "DateCreated", date(c.created));
    }

    // endregion

    /** A 16×16 PNG of one colour "#rrggbb", made in memory for the seeded images. */
    static byte[] solidPng(String color) {
        int rgb = Integer.parseInt(color.replace("#", ""), 16);
        int size = 16;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < size; y++) {
                    z.write(0); // filter type of the row: none
                    for (int x = 0; x < size; x++) {
                        z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
