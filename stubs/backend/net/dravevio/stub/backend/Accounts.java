/*
 * Stand-in for the app's back end (tests and manual runs): accounts, SMS codes (made per request,
 * logged, never sent), social accounts, GDPR flag, licences and access/refresh tokens, in memory.
 * Not thread-safe: BackendServer calls it under its lock.
 */
package net.dravevio.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class Accounts {
    static final long DAY = TimeUnit.DAYS.toMillis(1);
    private static final long CODE_TTL = TimeUnit.MINUTES.toMillis(10);
    private static final long LIMIT_WINDOW = TimeUnit.MINUTES.toMillis(10);
    private static final int CODE_LIMIT = 5;
    private static final int LOGIN_LIMIT = 10;

    static final class License {
        long id;
        String name;
        double valueGb;
        Long activeUntil, filesDelete;
        Boolean trial;
    }

    static final class User {
        int id;
        String login, email, phone, password, firstName;
        boolean gdpr;
        final Map<String, String> social = new HashMap<String, String>();
        final License license = new License();
    }

    static final class Session {
        User user;
        String access, refresh;
        long accessUntil, refreshUntil;
    }

    private static final class Code {
        final String value;
        final long until;
        int misses;

        Code(String value, long until) {
            this.value = value;
            this.until = until;
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<String, Session> byAccess = new HashMap<String, Session>();
    private final Map<String, Session> byRefresh = new HashMap<String, Session>();
    private final Map<String, Code> codes = new HashMap<String, Code>();
    private final Map<String, String> lastCodes = new HashMap<String, String>();
    private final Map<String, List<Long>> attempts = new HashMap<String, List<Long>>();
    private final SecureRandom random = new SecureRandom();
    private final Drive drive;
    private int nextUserId = 1;
    private long nextLicenseId = 1;
    long accessTtl = Long.getLong("backend.tokenSeconds", 300L) * 1000L;
    long refreshTtl = 30 * DAY;

    Accounts(Drive drive) {
        this.drive = drive;
    }

    // ---- users

    User create(String login, String email, String phone, String password, String firstName, boolean gdpr) {
        if (login == null || login.isEmpty() || findByLogin(login) != null) {
            throw new IllegalArgumentException("login empty or taken: " + login);
        }
        User u = new User();
        u.id = nextUserId++;
        u.login = login;
        u.email = email;
        u.phone = phone == null ? null : digits(phone);
        u.password = password;
        u.firstName = firstName;
        u.gdpr = gdpr;
        u.license.id = nextLicenseId++;
        u.license.name = "Trial";
        u.license.valueGb = 10;
        u.license.activeUntil = System.currentTimeMillis() + 14 * DAY;
        u.license.filesDelete = System.currentTimeMillis() + 44 * DAY;
        u.license.trial = true;
        users.put(u.id, u);
        drive.createRoot(u.id);
        return u;
    }

    User findByLogin(String login) {
        for (User u : users.values()) if (u.login.equalsIgnoreCase(login)) return u;
        return null;
    }

    User findByEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User findByPhone(String phone) {
        String d = digits(phone);
        if (d.isEmpty()) return null;
        for (User u : users.values()) if (d.equals(u.phone)) return u;
        return null;
    }

    /** Any of login, e-mail or phone. */
    User find(String who) {
        User u = findByLogin(who);
        if (u == null) u = findByEmail(who);
        if (u == null) u = findByPhone(who);
        return u;
    }

    // ---- tokens

    Session issue(User user) {
        Session s = new Session();
        s.user = user;
        s.access = token(40);
        s.refresh = token(48);
        long now = System.currentTimeMillis();
        s.accessUntil = now + accessTtl;
        s.refreshUntil = now + refreshTtl;
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    private void drop(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
    }

    void dropAll(User user) {
        for (Iterator<Session> it = byAccess.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s.user == user) {
                it.remove();
                byRefresh.remove(s.refresh);
            }
        }
    }

    void expireAccessTokens() {
        for (Session s : byAccess.values()) s.accessUntil = System.currentTimeMillis() - 1;
    }

    /** Codes 2001 missing, 2004 malformed, 2002 unknown, 2003 expired. */
    Session authenticate(String header) {
        String h = header == null ? "" : header.trim();
        if (h.isEmpty() || h.equals("Bearer")) throw ApiError.of(401, 2001);
        if (!h.startsWith("Bearer ")) throw ApiError.of(401, 2004);
        String token = h.substring(7).trim();
        if (token.isEmpty()) throw ApiError.of(401, 2001);
        if (token.contains(" ")) throw ApiError.of(401, 2004);
        Session s = byAccess.get(token);
        if (s == null) throw ApiError.of(401, 2002);
        if (s.accessUntil < System.currentTimeMillis()) throw ApiError.of(401, 2003);
        return s;
    }

    /** POST api/v1/auth/refresh {"token": refresh token}: rotates both tokens. */
    JsonObject refresh(JsonObject b) {
        Session old = byRefresh.get(str(b, "token"));
        if (old == null || old.refreshUntil < System.currentTimeMillis()) throw ApiError.of(401, 2002);
        drop(old);
        Session s = issue(old.user);
        JsonObject o = new JsonObject();
        o.addProperty("token", s.access);
        o.addProperty("refresh_token", s.refresh);
        return o;
    }

    void signOut(Session s) {
        drop(s);
    }

    // ---- sign-in and sign-up

    JsonObject signIn(JsonObject b) {
        String phone = str(b, "phone"), email = str(b, "email"), login = str(b, "login");
        String password = str(b, "password");
        Map<String, Integer> form = new LinkedHashMap<String, Integer>();
        String who = !phone.isEmpty() ? phone : !email.isEmpty() ? email : login;
        if (who.isEmpty()) form.put("login", 1057);
        if (password.isEmpty()) form.put("password", 1022);
        ApiError.check(form);
        String key = "login:" + who.toLowerCase(Locale.ROOT);
        if (recent(key) >= LOGIN_LIMIT) throw ApiError.of(429, 2009);
        User u = !phone.isEmpty() ? or(findByPhone(phone), findByLogin(phone))
                : !email.isEmpty() ? or(findByEmail(email), findByLogin(email))
                : find(login);
        if (u == null || u.password == null || !u.password.equals(password)) {
            attempts.get(key).add(System.currentTimeMillis());
            throw ApiError.of(400, 1024);
        }
        attempts.remove(key);
        return signInResponse(u, issue(u));
    }

    /** POST api/v1/auth/registration-phone: makes a code and hands out a pre-registration token pair. */
    JsonObject requestRegistrationCode(JsonObject b) {
        String phone = checkedPhone(str(b, "phone"), true);
        if (findByPhone(phone) != null) throw ApiError.field("phone", 1009);
        makeCode("registration", phone, 1010);
        JsonObject o = new JsonObject();
        o.addProperty("id", 0);
        o.add("username", null);
        o.add("email", null);
        o.addProperty("phone", phone);
        o.addProperty("token", token(40));
        o.addProperty("refresh_token", token(48));
        o.addProperty("GDPR", false);
        return o;
    }

    /** POST api/v1/auth/signup {"code","password","first_name"?,"phone"}. */
    JsonObject signUp(JsonObject b) {
        Map<String, Integer> form = new LinkedHashMap<String, Integer>();
        String phone = digits(str(b, "phone"));
        if (phone.isEmpty()) form.put("phone", 1006);
        else if (phone.length() < 10 || phone.length() > 15) form.put("phone", 1007);
        else if (findByPhone(phone) != null || findByLogin(phone) != null) form.put("phone", 1009);
        String password = str(b, "password");
        checkPassword(form, "password", password, phone);
        String firstName = b.has("first_name") && !b.get("first_name").isJsonNull() ? str(b, "first_name").trim() : null;
        if (firstName != null && firstName.length() > 64) form.put("firstName", 1036);
        if (!form.containsKey("phone") && !useCode("registration", phone, str(b, "code"))) form.put("code", 1012);
        ApiError.check(form);
        User u = create(phone, null, phone, password, firstName, false);
        return signInResponse(u, issue(u));
    }

    /** POST api/v1/user/request-password-recovery-phone. */
    void requestResetCode(JsonObject b) {
        String phone = checkedPhone(str(b, "phone"), false);
        if (findByPhone(phone) == null) throw ApiError.of(404, 1032);
        makeCode("reset", phone, 1011);
    }

    /** POST api/v1/user/recover-password {"phone","code","password"}. */
    void resetPassword(JsonObject b) {
        Map<String, Integer> form = new LinkedHashMap<String, Integer>();
        String phone = digits(str(b, "phone"));
        User u = findByPhone(phone);
        if (phone.isEmpty()) form.put("phone", 1006);
        else if (u == null) form.put("phone", 1032);
        String password = str(b, "password");
        checkPassword(form, "password", password, u == null ? phone : u.login);
        if (u != null && !useCode("reset", phone, str(b, "code"))) form.put("code", 1012);
        ApiError.check(form);
        u.password = password;
        dropAll(u);
    }

    /** Sign-in with a token of the form "<provider>-token-<userKey>" from the sign-in stand-ins. */
    JsonObject social(String provider, boolean signUp, JsonObject b) {
        String token = str(b, "access_token");
        if (token.isEmpty()) {
            throw ApiError.of(400, provider.equals("google") ? 2301 : provider.equals("facebook") ? 2101 : 2201);
        }
        String key = socialKey(provider, token);
        if (key == null) throw ApiError.of(400, provider.equals("vk") ? 2202 : 2006);
        User u = null;
        for (User x : users.values()) if (key.equals(x.social.get(provider))) u = x;
        if (!signUp) {
            if (u == null) throw ApiError.of(400, 1091);
            return signInResponse(u, issue(u));
        }
        if (u != null) throw ApiError.of(400, 1092);
        String email = str(b, "email");
        String login = provider + "_" + key;
        for (int i = 2; findByLogin(login) != null; i++) login = provider + "_" + key + "_" + i;
        u = create(login, email.isEmpty() || findByEmail(email) != null ? null : email, null, null, key, false);
        u.social.put(provider, key);
        return signInResponse(u, issue(u));
    }

    static String socialKey(String provider, String token) {
        int i = token.indexOf("-token-");
        if (i <= 0 || i + 7 >= token.length()) return null;
        String p = token.substring(0, i).toLowerCase(Locale.ROOT);
        boolean ok = p.equals(provider) || (provider.equals("facebook") && p.equals("fb"))
                || (provider.equals("vk") && p.equals("vkontakte"));
        return ok ? token.substring(i + 7) : null;
    }

    private JsonObject signInResponse(User u, Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.login);
        o.addProperty("email", u.email);
        o.addProperty("phone", u.phone);
        o.addProperty("token", s.access);
        o.addProperty("refresh_token", s.refresh);
        o.addProperty("GDPR", u.gdpr);
        return o;
    }

    // ---- profile

    void changePassword(User u, JsonObject b) {
        Map<String, Integer> form = new LinkedHashMap<String, Integer>();
        if (u.password != null && !u.password.equals(str(b, "password_old"))) form.put("password_old", 1030);
        checkPassword(form, "password", str(b, "password"), u.login);
        ApiError.check(form);
        u.password = str(b, "password");
    }

    void changeEmail(User u, JsonObject b) {
        String email = str(b, "email").trim();
        if (email.length() > 254) throw ApiError.field("email", 1037);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.field("email", 1020);
        User other = findByEmail(email);
        if (other != null && other != u) throw ApiError.field("email", 1038);
        u.email = email;
    }

    void saveSettings(User u, JsonObject b) {
        if (b.has("first_name") && !b.get("first_name").isJsonNull()) {
            String name = str(b, "first_name").trim();
            if (name.isEmpty()) throw ApiError.field("firstName", 1013);
            if (name.length() > 64) throw ApiError.field("firstName", 1036);
            u.firstName = name;
        }
        if (b.has("GDPR") && !b.get("GDPR").isJsonNull()) u.gdpr = b.get("GDPR").getAsBoolean();
    }

    /** GET api/v1/config: user, billing licence and storage quota. */
    JsonObject config(User u) {
        JsonObject user = new JsonObject();
        user.addProperty("id", u.id);
        user.addProperty("email", u.email);
        user.addProperty("phone", u.phone);
        user.addProperty("first_name", u.firstName);
        user.addProperty("has_email", u.email != null);
        user.addProperty("has_password", u.password != null);
        user.addProperty("GDPR", u.gdpr);
        JsonObject lic = new JsonObject();
        lic.addProperty("id", u.license.id);
        lic.addProperty("name", u.license.name);
        lic.addProperty("value", u.license.valueGb);
        lic.addProperty("active_until_at", u.license.activeUntil);
        lic.addProperty("files_delete_date", u.license.filesDelete);
        lic.addProperty("is_trial", u.license.trial);
        JsonArray lics = new JsonArray();
        lics.add(lic);
        JsonObject billing = new JsonObject();
        billing.add("licenses", lics);
        JsonObject storage = new JsonObject();
        storage.addProperty("total_space", quota(u));
        storage.addProperty("used_space", drive.usedBytes(u.id));
        JsonObject o = new JsonObject();
        o.add("user", user);
        o.add("billing", billing);
        o.add("storage", storage);
        return o;
    }

    static long quota(User u) {
        return (long) (u.license.valueGb * 1024L * 1024L * 1024L);
    }

    // ---- codes

    String lastCode(String phone) {
        return lastCodes.get(digits(phone));
    }

    private void makeCode(String kind, String phone, int limitCode) {
        String key = kind + ":" + phone;
        if (recent(key) >= CODE_LIMIT) throw ApiError.of(429, limitCode);
        attempts.get(key).add(System.currentTimeMillis());
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(key, new Code(code, System.currentTimeMillis() + CODE_TTL));
        lastCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + kind + " of +" + phone + ": " + code);
    }

    /** True when the code is the latest one made for the phone and still valid; it is then used up. */
    private boolean useCode(String kind, String phone, String value) {
        Code c = codes.get(kind + ":" + phone);
        if (c == null || c.until < System.currentTimeMillis()) return false;
        if (!c.value.equals(value.trim())) {
            if (++c.misses >= 5) codes.remove(kind + ":" + phone);
            return false;
        }
        codes.remove(kind + ":" + phone);
        return true;
    }

    /** Counts this key's attempts within the window, dropping older ones. */
    private int recent(String key) {
        List<Long> list = attempts.get(key);
        if (list == null) attempts.put(key, list = new ArrayList<Long>());
        long from = System.currentTimeMillis() - LIMIT_WINDOW;
        for (Iterator<Long> it = list.iterator(); it.hasNext(); ) if (it.next() < from) it.remove();
        return list.size();
    }

    // ---- helpers

    private static String checkedPhone(String raw, boolean asForm) {
        String phone = digits(raw);
        int code = phone.isEmpty() ? 1006 : phone.length() < 10 || phone.length() > 15 ? 1007 : 0;
        if (code != 0) throw asForm ? ApiError.field("phone", code) : ApiError.of(400, code);
        return phone;
    }

    private static void checkPassword(Map<String, Integer> form, String field, String password, String login) {
        if (password.isEmpty()) form.put(field, 1022);
        else if (password.length() < 6) form.put(field, 1025);
        else if (password.length() > 64) form.put(field, 1026);
        else if (password.equalsIgnoreCase(login)) form.put(field, 1027);
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static String str(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static User or(User a, User b) {
        return a != null ? a : b;
    }

    String token(int length) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(abc.charAt(random.nextInt(abc.length())));
        return sb.toString();
    }
}
