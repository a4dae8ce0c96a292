/*
 * Stand-in for every server the app talks to, so that it runs and is tested on this machine with no
 * network: the app's backend (login), the course/exam/library/schedule portal, the learning-content
 * provider's API (boards, languages, standards, categories, videos, practice), the countries API and
 * the MCQ exam API. Plain HTTP on 127.0.0.1.
 * Its records are in stubs/server/data.json; answers that are posted are kept in memory and counted.
 * Addresses in the records that start with /files/ or /pages/ are served here too (a PDF made for
 * each document, PNG images, placeholder videos, meeting and practice pages) and are prefixed with
 * the address the server listens on.
 * Start: java -cp <gson jar>:<classes> stubs.server.StubServer [port]   (port 8080 if none given)
 * Tests: StubServer s = StubServer.start(0); ... s.baseUrl() ... s.answers() ... s.stop();
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    private static final Gson GSON = new Gson();
    private static final String[] TITLE_KEYS = {"title", "book_name", "topic_name", "t_name", "course_name", "name", "question_title"};

    private interface Route { Reply handle(Map<String, String> p, JsonObject body); }
    private record Reply(int code, JsonElement json) {}

    private final HttpServer http;
    private final String base;
    private final JsonObject db;
    private final JsonObject dream;
    private final Map<String, String> files = new HashMap<>();              // served path -> title
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Map<String, String>> answers = new LinkedHashMap<>(); // account|exam|question -> answer
    private final List<JsonObject> submissions = new ArrayList<>();

    public static StubServer start(int port) throws IOException { return start(port, dataFile()); }

    public static StubServer start(int port, Path data) throws IOException { return new StubServer(port, data); }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    /** Single answers saved through add_mcq_question_answer_final (the latest per account, exam and question). */
    public synchronized List<Map<String, String>> answers() { return new ArrayList<>(answers.values()); }

    /** Bodies posted to /mcq-api/submit. */
    public synchronized List<JsonObject> submissions() { return new ArrayList<>(submissions); }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server listening on " + s.baseUrl());
    }

    private static Path dataFile() {
        String given = System.getProperty("stubs.data");
        if (given != null) return Path.of(given);
        for (Path d = Path.of("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/data.json");
            if (Files.exists(f)) return f;
        }
        throw new IllegalStateException("stubs/server/data.json not found from " + Path.of("").toAbsolutePath());
    }

    private StubServer(int port, Path data) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + port();
        String text = Files.readString(data).replace("\"/files/", "\"" + base + "/files/").replace("\"/pages/", "\"" + base + "/pages/");
        db = JsonParser.parseString(text).getAsJsonObject();
        dream = db.getAsJsonObject("dream");
        index(db, null);
        portal();
        mcqApi();
        dreamApi();
        countriesApi();
        http.createContext("/", this::serve);
        http.start();
    }

    // ---- the app's backend and the portal (Volley: form fields in, status inside the JSON) ----

    private void portal() {
        routes.put("/app/Register_Controller/login_user_mobile", (p, b) -> {
            String key = p.containsKey("email") ? "email" : "mobile", who = p.get(key), password = p.get("password");
            if (blank(who) || blank(password)) return ok("status", 400, "data", "Please send a mobile number or an email, and a password");
            JsonObject u = null;
            for (JsonObject x : list(db.getAsJsonArray("users"))) if (who.equalsIgnoreCase(str(x, key))) u = x;
            if (u == null) return ok("status", 404, "data", "No account found with this " + (key.equals("email") ? "email" : "mobile number"));
            if (!password.equals(str(u, "password"))) return ok("status", 401, "data", "Incorrect password");
            JsonObject user = u.deepCopy();
            user.remove("password");
            return ok("status", 200, "data", user);
        });
        routes.put("/Portal/Course_Controller/enrolledcourse_details_getdata", (p, b) -> {
            if (user(p) == null) return ok("status", 403, "message", "Unknown account or classroom");
            JsonArray out = new JsonArray();
            for (JsonObject c : courses(p.get("classroom_id"), "")) out.add(pick(c, "unique_id", "course_name", "course_image"));
            return ok("status", 200, "data", out);
        });
        routes.put("/app/Course_Controller/get_topic_name_mobile", (p, b) -> {
            if (user(p) == null) return ok("status", 403, "message", "Unknown account or classroom");
            List<JsonObject> c = courses(p.get("classroom_id"), p.getOrDefault("course_id", "-"));
            return c.isEmpty() ? ok("status", 404, "message", "No such course in this classroom") : ok("status", 200, "data", c.get(0).get("topics"));
        });
        routes.put("/app/Exam_Controller/exam_list", (p, b) -> {
            if (user(p) == null) return ok("status", 403, "message", "Unknown account or classroom");
            String course = p.getOrDefault("unique_id", "");
            List<JsonObject> cs = courses(p.get("classroom_id"), course);
            if (cs.isEmpty() && !course.isBlank()) return ok("status", 404, "message", "No such course in this classroom");
            JsonArray out = new JsonArray();
            for (JsonObject c : cs)
                for (JsonObject e : list(c.getAsJsonArray("exams"))) {
                    JsonObject x = pick(e, "id", "unique_id", "exam_title", "exam_duration", "exam_category");
                    x.addProperty("questions", e.getAsJsonArray("questions").size());
                    x.add("course_id", c.get("unique_id"));
                    out.add(x);
                }
            return ok("status", 200, "data", out);
        });
        routes.put("/app/Exam_Controller/add_mcq_question_answer_final", (p, b) -> {
            JsonObject[] ce = exam(p.get("id"));
            JsonObject u = find(db.getAsJsonArray("users"), "id", p.get("account_id"));
            if (ce == null) return ok("status", 404, "message", "No such exam");
            if (u == null || !str(u, "classroom_id").equals(str(ce[0], "classroom_id"))) return ok("status", 403, "message", "This account does not take this exam");
            JsonObject q = find(ce[1].getAsJsonArray("questions"), "id", p.get("question"));
            if (q == null) return ok("status", 404, "message", "No such question in this exam");
            int option = parse(p.get("option")), count = q.getAsJsonArray("options").size();
            if (option < 1 || option > count) return ok("status", 400, "message", "The option must be a number from 1 to " + count);
            Map<String, String> a = new LinkedHashMap<>();
            a.put("exam_id", p.get("id"));
            a.put("account_id", p.get("account_id"));
            a.put("question", p.get("question"));
            a.put("option", String.valueOf(option));
            a.put("multiple_response", p.getOrDefault("multiple_response", ""));
            a.put("correct", String.valueOf(String.valueOf(option).equals(str(q, "answer"))));
            answers.put(p.get("account_id") + "|" + p.get("id") + "|" + p.get("question"), a);
            return ok("status", 200, "message", "Answer saved: " + saved(p.get("account_id"), p.get("id")) + " of " + ce[1].getAsJsonArray("questions").size() + " questions answered");
        });
        routes.put("/Portal/Dashboard_Controller/library_details_getdata", (p, b) -> {
            JsonArray out = new JsonArray();
            for (JsonObject k : list(db.getAsJsonArray("library")))
                if (k.getAsJsonArray("reg_ids").contains(GSON.toJsonTree(p.get("reg_id"))) && k.getAsJsonArray("permissions").contains(GSON.toJsonTree(p.get("permissions"))))
                    out.add(pick(k, "unique_id", "book_name", "book_type", "author_name", "book_image", "book_doc", "book_desc"));
            return ok("status", 200, "data", out);
        });
        routes.put("/Classroom_Controller/load_schedule", (p, b) -> {
            JsonObject u = user(p);
            if (u == null || !str(u, "permissions").equals(p.get("permissions"))) return ok("status", 403, "message", "Unknown account or classroom");
            JsonArray out = new JsonArray();
            for (JsonObject m : list(db.getAsJsonArray("schedule")))
                if (str(m, "classroom_id").equals(p.get("classroom_id")))
                    out.add(pick(m, "schedule_unique_id", "title", "start_time", "end_time", "meet_url", "start_date"));
            return ok("status", 200, "data", out);
        });
    }

    /** The user named by the fields id and classroom_id (and reg_id when sent), or null. */
    private JsonObject user(Map<String, String> p) {
        JsonObject u = find(db.getAsJsonArray("users"), "id", p.get("id"));
        if (u == null || !str(u, "classroom_id").equals(p.get("classroom_id"))) return null;
        return blank(p.get("reg_id")) || str(u, "reg_id").equals(p.get("reg_id")) ? u : null;
    }

    /** The classroom's courses; only the one with that unique_id unless it is blank. */
    private List<JsonObject> courses(String classroom, String uniqueId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list(db.getAsJsonArray("courses")))
            if (str(c, "classroom_id").equals(classroom) && (uniqueId.isBlank() || str(c, "unique_id").equals(uniqueId))) out.add(c);
        return out;
    }

    /** {course, exam} for an exam's unique_id, or null. */
    private JsonObject[] exam(String uniqueId) {
        for (JsonObject c : list(db.getAsJsonArray("courses")))
            for (JsonObject e : list(c.getAsJsonArray("exams")))
                if (str(e, "unique_id").equals(uniqueId)) return new JsonObject[]{c, e};
        return null;
    }

    private int saved(String account, String exam) {
        int n = 0;
        for (Map<String, String> a : answers.values()) if (a.get("account_id").equals(account) && a.get("exam_id").equals(exam)) n++;
        return n;
    }

    // ---- MCQ API (Retrofit: query parameters and JSON bodies) ----

    private void mcqApi() {
        routes.put("/mcq-api/questions", (p, b) -> {
            JsonObject[] ce = exam(p.get("exam_id"));
            if (ce == null) return new Reply(404, obj("message", "No such exam", "data", new JsonArray()));
            JsonObject u = user(Map.of("id", p.getOrDefault("id", ""), "classroom_id", p.getOrDefault("classroom_id", "")));
            if (u == null || !str(ce[0], "classroom_id").equals(p.get("classroom_id"))) return new Reply(403, obj("message", "This account does not take this exam"));
            JsonArray out = new JsonArray();
            for (JsonObject q : list(ce[1].getAsJsonArray("questions"))) {
                JsonObject x = obj("answer", str(q, "answer"), "id", str(q, "id"), "question_title", str(q, "question_title"),
                        "question_image", q.has("question_image") ? str(q, "question_image") : "");
                JsonArray o = q.getAsJsonArray("options");
                for (int i = 1; i <= 10; i++) x.addProperty("option_" + i, i <= o.size() ? o.get(i - 1).getAsString() : "");
                out.add(x);
            }
            return ok("data", out);
        });
        routes.put("/mcq-api/submit", (p, b) -> {
            if (b == null) return new Reply(400, obj("status", "400", "message", "A JSON body is needed"));
            String examId = str(b, "exam_id"), student = str(b, "student_id");
            JsonObject[] ce = exam(examId);
            JsonObject u = find(db.getAsJsonArray("users"), "id", student);
            if (ce == null || u == null) return new Reply(404, obj("status", "404", "message", "Unknown exam or student"));
            JsonArray given = b.has("answers") && b.get("answers").isJsonArray() ? b.getAsJsonArray("answers") : new JsonArray();
            int right = 0, mine = 0;
            for (JsonElement a : given) {
                JsonObject q = a.isJsonObject() ? find(ce[1].getAsJsonArray("questions"), "id", str(a.getAsJsonObject(), "question")) : null;
                if (q != null && str(q, "answer").equals(str(a.getAsJsonObject(), "option"))) right++;
            }
            submissions.add(b.deepCopy());
            for (JsonObject s : submissions) if (examId.equals(str(s, "exam_id")) && student.equals(str(s, "student_id"))) mine++;
            return ok("status", "200", "message", "Exam " + examId + " submitted with " + given.size() + " answers, " + right + " right (submission " + mine
                    + " for this exam; " + saved(student, examId) + " of " + ce[1].getAsJsonArray("questions").size() + " questions saved one by one)");
        });
    }

    // ---- learning-content provider API (/dream-api/): any api_key is taken ----

    private void dreamApi() {
        routes.put("/dream-api/boards", (p, b) -> ok("status", 200, "message", "Boards", "data", dream.get("boards")));
        routes.put("/dream-api/languages", (p, b) -> {
            JsonElement l = dream.getAsJsonObject("languages").get(p.getOrDefault("board", ""));
            return l == null ? new Reply(404, obj("status", 404, "message", "Unknown board", "data", new JsonObject())) : ok("status", 200, "message", "Languages", "data", l);
        });
        routes.put("/dream-api/standards", (p, b) -> {
            JsonElement s = dream.getAsJsonObject("standards").get(p.get("board") + "|" + p.get("language"));
            return s == null ? new Reply(404, obj("status", 404, "message", "Unknown board or language", "data", new JsonObject())) : ok("status", 200, "message", "Standards", "data", s);
        });
        routes.put("/dream-api/categories", (p, b) -> {
            if (!known(p.get("board"), p.get("language"), p.get("class"))) return new Reply(404, obj("statues", 404, "message", "Unknown board, language or class", "data", new JsonArray()));
            JsonElement c = dream.getAsJsonObject("categories").get(p.get("board") + "|" + p.get("language") + "|" + p.get("class"));
            return ok("statues", 200, "message", "Categories", "data", c == null ? new JsonArray() : c);
        });
        for (String type : new String[]{"content", "practice"})
            routes.put("/dream-api/subcategory/" + type, (p, b) -> {
                JsonObject sub = subCategory(p);
                Object status = type.equals("content") ? "200" : 200;
                if (sub == null || !type.equals(str(sub, "contentType")))
                    return new Reply(404, obj("status", type.equals("content") ? "404" : 404, "message", "No " + type + " sub-category " + p.get("sub_category_id") + " for this subject", "data", new JsonArray()));
                JsonElement d = dream.getAsJsonObject(type).get(p.get("subject_id") + "|" + p.get("sub_category_id"));
                return ok("status", status, "message", "Sub-category " + type, "data", d == null ? new JsonArray() : d);
            });
        routes.put("/dream-api/video_links", (p, b) -> {
            JsonElement v = dream.getAsJsonObject("videoLinks").get(p.getOrDefault("link", ""));
            return v == null ? new Reply(404, obj("status", 404, "message", "Unknown video", "data", new JsonArray())) : ok("status", 200, "message", "Video links", "data", v);
        });
        routes.put("/dream-api/practice_url", (p, b) -> {
            for (Map.Entry<String, JsonElement> e : dream.getAsJsonObject("practice").entrySet()) {
                String category = e.getKey().split("\\|")[1], wanted = p.getOrDefault("category_id", "");
                JsonObject t = find(e.getValue().getAsJsonArray(), "tid", p.get("tid"));
                if (t != null && (wanted.isBlank() || wanted.equals(category))) return ok("data", str(t, "page"));
            }
            return new Reply(404, obj("message", "No practice page for tid " + p.get("tid")));
        });
    }

    private boolean known(String board, String language, String standard) {
        JsonElement s = dream.getAsJsonObject("standards").get(board + "|" + language);
        return s != null && s.getAsJsonObject().has(standard == null ? "" : standard);
    }

    /** The sub-category named by subject_id and sub_category_id among the categories of board, language and standard. */
    private JsonObject subCategory(Map<String, String> p) {
        if (!known(p.get("board"), p.get("language"), p.get("standard"))) return null;
        JsonElement cats = dream.getAsJsonObject("categories").get(p.get("board") + "|" + p.get("language") + "|" + p.get("standard"));
        for (JsonObject cat : list(cats == null ? new JsonArray() : cats.getAsJsonArray()))
            for (JsonObject content : list(cat.getAsJsonArray("categoryContentList")))
                if (str(content, "subjectId").equals(p.get("subject_id")))
                    return find(content.getAsJsonArray("subCategories"), "subCategoryId", p.get("sub_category_id"));
        return null;
    }

    // ---- countries API ----

    private void countriesApi() {
        routes.put("/countries-api/countries", (p, b) -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : list(db.getAsJsonArray("countries"))) out.add(pick(c, "name", "iso2", "iso3"));
            return ok("error", false, "msg", out.size() + " countries", "data", out);
        });
        routes.put("/countries-api/countries/states", (p, b) -> {
            String name = b == null ? null : str(b, "country");
            for (JsonObject c : list(db.getAsJsonArray("countries")))
                if (str(c, "name").equalsIgnoreCase(name)) return ok("error", false, "msg", "States of " + str(c, "name"), "data", pick(c, "name", "iso3", "states"));
            return new Reply(404, obj("error", true, "msg", "Country not found: " + name));
        });
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath(), type = ex.getRequestHeaders().getFirst("Content-Type");
            String in = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            JsonObject body = null;
            if (type != null && type.startsWith("application/json")) body = in.isBlank() ? null : JsonParser.parseString(in).getAsJsonObject();
            else p.putAll(form(in));
            Route r = routes.get(path);
            if (r != null) {
                Reply reply;
                synchronized (this) { reply = r.handle(p, body); }
                send(ex, reply.code(), "application/json; charset=utf-8", GSON.toJson(reply.json()).getBytes(UTF_8));
            } else if (files.containsKey(path)) {
                String title = files.get(path);
                if (path.endsWith(".pdf")) send(ex, 200, "application/pdf", pdf(title));
                else if (path.endsWith(".png")) send(ex, 200, "image/png", png(path.hashCode()));
                else if (path.endsWith(".mp4")) send(ex, 200, "video/mp4", ("Stand-in video: " + title).getBytes(UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>" + html(title) + "</title></head><body><h1>"
                        + html(title) + "</h1><p>Stand-in page " + html(path) + "</p></body></html>").getBytes(UTF_8));
            } else send(ex, 404, "application/json; charset=utf-8", GSON.toJson(obj("status", 404, "message", "Nothing at " + path)).getBytes(UTF_8));
        } catch (Exception e) {
            try { send(ex, 500, "application/json; charset=utf-8", GSON.toJson(obj("status", 500, "message", String.valueOf(e))).getBytes(UTF_8)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty())
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        return m;
    }

    /** Records which /files/ and /pages/ addresses the data holds, each with the title of the record around it. */
    private void index(JsonElement e, String title) {
        if (e.isJsonObject()) {
            for (String k : TITLE_KEYS) if (e.getAsJsonObject().has(k)) { title = str(e.getAsJsonObject(), k); break; }
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) index(x.getValue(), title);
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) index(x, title);
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith(base + "/")) {
            String path = e.getAsString().substring(base.length());
            files.put(path, title != null ? title : path.substring(path.lastIndexOf('/') + 1));
        }
    }

    /** A one-page PDF showing the title. */
    static byte[] pdf(String title) {
        String text = title.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String page = "BT /F1 24 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + page.length() + " >>\nstream\n" + page + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : at) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(ISO_8859_1);
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        int w = 64;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0; y < w; y++)
            for (int x = 0; x < w; x++)
                for (int c = 0; c < 3; c++) raw[y * (1 + w * 3) + 1 + x * 3 + c] = (byte) (rgb >> (16 - 8 * c));
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
        out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---- JSON helpers ----

    private static Reply ok(Object... kv) { return new Reply(200, obj(kv)); }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement j ? j : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k));
        return o;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonObject o : list(a)) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int parse(String s) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return -1; }
    }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static String html(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
