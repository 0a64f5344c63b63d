// Stands in for the EgePie app's HTTPS server (register, login, tasks, points, avatars, rating, update check), state in memory.
package egepieserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.util.*;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One HTTPS server for all five host names of the app, bound to the address api.example resolves to, port 443.
 * Errors are answered as plain UTF-8 text, results as JSON. A user is a map of its fields, named as in the JSON
 * ("solved" is a sorted set of task ids).
 */
public final class EgeServer {
    private static final String FILES = "/downloads/task_files/";
    private static final String[] REGISTER = {"first_name", "last_name", "username", "email", "password", "school", "class"};
    private static final String[] OWN = {"username", "first_name", "last_name", "email", "school", "class", "points", "avatar_name", "solved"};
    private static final String[] PUBLIC = {"username", "first_name", "last_name", "school", "class", "points", "avatar_url", "avatar_name", "created_at"};
    private static EgeServer running;

    private final Path data = Path.of(System.getProperty("egepie.server.data", "stubs/server"));
    private final List<Map<String, Object>> tasks;
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private final HttpsServer server;

    /** Starts the server once per JVM and returns the running instance. */
    public static synchronized EgeServer start() {
        if (running == null) {
            try {
                running = new EgeServer();
            } catch (Exception e) {
                throw new IllegalStateException("EgePie server did not start: " + e, e);
            }
        }
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("EgePie server on " + start().server.getAddress());
        Thread.currentThread().join();
    }

    @SuppressWarnings("unchecked")
    private EgeServer() throws Exception {
        tasks = (List<Map<String, Object>>) Json.parse(Files.readString(data.resolve("tasks.json")));
        char[] pass = System.getProperty("egepie.server.storepass", "changeit").toCharArray();
        String store = Objects.requireNonNull(System.getProperty("egepie.server.keystore"), "-Degepie.server.keystore not set");
        KeyStore ks = KeyStore.getInstance(new File(store), pass);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.example"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange ex) {
        int code = 200;
        Object out;
        try {
            out = route(ex);
        } catch (Fail f) {
            code = f.code;
            out = f.getMessage();
        } catch (Exception e) {
            code = 400;
            out = "Неверный запрос: " + e;
        }
        try (ex) {
            boolean text = out instanceof String, bytes = out instanceof byte[];
            byte[] body = bytes ? (byte[]) out : (text ? (String) out : Json.write(out)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type",
                    bytes ? "application/octet-stream" : text ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, body.length);
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            System.err.println("EgePie server: " + e);
        }
    }

    private synchronized Object route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        switch (ex.getRequestMethod() + " " + path) {
            case "POST /register": return register(body(ex));
            case "POST /login": return login(body(ex));
            case "GET /check_token": return Json.obj("valid", true, "username", user(ex).get("username"));
            case "GET /get_tasks": user(ex); return tasks;
            case "POST /update_points": return updatePoints(user(ex), body(ex));
            case "POST /update_avatar": return updateAvatar(user(ex), body(ex));
            case "GET /get_rating":
                return users.values().stream().sorted(Comparator.comparing(u -> -(Long) u.get("points")))
                        .map(u -> view(u, PUBLIC)).collect(Collectors.toList());
            case "GET /version": return Json.parse(Files.readString(data.resolve("version.json")));
            case "GET /download/egepie.apk": return Files.readAllBytes(data.resolve("egepie.apk"));
            default:
        }
        if (ex.getRequestMethod().equals("GET") && path.startsWith(FILES)) {
            String name = path.substring(FILES.length());
            if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..")) {
                throw new Fail(400, "Недопустимое имя файла");
            }
            Path file = data.resolve("files").resolve(name);
            if (!Files.isRegularFile(file)) throw new Fail(404, "Файл не найден: " + name);
            return Files.readAllBytes(file);
        }
        throw new Fail(404, "Не найдено: " + path);
    }

    private Object register(Map<String, Object> in) {
        List<String> missing = new ArrayList<>();
        for (String f : REGISTER) if (text(in, f).trim().isEmpty()) missing.add(f);
        if (!missing.isEmpty()) throw new Fail(400, "Не заполнены поля: " + String.join(", ", missing));
        if (users.containsKey(text(in, "username"))) throw new Fail(409, "Имя пользователя уже занято");
        if (byEmail(text(in, "email")) != null) throw new Fail(409, "Email уже зарегистрирован");
        Map<String, Object> u = new HashMap<>();
        for (String f : REGISTER) u.put(f, text(in, f));
        u.putAll(Json.obj("points", 0L, "avatar_name", "cube", "avatar_url", "", "solved", new TreeSet<Integer>(),
                "created_at", LocalDateTime.now().withNano(0).toString()));
        users.put(text(in, "username"), u);
        return Json.obj("message", "Регистрация успешна", "user", view(u, OWN));
    }

    private Object login(Map<String, Object> in) {
        Map<String, Object> u = byEmail(text(in, "email"));
        if (u == null || !u.get("password").equals(text(in, "password"))) throw new Fail(401, "Неверный email или пароль");
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return Json.obj("token", token, "user", view(u, OWN));
    }

    /** Points are added only when the list holds a task id not solved before. */
    private Object updatePoints(Map<String, Object> u, Map<String, Object> in) {
        boolean fresh = false;
        for (String part : text(in, "solved").split(",")) {
            String id = part.trim();
            if (id.matches("\\d+") && tasks.stream().anyMatch(t -> text(t, "id").equals(id))) {
                fresh |= solved(u).add(Integer.valueOf(id));
            }
        }
        if (fresh) u.put("points", (Long) u.get("points") + ((Number) in.getOrDefault("points", 0L)).longValue());
        return view(u, "points", "solved");
    }

    /** An avatar name (cube, avatar_2 .. avatar_22) selects that avatar; any other value is kept as the user's picture. */
    private Object updateAvatar(Map<String, Object> u, Map<String, Object> in) {
        String pic = text(in, "profile_pic");
        if (pic.isEmpty()) throw new Fail(400, "Нет profile_pic");
        u.put(pic.matches("cube|avatar_([2-9]|1\\d|2[0-2])") ? "avatar_name" : "avatar_url", pic);
        return view(u, "avatar_name", "avatar_url");
    }

    private Map<String, Object> byEmail(String email) {
        return users.values().stream().filter(u -> text(u, "email").equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private Map<String, Object> user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Map<String, Object> u = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (u == null) throw new Fail(401, "Требуется вход: нет токена или он неверен");
        return u;
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> solved(Map<String, Object> u) {
        return (Set<Integer>) u.get("solved");
    }

    private static Map<String, Object> view(Map<String, Object> u, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, k.equals("solved") ? solved(u).stream().map(String::valueOf).collect(Collectors.joining(",")) : u.get(k));
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(HttpExchange ex) throws Exception {
        return (Map<String, Object>) Json.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static String text(Map<String, Object> in, String key) {
        Object v = in.get(key);
        return v == null ? "" : v.toString();
    }

    @SuppressWarnings("serial")
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
