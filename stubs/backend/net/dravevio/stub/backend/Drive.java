/*
 * Stand-in for the app's back end (tests and manual runs): per-user folder trees, the bin, share
 * links, chunked (FSP) uploads and file contents, in memory. Builds the JSON the app's entities
 * read (TreeResponse, RemoteDirectory/RemoteFile, BinResponse, ShareLink).
 * Not thread-safe: BackendServer calls it under its lock.
 */
package net.dravevio.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Drive {
    static final class Node {
        long id, created, updated;
        int owner;
        Long parentId, origParent;
        String name, key, scope;
        boolean dir, deleted;
        byte[] data;
    }

    static final class Link {
        String id, token;
        long node;
        int owner;
    }

    private static final class Slot {
        int owner;
        long dir, size;
        String name;
    }

    static final class Upload {
        long id, dir, size;
        String key, name;
        int owner;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    private final Map<Long, Node> nodes = new LinkedHashMap<Long, Node>();
    private final Map<Integer, Long> roots = new HashMap<Integer, Long>();
    private final Map<String, Node> byKey = new HashMap<String, Node>();
    private final Map<String, Link> links = new LinkedHashMap<String, Link>();
    private final Map<String, Slot> slots = new HashMap<String, Slot>();
    private final Map<String, Upload> uploads = new HashMap<String, Upload>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;
    private long nextUploadId = 1;
    private int nextLinkId = 1;
    long chunkSize = Long.getLong("backend.chunkSize", 1024L * 1024L);
    String base;

    // ---- nodes

    void createRoot(int owner) {
        roots.put(owner, add(owner, null, "Storage", true, null).id);
    }

    Node root(int owner) {
        return nodes.get(roots.get(owner));
    }

    private Node add(int owner, Long parent, String name, boolean dir, byte[] data) {
        Node n = new Node();
        n.id = nextId++;
        n.owner = owner;
        n.parentId = parent;
        n.name = name;
        n.dir = dir;
        n.created = n.updated = System.currentTimeMillis();
        if (!dir) {
            n.data = data;
            n.key = token(20);
            byKey.put(n.key, n);
        }
        nodes.put(n.id, n);
        return n;
    }

    private Node parent(Node n) {
        return n.parentId == null ? null : nodes.get(n.parentId);
    }

    boolean alive(Node n) {
        for (Node x = n; x != null; x = parent(x)) if (x.deleted) return false;
        return true;
    }

    /** True when n is top or lies below it. */
    private boolean within(Node n, Node top) {
        for (Node x = n; x != null; x = parent(x)) if (x == top) return true;
        return false;
    }

    private String scopeOf(Node n) {
        for (Node x = n; x != null; x = parent(x)) if (x.deleted) return x.scope;
        return null;
    }

    /** Children that are not themselves in the bin, by name. */
    private List<Node> children(Node dir) {
        List<Node> list = new ArrayList<Node>();
        for (Node n : nodes.values()) if (dir.id == (n.parentId == null ? -1 : n.parentId) && !n.deleted) list.add(n);
        Collections.sort(list, BY_NAME);
        return list;
    }

    private static final Comparator<Node> BY_NAME = (a, b) -> a.name.compareToIgnoreCase(b.name);

    private Node clash(long dirId, String name, Node except) {
        for (Node n : children(nodes.get(dirId))) if (n != except && n.name.equalsIgnoreCase(name)) return n;
        return null;
    }

    /** "a.txt" becomes "a (1).txt", "a (2).txt", ... while the name is taken. */
    private String uniqueName(long dirId, String name, Node except) {
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name, ext = dot > 0 ? name.substring(dot) : "";
        String candidate = name;
        for (int i = 1; clash(dirId, candidate, except) != null; i++) candidate = stem + " (" + i + ")" + ext;
        return candidate;
    }

    private static String validName(JsonElement e) {
        String name = e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        if (name.isEmpty() || name.length() > 255 || name.contains("/") || name.contains("\\")
                || name.equals(".") || name.equals("..")) {
            throw ApiError.field("name", 1057);
        }
        return name;
    }

    /** An alive item of the user, else 2401. */
    private Node owned(int uid, long id) {
        Node n = nodes.get(id);
        if (n == null || n.owner != uid || !alive(n)) throw ApiError.of(404, 2401);
        return n;
    }

    /** An alive folder of the user, else 2401 (as the form field directory_id when asked). */
    private Node ownedDir(int uid, String id, boolean asForm) {
        Node n = node(id);
        if (n == null || n.owner != uid || !n.dir || !alive(n)) {
            throw asForm ? ApiError.field("directory_id", 2401) : ApiError.of(404, 2401);
        }
        return n;
    }

    private Node node(String id) {
        try {
            return nodes.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<Long> ids(JsonObject b) {
        List<Long> ids = new ArrayList<Long>();
        JsonElement e = b.get("files_ids");
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) throw ApiError.of(400, 1057);
        for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsLong());
        return ids;
    }

    // ---- listing

    JsonObject tree(int uid, String id) {
        Node n = id.isEmpty() ? root(uid) : ownedDir(uid, id, false);
        return treeResponse(n, root(uid));
    }

    /** GET api/v1/file/share/{link}[/{dirId}], no account needed. */
    JsonObject share(String token, String dirId) {
        Link l = links.get(token);
        Node s = l == null ? null : nodes.get(l.node);
        if (s == null || !alive(s)) throw ApiError.of(404, 1052);
        if (!s.dir) {
            if (dirId != null) throw ApiError.of(404, 2401);
            // A shared file is shown as a folder (its parent's id, the file's name) holding only that file.
            JsonObject o = treeResponse(parent(s), parent(s));
            JsonObject tree = o.getAsJsonObject("tree");
            o.getAsJsonArray("breadcrumbs").get(0).getAsJsonObject().addProperty("name", s.name);
            tree.addProperty("name", s.name);
            tree.addProperty("is_public", true);
            tree.add("shared_links", new JsonArray());
            JsonArray children = new JsonArray();
            children.add(item(s, false, false));
            tree.add("children", children);
            return o;
        }
        Node n = dirId == null ? s : node(dirId);
        if (n == null || !n.dir || !alive(n) || !within(n, s)) throw ApiError.of(404, 2401);
        return treeResponse(n, s);
    }

    private JsonObject treeResponse(Node n, Node top) {
        List<Node> path = new ArrayList<Node>();
        for (Node x = n; x != null; x = x == top ? null : parent(x)) path.add(0, x);
        JsonArray crumbs = new JsonArray();
        for (Node x : path) {
            JsonObject c = new JsonObject();
            c.addProperty("id", x.id);
            c.addProperty("parent_id", x == top ? null : x.parentId);
            c.addProperty("name", x.name);
            crumbs.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("breadcrumbs", crumbs);
        o.add("tree", item(n, true, n == top));
        return o;
    }

    JsonObject item(Node n, boolean withChildren, boolean top) {
        JsonObject o = new JsonObject();
        o.addProperty("is_dir", n.dir);
        o.addProperty("id", n.id);
        o.addProperty("name", n.name);
        o.addProperty("created_at", n.created);
        o.addProperty("updated_at", n.updated);
        JsonArray shared = linksJson(n);
        o.addProperty("is_public", shared.size() > 0);
        o.add("shared_links", shared);
        o.addProperty("parent_id", top ? null : n.parentId);
        if (!n.dir) fileFields(n, o);
        if (withChildren) {
            JsonArray children = new JsonArray();
            for (Node c : children(n)) children.add(item(c, false, false));
            o.add("children", children);
        }
        return o;
    }

    private void fileFields(Node n, JsonObject o) {
        CRC32 crc = new CRC32();
        crc.update(n.data);
        o.addProperty("size", (long) n.data.length);
        o.addProperty("mimetype", mime(n.name));
        o.addProperty("preview_url", base + "content/" + n.key + "/preview");
        o.addProperty("play_url", base + "content/" + n.key + "/play");
        o.addProperty("download_url", base + "content/" + n.key + "/download");
        o.addProperty("crc32", String.format(Locale.ROOT, "%08x", crc.getValue()));
    }

    private JsonArray linksJson(Node n) {
        JsonArray a = new JsonArray();
        for (Link l : links.values()) if (l.node == n.id) a.add(linkJson(l));
        return a;
    }

    private static JsonObject linkJson(Link l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("link", l.token);
        return o;
    }

    // ---- changes

    JsonObject createDirs(int uid, String parentId, JsonObject b) {
        Node parent = ownedDir(uid, parentId, true);
        JsonElement names = b.get("names");
        if (names == null || !names.isJsonArray() || names.getAsJsonArray().size() == 0) throw ApiError.field("name", 1057);
        List<String> checked = new ArrayList<String>();
        for (JsonElement e : names.getAsJsonArray()) {
            String name = validName(e);
            Node other = clash(parent.id, name, null);
            boolean twice = false;
            for (String c : checked) twice |= c.equalsIgnoreCase(name);
            if (other != null || twice) throw ApiError.field("name", other == null || other.dir ? 2407 : 2408);
            checked.add(name);
        }
        JsonArray data = new JsonArray();
        for (String name : checked) data.add(item(add(uid, parent.id, name, true, null), false, false));
        parent.updated = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("count", data.size());
        o.add("data", data);
        return o;
    }

    JsonObject rename(int uid, long id, JsonObject b) {
        Node n = owned(uid, id);
        if (n.parentId == null) throw ApiError.of(403, 1055);
        String name = validName(b.get("name"));
        if (clash(n.parentId, name, n) != null) throw ApiError.field("name", n.dir ? 2407 : 2408);
        n.name = name;
        n.updated = System.currentTimeMillis();
        return item(n, false, false);
    }

    void delete(int uid, JsonObject b) {
        List<Node> list = new ArrayList<Node>();
        for (long id : ids(b)) {
            Node n = owned(uid, id);
            if (n.parentId == null) throw ApiError.of(403, 1055);
            list.add(n);
        }
        String scope = UUID.randomUUID().toString();
        for (Node n : list) {
            n.deleted = true;
            n.scope = scope;
            n.origParent = n.parentId;
        }
    }

    void move(int uid, String targetId, JsonObject b) {
        Node target = ownedDir(uid, targetId, true);
        List<Node> list = new ArrayList<Node>();
        for (long id : ids(b)) {
            Node n = owned(uid, id);
            if (n.parentId == null || within(target, n)) throw ApiError.of(403, 1055);
            if (clash(target.id, n.name, n) != null) throw ApiError.field("name", n.dir ? 2407 : 2408);
            list.add(n);
        }
        for (Node n : list) {
            n.parentId = target.id;
            n.updated = System.currentTimeMillis();
        }
    }

    /** Copies own items or items inside a live share into the user's folder; clashing names get " (n)". */
    void copy(int uid, String targetId, JsonObject b) {
        Node target = ownedDir(uid, targetId, true);
        List<Node> list = new ArrayList<Node>();
        for (long id : ids(b)) {
            Node n = nodes.get(id);
            if (n == null || !alive(n) || !(n.owner == uid || shared(n))) throw ApiError.of(403, 1052);
            list.add(n);
        }
        for (Node src : list) {
            // The whole subtree is listed before anything is made, so copying into itself ends.
            List<Node> plan = new ArrayList<Node>();
            collect(src, plan, false);
            Map<Long, Long> made = new HashMap<Long, Long>();
            for (Node x : plan) {
                Node c = x == src
                        ? add(uid, target.id, uniqueName(target.id, x.name, null), x.dir, x.data)
                        : add(uid, made.get(x.parentId), x.name, x.dir, x.data);
                made.put(x.id, c.id);
            }
        }
    }

    private boolean shared(Node n) {
        for (Link l : links.values()) {
            Node s = nodes.get(l.node);
            if (s != null && alive(s) && within(n, s)) return true;
        }
        return false;
    }

    /** n and its descendants, parents first; with all, also those in the bin. */
    private void collect(Node n, List<Node> out, boolean all) {
        out.add(n);
        for (Node c : new ArrayList<Node>(nodes.values())) {
            if (c.parentId != null && c.parentId == n.id && (all || !c.deleted)) collect(c, out, all);
        }
    }

    // ---- bin

    JsonObject binRoot(int uid, Map<String, String> q) {
        List<Node> list = new ArrayList<Node>();
        for (Node n : nodes.values()) if (n.owner == uid && n.deleted) list.add(n);
        return page(list, q);
    }

    JsonObject binChildren(int uid, String scope, String fileId, Map<String, String> q) {
        Node n = node(fileId);
        if (n == null || n.owner != uid || !n.dir || alive(n) || !scope.equals(scopeOf(n))) throw ApiError.of(404, 2401);
        return page(children(n), q);
    }

    private JsonObject page(List<Node> list, Map<String, String> q) {
        final String sortBy = q.containsKey("sort_by") ? q.get("sort_by") : "name";
        Comparator<Node> cmp = sortBy.equals("created_at") ? Comparator.comparingLong((Node n) -> n.created)
                : sortBy.equals("updated_at") ? Comparator.comparingLong((Node n) -> n.updated)
                : sortBy.equals("size") ? Comparator.comparingLong((Node n) -> n.dir ? 0 : n.data.length) : BY_NAME;
        Collections.sort(list, "1".equals(q.get("is_desc")) ? Collections.reverseOrder(cmp) : cmp);
        int page = Math.max(1, number(q.get("page"), 1));
        int per = Math.max(1, number(q.get("per_page"), 50));
        int pages = Math.max(1, (list.size() + per - 1) / per);
        JsonArray children = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(list.size(), page * per); i++) children.add(binItem(list.get(i)));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("count", list.size());
        pagination.addProperty("page", page);
        pagination.addProperty("pages", pages);
        pagination.addProperty("per_page", per);
        JsonObject o = new JsonObject();
        o.add("children", children);
        o.add("pagination", pagination);
        return o;
    }

    private JsonObject binItem(Node n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("created_at", n.created);
        o.addProperty("updated_at", n.updated);
        o.addProperty("has_children", n.dir && !children(n).isEmpty());
        o.addProperty("is_dir", n.dir);
        o.addProperty("is_favorite", false);
        JsonArray shared = linksJson(n);
        o.addProperty("is_public", shared.size() > 0);
        o.addProperty("scope_uuid", scopeOf(n));
        o.addProperty("name", n.name);
        o.addProperty("parent_id", n.parentId);
        o.add("shared_link", shared.size() > 0 ? shared.get(0) : null);
        o.add("shared_links", shared);
        if (!n.dir) fileFields(n, o);
        return o;
    }

    /** Removes bin items with everything below them, for good. */
    void purge(int uid, JsonObject b) {
        List<Node> list = new ArrayList<Node>();
        for (long id : ids(b)) {
            Node n = nodes.get(id);
            if (n == null || n.owner != uid || alive(n)) throw ApiError.of(404, 2401);
            list.add(n);
        }
        for (Node top : list) {
            if (!nodes.containsKey(top.id)) continue;
            List<Node> all = new ArrayList<Node>();
            collect(top, all, true);
            for (Node n : all) {
                nodes.remove(n.id);
                if (n.key != null) byKey.remove(n.key);
                for (Iterator<Link> it = links.values().iterator(); it.hasNext(); ) if (it.next().node == n.id) it.remove();
            }
        }
    }

    /** Restores bin items into target, or (target null or "null") where they were, else the root. */
    void recover(int uid, JsonObject b, String target) {
        Node dest = target == null || target.equals("null") ? null : ownedDir(uid, target, true);
        List<Node> list = new ArrayList<Node>();
        for (long id : ids(b)) {
            Node n = nodes.get(id);
            if (n == null || n.owner != uid || alive(n)) throw ApiError.of(404, 2401);
            list.add(n);
        }
        for (Node n : list) {
            Node to = dest;
            if (to == null) {
                to = nodes.get(n.origParent != null ? n.origParent : n.parentId);
                if (to == null || to == n || !alive(to)) to = root(uid);
            }
            n.deleted = false;
            n.scope = null;
            n.origParent = null;
            n.parentId = to.id;
            n.name = uniqueName(to.id, n.name, n);
        }
    }

    // ---- share links

    JsonObject createShare(int uid, JsonObject b) {
        Node n = owned(uid, ids(b).get(0));
        if (n.parentId == null) throw ApiError.of(403, 1055);
        for (Link l : links.values()) if (l.node == n.id) return linkJson(l);
        Link l = new Link();
        l.id = String.valueOf(nextLinkId++);
        do {
            l.token = token(7);
        } while (links.containsKey(l.token));
        l.node = n.id;
        l.owner = uid;
        links.put(l.token, l);
        return linkJson(l);
    }

    void deleteShare(int uid, String token) {
        Link l = links.get(token);
        if (l == null || l.owner != uid) throw ApiError.of(404, 1052);
        links.remove(token);
    }

    // ---- uploads (FSP)

    /** POST api/v1/file/upload: checks the folder and hands out the FSP location. */
    JsonObject registerUpload(int uid, JsonObject b) {
        Node dir = ownedDir(uid, Accounts.str(b, "directory_id"), true);
        Slot s = new Slot();
        s.owner = uid;
        s.dir = dir.id;
        s.name = validName(b.get("name"));
        s.size = b.has("size") ? b.get("size").getAsLong() : -1;
        if (s.size < 0) throw ApiError.of(400, 1057);
        String key = token(24);
        slots.put(key, s);
        JsonObject o = new JsonObject();
        o.addProperty("location", base + "fsp/" + key);
        return o;
    }

    /** POST <location>: starts the upload; null when the location is unknown or used. */
    Upload startUpload(String slotKey, String sizeHeader, String name) {
        Slot s = slots.remove(slotKey);
        if (s == null) return null;
        Upload u = new Upload();
        u.id = nextUploadId++;
        u.key = token(24);
        u.owner = s.owner;
        u.dir = s.dir;
        u.name = name == null || name.trim().isEmpty() ? s.name : name.trim();
        u.size = sizeHeader == null ? s.size : Long.parseLong(sizeHeader.trim());
        uploads.put(u.key, u);
        return u;
    }

    String chunkUrl(Upload u) {
        return base + "fsp/u/" + u.key;
    }

    Upload upload(String key) {
        return uploads.get(key);
    }

    /**
     * Stores a chunk sent from offset (bytes already held are skipped); returns the file's JSON
     * once all bytes are in, else null. A gap after the stored bytes is refused.
     */
    JsonObject append(Upload u, long offset, byte[] body) {
        long stored = u.data.size();
        if (offset > stored || offset < 0) throw new IllegalArgumentException("offset " + offset + ", stored " + stored);
        int skip = (int) Math.min(body.length, stored - offset);
        int take = (int) Math.min(body.length - skip, u.size - stored);
        u.data.write(body, skip, take);
        return u.data.size() >= u.size ? finish(u) : null;
    }

    private JsonObject finish(Upload u) {
        uploads.remove(u.key);
        Node dir = nodes.get(u.dir);
        if (dir == null || !alive(dir)) throw ApiError.field("directory_id", 2401);
        Node f = add(u.owner, dir.id, uniqueName(dir.id, u.name, null), false, u.data.toByteArray());
        dir.updated = f.created;
        return item(f, false, false);
    }

    // ---- contents

    Node content(String key) {
        return byKey.get(key);
    }

    long usedBytes(int uid) {
        long sum = 0;
        for (Node n : nodes.values()) if (n.owner == uid && !n.dir) sum += n.data.length;
        return sum;
    }

    static String mime(String name) {
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String[] known = {"jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
                "webp", "image/webp", "bmp", "image/bmp", "mp4", "video/mp4", "3gp", "video/3gpp", "webm", "video/webm",
                "mkv", "video/x-matroska", "mov", "video/quicktime", "mp3", "audio/mpeg", "m4a", "audio/mp4",
                "ogg", "audio/ogg", "wav", "audio/wav", "flac", "audio/flac", "aac", "audio/aac", "pdf", "application/pdf",
                "txt", "text/plain", "html", "text/html", "zip", "application/zip", "doc", "application/msword",
                "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
        for (int i = 0; i < known.length; i += 2) if (known[i].equals(ext)) return known[i + 1];
        return "application/octet-stream";
    }

    /** The image itself when the content is one, else a generated PNG of w x h (0 = free). */
    static byte[] preview(Node n, int w, int h) {
        byte[] d = n.data;
        if (d.length > 3 && ((d[0] == (byte) 0x89 && d[1] == 'P') || (d[0] == (byte) 0xFF && d[1] == (byte) 0xD8)
                || (d[0] == 'G' && d[1] == 'I' && d[2] == 'F') || (d[0] == 'B' && d[1] == 'M'))) {
            return d;
        }
        if (w <= 0) w = h > 0 ? h : 256;
        if (h <= 0) h = w;
        return png(Math.min(w, 1024), Math.min(h, 1024), n.name.hashCode() & 0xFFFFFF);
    }

    static String previewType(byte[] d) {
        if (d.length > 3 && d[0] == (byte) 0xFF && d[1] == (byte) 0xD8) return "image/jpeg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        if (d.length > 3 && d[0] == 'B' && d[1] == 'M') return "image/bmp";
        return "image/png";
    }

    /** A plain RGB PNG in one colour with a darker frame. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean frame = x <= w / 16 || y <= h / 16 || x >= w - 1 - w / 16 || y >= h - 1 - h / 16;
                int c = frame ? (rgb >> 1) & 0x7F7F7F : rgb;
                raw.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 3);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        ByteBuffer b = ByteBuffer.allocate(data.length + 12).putInt(data.length);
        b.put(type.getBytes(StandardCharsets.US_ASCII)).put(data);
        CRC32 crc = new CRC32();
        crc.update(b.array(), 4, data.length + 4);
        b.putInt((int) crc.getValue());
        out.write(b.array(), 0, b.capacity());
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    String token(int length) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(abc.charAt(random.nextInt(abc.length())));
        return sb.toString();
    }

    // ---- test support, by "/a/b" paths

    Node resolve(int uid, String path) {
        Node n = root(uid);
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            Node next = null;
            if (n != null && n.dir) for (Node c : children(n)) if (c.name.equals(part)) next = c;
            n = next;
        }
        return n;
    }

    Node mkdirs(int uid, String path) {
        Node n = root(uid);
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            Node next = resolve(uid, pathOf(n) + "/" + part);
            if (next == null) next = add(uid, n.id, part, true, null);
            if (!next.dir) throw new IllegalArgumentException(part + " is a file");
            n = next;
        }
        return n;
    }

    Node putFile(int uid, String path, byte[] data) {
        int slash = path.lastIndexOf('/');
        Node dir = mkdirs(uid, slash < 0 ? "" : path.substring(0, slash));
        String name = path.substring(slash + 1);
        Node old = clash(dir.id, name, null);
        if (old != null && !old.dir) {
            old.data = data;
            old.updated = System.currentTimeMillis();
            return old;
        }
        return add(uid, dir.id, name, false, data);
    }

    String pathOf(Node n) {
        StringBuilder sb = new StringBuilder();
        for (Node x = n; x != null && x.parentId != null; x = parent(x)) sb.insert(0, "/" + x.name);
        return sb.toString();
    }

    List<String> list(Node dir) {
        List<String> names = new ArrayList<String>();
        for (Node c : children(dir)) names.add(c.dir ? c.name + "/" : c.name);
        return names;
    }

    List<String> tree(int uid) {
        List<Node> all = new ArrayList<Node>();
        collect(root(uid), all, false);
        List<String> paths = new ArrayList<String>();
        for (Node n : all) if (n.parentId != null) paths.add(n.dir ? pathOf(n) + "/" : pathOf(n));
        Collections.sort(paths);
        return paths;
    }

    List<String> bin(int uid) {
        List<String> names = new ArrayList<String>();
        for (Node n : nodes.values()) if (n.owner == uid && n.deleted) names.add(n.dir ? n.name + "/" : n.name);
        return names;
    }

    String share(int uid, Node n) {
        JsonArray ids = new JsonArray();
        ids.add(n.id);
        JsonObject b = new JsonObject();
        b.add("files_ids", ids);
        return createShare(uid, b).get("link").getAsString();
    }

    List<String> shareLinks(int uid) {
        List<String> tokens = new ArrayList<String>();
        for (Link l : links.values()) if (l.owner == uid) tokens.add(l.token);
        return tokens;
    }
}
