// Stand-in for the app's backend server (the paths of AuthInfo2Api, FigureDoctorApi, ScienceApi and the login paths of the
// first version's AuthInfoApi): an HTTP server on 127.0.0.1 that keeps members, tokens, codes, rights, uploads and reports
// in memory and answers {code,msg,data}.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welnonia.devicelibrary.utils.MyBoardUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStandIn {
    /** Result codes: OK, the token errors the callbacks check (A0202 bad or missing token, A0230 expired), and others. */
    public static final String OK = "00000", TOKEN_INVALID = "A0202", TOKEN_EXPIRED = "A0230", NO_ACCOUNT = "A0201",
            BAD_PASSWORD = "A0210", ONE_TAP_FAILED = "A0220", CLOSED = "A0231", TAKEN = "A0111", BAD_PARAM = "A0400",
            BAD_CODE = "B0008";

    public static class Member {
        public long id;
        public String imId, phoneMobile, email, password, wechat, google, facebook, nickName, avatar, registrationId, pushStatus = "1";
        public final Set<String> macs = new LinkedHashSet<>();
        public boolean closed, claimed;
    }

    private static class Session { Member member; String way; long expires; }

    private static class Code { String code; long expires; boolean used; }

    private static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    public final List<Member> members = new ArrayList<>();
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    /** loginToken of the carrier one-tap SDK -> the phone number the carrier vouches for. */
    public final Map<String, String> oneTapPhones = new HashMap<>();
    public final Map<String, JSONObject> privileges = new LinkedHashMap<>();
    private final Set<String> usedRights = new HashSet<>();
    public final List<JSONObject> uploads = new ArrayList<>(), reports = new ArrayList<>(), messages = new ArrayList<>(),
            participants = new ArrayList<>(), knowledge = new ArrayList<>(), portals = new ArrayList<>(),
            pages = new ArrayList<>(), orders = new ArrayList<>(), payments = new ArrayList<>(), history = new ArrayList<>(),
            appRecords = new ArrayList<>(), buried = new ArrayList<>(), shares = new ArrayList<>(),
            models = new ArrayList<>(), videos = new ArrayList<>(), questions = new ArrayList<>();
    /** Files served under sys-attach/, by their path below it. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, JSONObject> software = new HashMap<>(), firmware = new HashMap<>();
    public final Map<String, Map<String, String>> dictionaries = new HashMap<>();
    public final Set<String> blockedUuids = new HashSet<>();
    public final List<String> requests = new ArrayList<>();
    public Map<String, String> lastHeaders = new HashMap<>();
    public String country = "CN", wxAppId = "YOUR_WECHAT_APP_ID", wxMchId = "1900000109", wxKey, aliAppId = "2021000000000000";
    public long tokenLifeMillis = 30L * 24 * 3600 * 1000, codeLifeMillis = 5 * 60 * 1000;
    public int returnDays = 30, qualityDays = 3 * 365;

    private final SecureRandom random = new SecureRandom();
    private final KeyPair aliKey;
    private final String base;
    private final HttpServer server;
    private long nextId = 1;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : portFromSetting());
    }

    /** The port of -Dhummingbird.api.url, the URL the app's Httpbuild2 uses. */
    public static int portFromSetting() {
        int port = URI.create(System.getProperty("hummingbird.api.url", "http://127.0.0.1:18080/")).getPort();
        return port > 0 ? port : 80;
    }

    public static BackendStandIn start() throws IOException {
        return start(portFromSetting());
    }

    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn s = new BackendStandIn(port);
        s.server.start();
        return s;
    }

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        wxKey = hex(16);
        try {
            // The Alipay signing key is a new RSA pair made on every start, not a merchant key
            // registered with Alipay. Alipay would therefore refuse the order string that
            // aliPay/prepay signs with it, and only a check against aliKey's own public half
            // passes.
            aliKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        } catch (Exception e) {
            throw new IOException(e);
        }
        files.put("advert/poweron1.png", picture(360, 640, 0x2E7DD7, 0xF2F7FD));
        portals.add(new JSONObject().fluentPut("id", id()).fluentPut("portalType", 1).fluentPut("activityType", 2)
                .fluentPut("activityContent", "1").fluentPut("portalPicture", base + "sys-attach/advert/poweron1.png"));
        addKnowledge("Cleaning your ears safely", 0);
        addKnowledge("When ear pain needs a doctor", 0);
        addKnowledge("Using the ear camera", 1);
        Map<String, String> switches = new LinkedHashMap<>();
        switches.put("customerServiceFunction", "true");
        switches.put("healthModule", "1");
        dictionaries.put("bebirdFunctionSwitch", switches);
        pages.add(new JSONObject().fluentPut("id", id()).fluentPut("mark", "bebird-cancellation-notice3")
                .fluentPut("title", "Account closing notice").fluentPut("richText", "<p>Closing your account removes your "
                        + "profile, bindings and rights. You can reopen it by logging in again and confirming.</p>"));
        setSoftware("bebird.android", "6.4.51", "", null);
        setSoftware("bebirdgoogle.android", "6.4.51", "", null);
    }

    public void stop() {
        server.stop(0);
    }

    // ---- what a test inspects or seeds

    /** The last verification code sent to this phone or e-mail, as the SMS or mail would show it. */
    public synchronized String lastCode(String account) {
        Code c = codes.get(account);
        return c == null ? null : c.code;
    }

    public synchronized Member memberByMac(String mac) {
        return find(m -> !m.closed && m.macs.contains(mac));
    }

    public synchronized Member memberByToken(String token) {
        Session s = tokens.get(token);
        return s == null ? null : s.member;
    }

    public synchronized void expireToken(String token) {
        Session s = tokens.get(token);
        if (s != null) s.expires = 0;
    }

    public synchronized void removeToken(String token) {
        tokens.remove(token);
    }

    public synchronized JSONObject addParticipant(Member m, String name) {
        JSONObject p = new JSONObject().fluentPut("id", id()).fluentPut("memberId", m.id).fluentPut("name", name);
        participants.add(p);
        return p;
    }

    /** A doctor's report is ready (state 1, unread); read makes it state 2. */
    public synchronized void answerReport(String id, boolean read) {
        for (JSONObject r : reports) if (r.getString("id").equals(id)) r.put("state", read ? 2 : 1);
    }

    /** kind "ctm" (customer service) or "doctor"; unread until a test sets "read". */
    public synchronized JSONObject addMessage(Member m, String kind) {
        JSONObject msg = new JSONObject().fluentPut("id", id()).fluentPut("memberId", m.id).fluentPut("kind", kind)
                .fluentPut("read", false);
        messages.add(msg);
        return msg;
    }

    /** type 0 article, 1 video; its cover is a picture the stand-in makes. */
    public synchronized JSONObject addKnowledge(String title, int type) {
        String id = id(), cover = "health/kb" + id + ".png";
        files.put(cover, picture(320, 180, 0x3AA57A + 0x1F3050 * knowledge.size(), 0xFFFFFF));
        JSONObject k = new JSONObject().fluentPut("id", id).fluentPut("title", title).fluentPut("type", type)
                .fluentPut("coverImageUrl", cover);
        knowledge.add(0, k);
        return k;
    }

    /** The newest app for a package ("bebird.android" or "bebirdgoogle.android"); apk may be null. */
    public synchronized void setSoftware(String packages, String version, String content, byte[] apk) {
        String path = "apk/" + packages + "-" + version + ".apk";
        if (apk != null) files.put(path, apk);
        software.put(packages, new JSONObject().fluentPut("packages", packages).fluentPut("version", version)
                .fluentPut("content", content).fluentPut("dnlUrl3rd", base + "sys-attach/" + path));
    }

    /** The newest firmware for a board model. */
    public synchronized void setFirmware(String model, String version, byte[] image) {
        String id = id(), path = "firmware/" + id + ".bin";
        files.put(path, image);
        firmware.put(model, new JSONObject().fluentPut("id", id).fluentPut("model", model)
                .fluentPut("firmwareVersion", version).fluentPut("firmwareDownloadAddress", base + "sys-attach/" + path));
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json;charset=UTF-8";
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").substring(1);
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                requests.add(ex.getRequestMethod() + " " + path);
                Map<String, String> h = new HashMap<>();
                ex.getRequestHeaders().forEach((k, v) -> h.put(k.toLowerCase(), v.get(0)));
                lastHeaders = h;
                if (path.startsWith("sys-attach/")) {
                    out = files.get(URLDecoder.decode(path.substring(11), UTF_8));
                    if (out == null) {
                        status = 404;
                        out = new byte[0];
                    } else {
                        type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                                : "application/octet-stream";
                    }
                } else {
                    Object data;
                    JSONObject res;
                    try {
                        data = route(path, query(ex.getRequestURI().getRawQuery()), body, ex.getRequestHeaders());
                        res = new JSONObject().fluentPut("code", OK).fluentPut("msg", "success");
                    } catch (Fail f) {
                        data = null;
                        res = new JSONObject().fluentPut("code", f.code).fluentPut("msg", f.getMessage());
                        if (f.code.equals("B0404")) status = 404;
                    }
                    out = JSON.toJSONString(res.fluentPut("data", data)).getBytes(UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            out = JSON.toJSONString(new JSONObject().fluentPut("code", "B0001").fluentPut("msg", String.valueOf(e)))
                    .getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(String path, Map<String, String> q, byte[] body, Headers headers) {
        String text = new String(body, UTF_8), token = headers.getFirst("token");
        Object parsed = text.trim().startsWith("{") || text.trim().startsWith("[") ? JSON.parse(text) : null;
        JSONObject o = parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
        JSONArray a = parsed instanceof JSONArray ? (JSONArray) parsed : new JSONArray();
        Member opt = token == null || !tokens.containsKey(token) || tokens.get(token).expires < now() ? null : tokens.get(token).member;
        if (path.startsWith("api-member/api/members/send/") && path.split("/").length == 6) {
            // an e-mail gets 4 digits: the e-mail login screen (LoginByEmailActivity40) takes 4, the others up to 6
            return send(URLDecoder.decode(path.split("/")[5], UTF_8), "email".equals(path.split("/")[4]) ? 4 : 6);
        }
        if (path.startsWith("mng-sys/videoAddressRecord/query/video-address-record-list/")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            return first(videos, v -> id.equals(v.getString("id")), "no such video");
        }
        if (path.startsWith("auth/") || path.startsWith("software/getVersion/")) return firstApi(path, headers.getFirst("verificationCode"));
        switch (path) {
            // ---- the first API version (impl/LoginImpl); its other paths are below
            case "aiot/user": {
                String mac = required(o.getString("mac"));
                firstApiCode(mac, headers.getFirst("verificationCode"));
                if (memberByMac(mac) == null) newMember().macs.add(mac);
                return null;
            }
            case "aiot/actionhistory":
                for (JSONObject r : a.toJavaList(JSONObject.class)) history.add(r.fluentPut("memberId", opt == null ? null : opt.id));
                return null;
            // ---- accounts and tokens
            case "common-oauth2/oauth/token":
                o.forEach((k, v) -> q.putIfAbsent(k, String.valueOf(v)));
                return oauth(q);
            case "common-oauth2/oauth/autoLogin": {
                String phone = oneTapPhones.get(o.getString("loginToken"));
                if (phone == null) throw new Fail(ONE_TAP_FAILED, "the carrier did not confirm this login");
                Member m = find(x -> phone.equals(x.phoneMobile));
                if (m == null) (m = newMember()).phoneMobile = phone;
                return login(m, "mobile", "1", null);
            }
            case "api-member/api/members/send/phoneMobile":
                return send(q.get("phoneMobile"), 6);
            case "api-member/api/members/check/verificationCode":
                check(q.get("account"), q.get("code"));
                return null;
            case "api-member/api/members/saveByEmail": {
                String email = required(o.getString("email"));
                check(email, o.getString("code"));
                if (find(x -> email.equals(x.email)) != null) throw new Fail(TAKEN, "this e-mail is taken");
                Member m = newMember();
                m.email = email;
                m.password = o.getString("password");
                return brief(m);
            }
            case "api-member/api/members/saveByMac": {
                String mac = o.getString("mac") != null ? o.getString("mac") : required(headers.getFirst("mac"));
                Member m = memberByMac(mac);
                if (m == null) newMember().macs.add(mac);
                return brief(memberByMac(mac));
            }
            case "common-oauth2/oauth/replace/memberMac":
                need(token).macs.add(required(o.getString("replaceMac")));
                return null;
            case "api-member/api/members/get/umsMemerBandInfo": {
                Member m = need(token);
                int filled = (int) java.util.stream.Stream.of(m.phoneMobile, m.email, m.nickName, m.avatar)
                        .filter(s -> s != null && !s.isEmpty()).count();
                return brief(m).fluentPut("phoneMobile", m.phoneMobile).fluentPut("email", m.email)
                        .fluentPut("wechat", m.wechat).fluentPut("unionId", m.wechat).fluentPut("google", m.google)
                        .fluentPut("nickName", m.nickName).fluentPut("avatar", m.avatar)
                        .fluentPut("pushStatus", m.pushStatus).fluentPut("type", tokens.get(token).way)
                        .fluentPut("completeness", filled * 25 + "%");
            }
            case "common-oauth2/oauth/bind/member": {
                Member m = need(token);
                boolean wx = !"google".equals(o.getString("type"));
                String id = required(o.getString(wx ? "openId" : "googleId"));
                if (find(x -> x != m && id.equals(wx ? x.wechat : x.google)) != null) throw new Fail(TAKEN, "bound to another account");
                if (wx) m.wechat = id; else m.google = id;
                if (m.nickName == null && o.getString("nickName") != null && !o.getString("nickName").isEmpty()) m.nickName = o.getString("nickName");
                return null;
            }
            case "common-oauth2/oauth/unBind/member": {
                Member m = need(token);
                if ("google".equals(o.getString("type"))) m.google = null; else m.wechat = null;
                return null;
            }
            case "api-member/api/members/replace/bandAccount": {
                Member m = need(token);
                String account = required(o.getString("account"));
                check(account, o.getString("code"));
                boolean email = "email".equals(o.getString("type"));
                if (find(x -> x != m && !x.closed && account.equals(email ? x.email : x.phoneMobile)) != null) {
                    throw new Fail(TAKEN, "this account is taken");
                }
                if (email) m.email = account; else m.phoneMobile = account;
                return null;
            }
            case "mng-mall/members/api/lougout": {
                Member m = need(token);
                m.closed = true;
                tokens.values().removeIf(s -> s.member == m);
                return null;
            }
            case "api-member/api/members/uploadPushUserInfo":
                need(token).registrationId = required(o.getString("registrationId"));
                return null;
            case "api-member/api/members/save/pushStatus":
                need(token).pushStatus = required(q.get("pushStatus"));
                return null;
            case "common-oauth2/oauth/get/MemberAddre":
                return new JSONObject().fluentPut("country", country);
            // ---- rights of a device (privileges)
            case "api-member/api/privileges/batchSave": {
                Member m = need(token);
                for (JSONObject p : a.toJavaList(JSONObject.class)) {
                    privileges.putIfAbsent(required(p.getString("uuid")), p.fluentPut("memberId", m.id));
                }
                return new JSONObject().fluentPut("count", a.size());
            }
            case "api-member/api/privileges/getList": {
                JSONArray list = new JSONArray();
                for (Object uuid : a) if (privileges.containsKey(uuid)) list.add(right(privileges.get(uuid)));
                return new JSONObject().fluentPut("list", list);
            }
            case "api-member/api/privileges/delete": {
                need(token);
                String uuid = required(q.get("uuid")), t = q.get("type");
                if (!privileges.containsKey(uuid)) throw new Fail(BAD_PARAM, "no rights for this device");
                if (t == null || t.isEmpty()) privileges.remove(uuid); else usedRights.add(uuid + "/" + t);
                return null;
            }
            // ---- usage records
            case "api-aiot/aiot/history": {
                Member m = need(token);
                for (JSONObject r : a.toJavaList(JSONObject.class)) history.add(r.fluentPut("memberId", m.id));
                return null;
            }
            case "mng-mall/appBuriedRecord/api/save/app-buried-record":
                for (JSONObject r : a.toJavaList(JSONObject.class)) appRecords.add(r.fluentPut("memberId", opt == null ? null : opt.id));
                return null;
            case "api-mall/api/mallBrows/activityBuried":
                buried.add(new JSONObject(new HashMap<>(q)).fluentPut("memberId", opt == null ? null : opt.id));
                return null;
            case "api-mall/shareActivityHistory/query/api/share-activity-History": {
                Member m = need(token);
                JSONObject last = null;
                for (JSONObject s : shares) if (s.getLongValue("memberId") == m.id) last = s;
                return last;
            }
            case "api-mall/usersShareExclusiveChain/save/users_share_exclusive_chain": {
                JSONObject s = o.fluentPut("id", id()).fluentPut("memberId", need(token).id).fluentPut("status", "1");
                shares.add(s);
                return s;
            }
            // ---- content
            case "mng-mall/activityPortal/query/api/activity-portal-configuration-list":
                return new JSONArray(new ArrayList<>(portals));
            case "mng-sys/data-dictionary/admin/list": {
                JSONArray list = new JSONArray();
                Map<String, String> d = dictionaries.get(q.get("dictionaryName"));
                if (d != null) {
                    JSONArray items = new JSONArray();
                    d.forEach((k, v) -> items.add(new JSONObject().fluentPut("code", k).fluentPut("value", v)));
                    list.add(new JSONObject().fluentPut("dictionaryName", q.get("dictionaryName")).fluentPut("dictionaryContent", items));
                }
                return list;
            }
            case "mng-sys/official-website/listPage":
                return page(filter(pages, p -> p.getString("mark").equals(o.getString("mark"))
                        && (p.getString("lang") == null || p.getString("lang").equals(o.getString("lang")))),
                        o.getIntValue("page"), o.getIntValue("limit"));
            case "mng-mall/app-api/hlth-knowledge-base/page":
                return page(knowledge, num(q.get("pageNum"), 1), num(q.get("pageSize"), 10));
            case "mng-sys/softwares/getSoftware":
                return software.get(q.get("packages"));
            case "mng-sys/firmware-version-management/query-firmware-versions-last":
                return firmware.get(o.getString("model"));
            case "mng-sys/clear/testConnect":
                return null;
            case "hfzz-order/productQuality/service/check-uuid": {
                String uuid = required(q.get("uuid"));
                return new JSONObject().fluentPut("uuid", uuid).fluentPut("data", !blockedUuids.contains(uuid));
            }
            case "cs/question/list": {
                Member m = need(token);
                return new JSONObject().fluentPut("list", filter(questions, x -> x.getLongValue("memberId") == m.id));
            }
            case "cs/question": {
                Member m = need(token);
                JSONObject question = new JSONObject().fluentPut("id", id()).fluentPut("memberId", m.id)
                        .fluentPut("content", required(o.getString("fromMsg"))).fluentPut("productId", o.getString("productId"))
                        .fluentPut("productName", productName(o.getString("productId")))
                        .fluentPut("imgUrl", o.getString("fromPic")).fluentPut("mp4Url", o.getString("fromPicUrl"))
                        .fluentPut("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
                        .fluentPut("replyList", new JSONArray());
                questions.add(0, question);
                return question;
            }
            // ---- uploads
            case "mng-sys/attachs/upload": {
                Map<String, Object> parts = multipart(body, headers.getFirst("Content-Type"));
                if (!(parts.get("file") instanceof byte[])) throw new Fail(BAD_PARAM, "no file");
                String name = (String) parts.get("filename");
                return store((String) parts.get("attachType"), name, name.contains(".") ? name.substring(name.lastIndexOf('.')) : "",
                        (byte[]) parts.get("file"), opt);
            }
            case "mng-sys/attachs/upload_": {
                String file = required(o.getString("file"));
                byte[] bytes;
                try {
                    bytes = Base64.getDecoder().decode(file.substring(file.indexOf(',') + 1).replaceAll("\\s", ""));
                } catch (IllegalArgumentException e) {
                    throw new Fail(BAD_PARAM, "file is not base64");
                }
                String ext = "." + (o.getString("fileHead") == null ? "bin" : o.getString("fileHead"));
                return store(o.getString("attachType"), null, ext, bytes, opt);
            }
            // ---- payments
            case "api-pay/api/v3/orders/stat": {
                Member m = need(token);
                JSONObject stat = new JSONObject();
                for (int i = 0; i < 4; i++) {
                    String s = String.valueOf(i);
                    stat.put(s, filter(orders, x -> x.getLongValue("memberId") == m.id && s.equals(x.getString("status"))).size());
                }
                return stat;
            }
            case "api-pay/api/wxPay/wxPrepay": {
                JSONObject order = order(need(token), o);
                Map<String, String> p = new TreeMap<>();
                p.put("appid", wxAppId);
                p.put("noncestr", hex(16));
                p.put("package", "Sign=WXPay");
                p.put("partnerid", wxMchId);
                // The prepay id is random hex made up here, not one that WeChat Pay issued for an
                // order, so the WeChat SDK cannot open a real payment with it. The sign below is
                // computed with this run's random wxKey, so it matches only that key.
                p.put("prepayid", "wx" + hex(14));
                p.put("timestamp", String.valueOf(now() / 1000));
                String sign = md5(join(p, false) + "&key=" + wxKey).toUpperCase();
                payments.add(new JSONObject().fluentPut("orderId", order.get("orderId")).fluentPut("way", "wechat")
                        .fluentPut("prepayId", p.get("prepayid")));
                return new JSONObject().fluentPut("appId", wxAppId).fluentPut("partnerId", wxMchId)
                        .fluentPut("prepayId", p.get("prepayid")).fluentPut("packageValue", "Sign=WXPay")
                        .fluentPut("nonceStr", p.get("noncestr")).fluentPut("timeStamp", p.get("timestamp")).fluentPut("sign", sign);
            }
            case "api-pay/api/aliPay/prepay": {
                JSONObject order = order(need(token), o);
                JSONObject biz = new JSONObject(new LinkedHashMap<>()).fluentPut("out_trade_no", order.get("orderId"))
                        .fluentPut("subject", o.getString("productName")).fluentPut("product_code", "QUICK_MSECURITY_PAY")
                        .fluentPut("total_amount", order.get("amount"));
                Map<String, String> p = new TreeMap<>();
                p.put("app_id", aliAppId);
                p.put("biz_content", biz.toJSONString());
                p.put("charset", "utf-8");
                p.put("method", "alipay.trade.app.pay");
                p.put("sign_type", "RSA2");
                p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                p.put("version", "1.0");
                String sign;
                try {
                    Signature s = Signature.getInstance("SHA256withRSA");
                    s.initSign(aliKey.getPrivate());
                    s.update(join(p, false).getBytes(UTF_8));
                    sign = Base64.getEncoder().encodeToString(s.sign());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                payments.add(new JSONObject().fluentPut("orderId", order.get("orderId")).fluentPut("way", "alipay"));
                return new JSONObject().fluentPut("body", join(p, true) + "&sign=" + URLEncoder.encode(sign, UTF_8));
            }
            // ---- ear-health assessment (FigureDoctorApi)
            case "api-member/ear-health-assessment-report/query/waiting-to-see-the-number-of-reports": {
                Member m = need(token);
                return new JSONObject().fluentPut("unreadNumber", filter(reports, r -> mine(r, m) && r.getIntValue("state") == 1).size());
            }
            case "api-member/ctmDataBoard/countUnreadMessage": {
                Member m = need(token);
                return new JSONObject()
                        .fluentPut("ctmNum", filter(messages, x -> mine(x, m) && !x.getBooleanValue("read") && "ctm".equals(x.getString("kind"))).size())
                        .fluentPut("doctorNum", filter(messages, x -> mine(x, m) && !x.getBooleanValue("read") && "doctor".equals(x.getString("kind"))).size())
                        .fluentPut("earNum", filter(reports, r -> mine(r, m) && r.getIntValue("state") == 1).size());
            }
            case "api-member/participate-ear-health-assessment/query/participate-ear-health-assessment": {
                Member m = need(token);
                return new JSONArray(new ArrayList<>(filter(participants, p -> mine(p, m))));
            }
            case "api-member/ear-health-assessment-information/query/experience-times": {
                Member m = need(token);
                return filter(reports, r -> mine(r, m)).size();
            }
            case "api-member/ear-health-assessment-information/save/ear-health-assessment-information": {
                Member m = need(token);
                String left = o.getString("leftEarPicture"), right = o.getString("rightEarPicture");
                String pid = o.getString("participateEarHealthAssessmentId");
                if ((left == null || left.isEmpty()) && (right == null || right.isEmpty())) throw new Fail(BAD_PARAM, "no pictures");
                if (pid != null) first(participants, p -> mine(p, m) && pid.equals(p.getString("id")), "no such person");
                JSONObject r = new JSONObject().fluentPut("id", id()).fluentPut("memberId", m.id)
                        .fluentPut("participateEarHealthAssessmentId", pid).fluentPut("leftEarPicture", left)
                        .fluentPut("rightEarPicture", right).fluentPut("state", 0).fluentPut("createTime", now());
                reports.add(r);
                return new JSONObject().fluentPut("id", r.get("id"));
            }
            case "api-member/ear-health-assessment-information/query/number-of-people-helped":
                return new JSONObject().fluentPut("peopleHelpedNumber", filter(reports, r -> r.getIntValue("state") > 0).size());
            case "api-member/ear-health-assessment-information/checkClaim":
                return need(token).claimed;
            case "api-member/ear-health-assessment-information/claim":
                return need(token).claimed = true;
            // ---- use videos (ScienceApi)
            case "mng-sys/videoManagement/query/api/get-equipment-model-list":
                return new JSONArray(new ArrayList<>(models));
            case "mng-sys/videoManagement/query/api/video-management-page": {
                String words = o.getString("searchParameters"), series = o.getString("seriesClassification");
                return page(filter(videos, v -> (words == null || words.isEmpty() || String.valueOf(v.getString("equipmentModel")).contains(words)
                        || String.valueOf(v.getString("videoTitle")).contains(words))
                        && (series == null || series.isEmpty() || series.equals(v.getString("seriesClassification")))),
                        o.getIntValue("pageNum"), o.getIntValue("pageSize"));
            }
            default:
                throw new Fail("B0404", "no such path: " + path);
        }
    }

    private JSONObject oauth(Map<String, String> q) {
        String client = String.valueOf(q.get("client_id")), flag = q.get("loginFlag");
        if ("mac".equals(client)) {
            Member m = memberByMac(required(q.get("mac")));
            if (m == null) throw new Fail(NO_ACCOUNT, "no member with this mac");
            return login(m, "mac", "2", null);
        }
        if ("open.weixin".equals(client)) {
            String code = required(q.get("code"));
            Member m = find(x -> code.equals(x.wechat));
            if (m == null) (m = newMember()).wechat = code;
            return login(m, client, "1", flag);
        }
        if ("google".equals(client) || "facebook".equals(client)) {
            boolean g = "google".equals(client);
            String id = required(q.get(g ? "googleId" : "faceBookId"));
            Member m = find(x -> id.equals(g ? x.google : x.facebook));
            if (m == null) {
                m = newMember();
                if (g) m.google = id; else m.facebook = id;
                m.nickName = q.get("nickName");
                m.avatar = q.get("avatar");
            }
            return login(m, client, "1", flag);
        }
        if (q.get("account") != null) {
            String account = q.get("account");
            boolean email = "email".equals(client);
            check(account, q.get("code"));
            Member m = find(x -> account.equals(email ? x.email : x.phoneMobile));
            if (m == null) {
                m = newMember();
                if (email) m.email = account; else m.phoneMobile = account;
            }
            return login(m, email ? "email" : "mobile", "1", flag);
        }
        String user = required(q.get("username"));
        Member m = find(x -> x.password != null && x.password.equals(q.get("password"))
                && (user.equals(x.phoneMobile) || user.equals(x.email)));
        if (m == null) throw new Fail(BAD_PASSWORD, "wrong account or password");
        return login(m, user.equals(m.email) ? "email" : "mobile", "1", flag);
    }

    private JSONObject login(Member m, String way, String type, String loginFlag) {
        if (m.closed) {
            if (!"true".equals(loginFlag)) throw new Fail(CLOSED, "this account was closed");
            m.closed = false;
        }
        Session s = new Session();
        s.member = m;
        s.way = way;
        s.expires = now() + tokenLifeMillis;
        String token = hex(24);
        tokens.put(token, s);
        return new JSONObject().fluentPut("token", token).fluentPut("imId", m.imId).fluentPut("type", type);
    }

    /** The member of a valid token, or the token error the app's callbacks react to. */
    private Member need(String token) {
        Session s = token == null ? null : tokens.get(token);
        if (s == null) throw new Fail(TOKEN_INVALID, "token missing or invalid");
        if (s.expires < now()) {
            tokens.remove(token);
            throw new Fail(TOKEN_EXPIRED, "token expired");
        }
        return s.member;
    }

    /**
     * The first API version: auth/send/{type}/{to} answers the code AES-encrypted (utils.AESOperator's key and IV) and
     * wrapped in quotes; auth/login/{mac} with that code logs in a member of that MAC, or fails with "2" (not registered);
     * software/getVersion/{type}/{product} gives the newest app with its notes in Base64.
     */
    private Object firstApi(String path, String code) {
        String last = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), UTF_8);
        if (path.startsWith("auth/send/")) {
            send(last, 6);
            try {
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("hummingbird-aes1".getBytes(UTF_8), "AES"),
                        new IvParameterSpec("hummingbird-iv01".getBytes(UTF_8)));
                return new JSONObject().fluentPut("verificationCode",
                        Base64.getEncoder().encodeToString(c.doFinal(("\"" + codes.get(last).code + "\"").getBytes(UTF_8))));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        if (path.startsWith("auth/login/")) {
            firstApiCode(last, code);
            Member m = memberByMac(last);
            if (m == null) throw new Fail("2", "not registered");
            return login(m, "mac", "1", null);
        }
        JSONObject app = software.get("bebird.android");
        if (app == null) throw new Fail(BAD_PARAM, "no such software");
        return new JSONObject().fluentPut("version", app.getString("version")).fluentPut("dnlUrl3rd", app.getString("dnlUrl3rd"))
                .fluentPut("content", Base64.getEncoder().encodeToString(app.getString("content").getBytes(UTF_8)));
    }

    /** The first API sends one code for logging in and registering: it stays valid until it expires. */
    private void firstApiCode(String account, String code) {
        Code c = codes.get(account);
        if (c == null || c.expires < now() || !c.code.equals(code)) throw new Fail(BAD_CODE, "wrong verification code");
    }

    private Object send(String to, int digits) {
        Code c = new Code();
        c.code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        c.expires = now() + codeLifeMillis;
        codes.put(required(to), c);
        return null;
    }

    /** The name of the product with this id, from the backend's product table: the products the app lists (MyBoardUtils). */
    private static String productName(String id) {
        return MyBoardUtils.initData(false).stream().filter(p -> p.getString("productid").equals(id))
                .map(p -> p.getString("name")).findFirst().orElse("");
    }

    private void check(String account, String code) {
        Code c = codes.get(account);
        if (c == null || c.used || c.expires < now() || !c.code.equals(code)) throw new Fail(BAD_CODE, "wrong verification code");
        c.used = true;
    }

    private JSONObject right(JSONObject p) {
        long days;
        try {
            days = ChronoUnit.DAYS.between(LocalDate.parse(p.getString("startTime").substring(0, 10)), LocalDate.now());
        } catch (Exception e) {
            days = 0;
        }
        String uuid = p.getString("uuid");
        return new JSONObject(new HashMap<>(p))
                .fluentPut("returnStatus", days <= returnDays && !usedRights.contains(uuid + "/return") ? 1 : 0)
                .fluentPut("qualityStatus", days <= qualityDays && !usedRights.contains(uuid + "/quality") ? 1 : 0);
    }

    private JSONObject store(String attachType, String name, String ext, byte[] bytes, Member m) {
        String id = id(), path = (attachType == null || attachType.isEmpty() ? "file" : attachType) + "/" + id + ext;
        files.put(path, bytes);
        JSONObject u = new JSONObject().fluentPut("id", id).fluentPut("url", "/" + path).fluentPut("attachType", attachType)
                .fluentPut("name", name == null ? id + ext : name).fluentPut("size", bytes.length)
                .fluentPut("memberId", m == null ? null : m.id);
        uploads.add(u);
        return u;
    }

    private JSONObject order(Member m, JSONObject o) {
        String id = o.getString("orderId") != null ? o.getString("orderId") : required(o.getString("postSaleId"));
        JSONObject order = filter(orders, x -> id.equals(x.getString("orderId"))).stream().findFirst().orElse(null);
        if (order == null) orders.add(order = new JSONObject().fluentPut("orderId", id).fluentPut("memberId", m.id).fluentPut("status", "0"));
        if (order.getLongValue("memberId") != m.id) throw new Fail(BAD_PARAM, "not your order");
        return order;
    }

    // ---- helpers

    private Member newMember() {
        Member m = new Member();
        m.id = nextId++;
        m.imId = "im" + m.id;
        members.add(m);
        return m;
    }

    private Member find(Predicate<Member> p) {
        return members.stream().filter(p).findFirst().orElse(null);
    }

    private static JSONObject brief(Member m) {
        return new JSONObject().fluentPut("id", m.id).fluentPut("imId", m.imId);
    }

    private static boolean mine(JSONObject record, Member m) {
        return record.getLongValue("memberId") == m.id;
    }

    private static List<JSONObject> filter(List<JSONObject> list, Predicate<JSONObject> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    private static JSONObject first(List<JSONObject> list, Predicate<JSONObject> p, String missing) {
        return list.stream().filter(p).findFirst().orElseThrow(() -> new Fail(BAD_PARAM, missing));
    }

    private static JSONObject page(List<JSONObject> all, int page, int size) {
        page = Math.max(page, 1);
        size = size > 0 ? size : 10;
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        return new JSONObject().fluentPut("records", new JSONArray(new ArrayList<>(all.subList(from, to))))
                .fluentPut("total", all.size()).fluentPut("pages", (all.size() + size - 1) / size)
                .fluentPut("current", page).fluentPut("size", size);
    }

    private static String required(String v) {
        if (v == null || v.isEmpty()) throw new Fail(BAD_PARAM, "missing parameter");
        return v;
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (Exception e) {
            return dflt;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return q;
    }

    /** Form fields as strings; the file field as bytes, with its name under "filename". */
    private static Map<String, Object> multipart(byte[] body, String contentType) {
        Map<String, Object> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(contentType));
        if (!b.find()) return parts;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (file.find()) {
                parts.put("filename", file.group(1).substring(file.group(1).lastIndexOf('/') + 1));
                parts.put(name.group(1), data.getBytes(ISO_8859_1));
            } else {
                parts.put(name.group(1), new String(data.getBytes(ISO_8859_1), UTF_8));
            }
        }
        return parts;
    }

    private static String join(Map<String, String> p, boolean encode) {
        return p.entrySet().stream().filter(e -> e.getValue() != null)
                .map(e -> e.getKey() + "=" + (encode ? URLEncoder.encode(e.getValue(), UTF_8) : e.getValue()))
                .collect(Collectors.joining("&"));
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /** A PNG with a vertical gradient from one colour to another and a lighter disc in the middle. */
    private static byte[] picture(int w, int h, int from, int to) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = 0;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int c = (((from >> shift) & 255) * (h - y) + ((to >> shift) & 255) * y) / h;
                    double d = Math.hypot(x - w / 2.0, y - h / 2.0) / (Math.min(w, h) / 3.0);
                    rgb |= (d < 1 ? (c + 255) / 2 : c) << shift;
                }
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
