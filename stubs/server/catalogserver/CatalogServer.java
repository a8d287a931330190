// Stand-in of the store's catalog server: answers the app's API from catalog.json (JDK only; run: java CatalogServer.java PORT [DATA]).
package catalogserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class CatalogServer {

    static final String DEFAULT_DATA = "stubs/server/catalog.json";
    static final String[] PRODUCT_KEYS = {"product_id", "category_id", "category_name", "brand_id", "brand_name",
            "product_name", "product_price", "is_featured", "rating", "discount", "discounted_price", "desc"};
    static final byte[] PNG = png(16, 0xB0);

    private final ServerSocket socket;
    private final Map<String, Object> data;
    private final List<String> regIds = new ArrayList<>();
    private final List<String[]> queries = new ArrayList<>();
    private final Thread acceptor;

    public static void main(String[] args) throws Exception {
        CatalogServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Catalog server on port " + server.port());
        server.acceptor.join();
    }

    public static CatalogServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    @SuppressWarnings("unchecked")
    public static CatalogServer start(int port, String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        return new CatalogServer(port, (Map<String, Object>) new JsonReader(text).parse());
    }

    private CatalogServer(int port, Map<String, Object> data) throws IOException {
        this.data = data;
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this::accept, "catalog-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** Reg ids stored by notifications/add-regid, in arrival order. */
    public synchronized List<String> regIds() {
        return new ArrayList<>(regIds);
    }

    /** Accepted order/get-details queries, each {user_id, product_id, message}. */
    public synchronized List<String[]> queries() {
        return new ArrayList<>(queries);
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                new Thread(() -> serve(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            c.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            String[] head = readHead(in).split("\r\n");
            String line = head[0];
            int start = line.indexOf(' ') + 1, end = line.lastIndexOf(" HTTP/");
            if (start == 0) return;
            String method = line.substring(0, start - 1);
            String target = line.substring(start, end < start ? line.length() : end);
            int length = 0;
            for (int i = 1; i < head.length; i++) {
                if (head[i].toLowerCase().startsWith("content-length:")) length = Integer.parseInt(head[i].substring(15).trim());
            }
            byte[] body = new byte[length];
            new DataInputStream(in).readFully(body);
            if (target.startsWith("http://") || target.startsWith("https://")) {
                int slash = target.indexOf('/', target.indexOf("//") + 2);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            // the app sends query values unencoded, so they are taken as they come
            Map<String, String> params = params(q < 0 ? "" : target.substring(q + 1), false);
            if (method.equals("POST")) params.putAll(params(new String(body, StandardCharsets.ISO_8859_1), true));
            OutputStream out = c.getOutputStream();
            if (path.startsWith("/images/")) {
                send(out, 200, "image/png", PNG);
            } else {
                Map<String, Object> answer = answer(path, params);
                int status = answer == null ? 404 : 200;
                if (answer == null) answer = reply(404, "No such endpoint", list());
                send(out, status, "application/json; charset=utf-8", toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("catalog server: " + e);
        }
    }

    // The JVM's HttpURLConnection writes raw characters of the URL as UTF-8.
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b, matched = 0;
        while (matched < 4 && (b = in.read()) >= 0) {
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return new String(head.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> params(String query, boolean decode) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode ? URLDecoder.decode(key, "UTF-8") : key, decode ? URLDecoder.decode(value, "UTF-8") : value);
        }
        return params;
    }

    private static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    // Answers come with HTTP 200 whatever meta.code says: Volley hands other statuses to the error listener.
    private synchronized Map<String, Object> answer(String path, Map<String, String> p) {
        String store = p.get("store_id");
        boolean known = config(store) != null;
        switch (path) {
            case "/api/config/get-config": return known ? reply(200, "Config found", list(config(store))) : noStore();
            case "/api/notifications/add-regid": return known ? addRegId(p.get("reg_id")) : noStore();
            case "/api/category/get-all-parents": return known ? parents(p) : noStore();
            case "/api/category/get-sub-category-by-cat-id": return known ? subcategories(p) : noStore();
            case "/api/sliders/all-sliders": return known ? sliders() : noStore();
            case "/api/products/featured-products": return known ? featured(p) : noStore();
            case "/api/products/search": return known ? search(p.get("keyword")) : noStore();
            case "/api/products/category-products": return known ? categoryProducts(p) : noStore();
            case "/api/products/get-product-by-id": return product(p.get("product_id"));
            case "/api/user/register": return known ? register(store, p.get("full_name"), p.get("email"), p.get("password"), p.get("number")) : noStore();
            case "/api/user/login": return known ? login(store, p.get("email"), p.get("hashed_password")) : noStore();
            case "/api/user/forgot-password": return forgotPassword(p.get("email"));
            case "/api/order/get-details": return known ? query(store, p.get("user_id"), p.get("product_id"), p.get("message")) : noStore();
            case "/api/page/get-pages": return known ? pages(p.get("status")) : noStore();
            default: return null;
        }
    }

    private static Map<String, Object> noStore() {
        return reply(404, "Store not found", list());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> config(String store) {
        return store == null ? null : (Map<String, Object>) ((Map<String, Object>) data.get("config")).get(store);
    }

    private Map<String, Object> addRegId(String regId) {
        if (regId == null || regId.isEmpty()) return reply(400, "reg_id missing", list());
        regIds.add(regId);
        return reply(200, "Reg id added", list());
    }

    private Map<String, Object> parents(Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : pick("categories", "parent_id", "0")) {
            Object id = c.get("category_id");
            rows.add(obj("category_id", id, "category_name", c.get("category_name"), "category_image", c.get("category_image"),
                    "having_child_cat_flag", !pick("categories", "parent_id", id).isEmpty(),
                    "having_product_flag", !pick("products", "category_id", id).isEmpty()));
        }
        return paged(rows, p, "current_page_number", "no_of_items_per_page");
    }

    /** The category's children, and beside them the featured products of the category and its children. */
    private Map<String, Object> subcategories(Map<String, String> p) {
        String id = p.get("category_id");
        List<Object> rows = new ArrayList<>(), featured = new ArrayList<>();
        for (Map<String, Object> c : pick("categories", "parent_id", id)) {
            rows.add(obj("category_id", c.get("category_id"), "category_name", c.get("category_name"), "category_image", c.get("category_image")));
        }
        for (Map<String, Object> product : productsUnder(id)) {
            if ("1".equals(product.get("is_featured"))) featured.add(related(product));
        }
        Map<String, Object> answer = paged(rows, p, "current_page_number", "no_of_items_per_page");
        answer.put("featured_products", slice(featured, p));
        return answer;
    }

    private Map<String, Object> sliders() {
        List<Object> rows = new ArrayList<>();
        for (Object image : array(data.get("sliders"))) rows.add(obj("product_image", image));
        return listing(rows);
    }

    private Map<String, Object> featured(Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> product : pick("products", "is_featured", "1")) rows.add(withImages(product));
        return paged(rows, p, "current_page_no", "no_of_products_per_page");
    }

    private Map<String, Object> search(String keyword) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> product : table("products")) {
            String name = ((String) product.get("product_name")).toLowerCase();
            if (keyword != null && !keyword.trim().isEmpty() && name.contains(keyword.toLowerCase())) rows.add(withImages(product));
        }
        return listing(rows);
    }

    private Map<String, Object> categoryProducts(Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> product : productsUnder(p.get("category_id"))) rows.add(withImages(product));
        return paged(rows, p, "current_page_number", "no_of_items");
    }

    private Map<String, Object> product(String id) {
        List<Map<String, Object>> found = pick("products", "product_id", id);
        if (found.isEmpty()) return reply(404, "Product not found", list());
        Map<String, Object> item = withImages(found.get(0));
        item.put("product_details", array(found.get(0).get("attributes")));
        List<Object> related = new ArrayList<>();
        for (Object relatedId : array(found.get(0).get("related"))) {
            for (Map<String, Object> other : pick("products", "product_id", relatedId)) related.add(related(other));
        }
        item.put("realted_products", related);
        return reply(200, "Product found", item);
    }

    private Map<String, Object> register(String store, String name, String email, String password, String number) {
        if (email == null || email.isEmpty()) return reply(400, "Email missing", list());
        Map<String, Object> user = user(store, email);
        if (user != null) return reply(301, "This email is already registered, please sign in", userData(user));
        int next = 1;
        for (Map<String, Object> u : table("users")) next = Math.max(next, Integer.parseInt((String) u.get("user_id")) + 1);
        user = obj("user_id", String.valueOf(next), "store_id", store, "user_name", name, "user_email", email,
                "user_number", number, "password", password);
        table("users").add(user);
        return reply(200, "User registered", userData(user));
    }

    private Map<String, Object> login(String store, String email, String password) {
        Map<String, Object> user = user(store, email);
        if (user == null || !user.get("password").equals(password)) return reply(401, "Invalid email or password", list());
        return reply(200, "Signed in", userData(user));
    }

    private Map<String, Object> forgotPassword(String email) {
        for (Map<String, Object> u : table("users")) {
            if (((String) u.get("user_email")).equalsIgnoreCase(email)) return reply(200, "Password sent to your email", list());
        }
        return reply(404, "Email not registered", list());
    }

    private Map<String, Object> query(String store, String userId, String productId, String message) {
        List<Map<String, Object>> users = pick("users", "user_id", userId);
        if (users.isEmpty() || !users.get(0).get("store_id").equals(store) || pick("products", "product_id", productId).isEmpty()) {
            return reply(404, "Unknown user or product", list());
        }
        queries.add(new String[]{userId, productId, message});
        return reply(200, "Query received", list());
    }

    private Map<String, Object> pages(String status) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> page : table("pages")) {
            if (status == null || status.equals(page.get("status"))) {
                rows.add(obj("page_name", page.get("page_name"), "page_image", page.get("page_image"), "page_content", page.get("page_content")));
            }
        }
        return listing(rows);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> table(String name) {
        return data.get(name) == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) data.get(name);
    }

    /** The rows of a table whose key holds the value. */
    private List<Map<String, Object>> pick(String table, String key, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (Objects.equals(row.get(key), value)) rows.add(row);
        }
        return rows;
    }

    /** Products of a category and of its child categories. */
    private List<Map<String, Object>> productsUnder(String categoryId) {
        List<Map<String, Object>> rows = pick("products", "category_id", categoryId);
        for (Map<String, Object> child : pick("categories", "parent_id", categoryId)) {
            rows.addAll(pick("products", "category_id", child.get("category_id")));
        }
        return rows;
    }

    private Map<String, Object> user(String store, String email) {
        for (Map<String, Object> u : pick("users", "store_id", store)) {
            if (((String) u.get("user_email")).equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    private static Map<String, Object> userData(Map<String, Object> user) {
        return obj("user_id", user.get("user_id"), "user_name", user.get("user_name"), "user_email", user.get("user_email"),
                "user_number", user.get("user_number"));
    }

    /** The product's listing keys, with its category's name and its discounted price. */
    private Map<String, Object> item(Map<String, Object> product) {
        List<Map<String, Object>> category = pick("categories", "category_id", product.get("category_id"));
        double price = Double.parseDouble((String) product.get("product_price"));
        double discount = Double.parseDouble((String) product.get("discount"));
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : PRODUCT_KEYS) item.put(key, product.get(key));
        item.put("category_name", category.isEmpty() ? "" : category.get(0).get("category_name"));
        item.put("discounted_price", String.valueOf(Math.round(price * (100 - discount) / 100)));
        return item;
    }

    private Map<String, Object> withImages(Map<String, Object> product) {
        List<Object> images = new ArrayList<>();
        for (Object image : array(product.get("images"))) images.add(obj("product_image", image));
        Map<String, Object> item = item(product);
        item.put("product_images", images);
        return item;
    }

    /** A product with its first image: the form of related products and a category's featured products. */
    private Map<String, Object> related(Map<String, Object> product) {
        Map<String, Object> item = item(product);
        List<Object> images = array(product.get("images"));
        item.put("product_image", images.isEmpty() ? "" : images.get(0));
        return item;
    }

    /** The asked page of rows (page, item_per_page: default 10); meta names the page number and size as the endpoint does. */
    private static Map<String, Object> paged(List<Object> rows, Map<String, String> p, String pageKey, String sizeKey) {
        int size = number(p.get("item_per_page"), 10);
        return listing(slice(rows, p), "total_pages", (rows.size() + size - 1) / size, pageKey, number(p.get("page"), 1), sizeKey, size);
    }

    private static List<Object> slice(List<Object> rows, Map<String, String> p) {
        int size = number(p.get("item_per_page"), 10), from = Math.min(rows.size(), (number(p.get("page"), 1) - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static int number(String value, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** 200 with the rows, or 404 when there are none. */
    private static Map<String, Object> listing(List<Object> rows, Object... metaPairs) {
        return reply(rows.isEmpty() ? 404 : 200, rows.isEmpty() ? "No data found" : "Data found", rows, metaPairs);
    }

    private static Map<String, Object> reply(int code, String message, Object data, Object... metaPairs) {
        Map<String, Object> meta = obj("code", code, "message", message);
        meta.putAll(obj(metaPairs));
        return obj("meta", meta, "data", data);
    }

    private static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> array(Object value) {
        return value == null ? new ArrayList<>() : (List<Object>) value;
    }

    /** A grey square, 8-bit greyscale PNG. */
    private static byte[] png(int side, int grey) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                for (int i = 0; i < side * (side + 1); i++) deflater.write(i % (side + 1) == 0 ? 0 : grey);
            }
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(side).putInt(side).put(new byte[]{8, 0, 0, 0, 0}).array());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(name);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(value, out);
        return out.toString();
    }

    private static void writeJson(Object value, StringBuilder out) {
        int n = 0;
        if (value instanceof Map) {
            out.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (n++ > 0) out.append(',');
                writeJson(e.getKey(), out);
                out.append(':');
                writeJson(e.getValue(), out);
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            for (Object item : (List<?>) value) {
                if (n++ > 0) out.append(',');
                writeJson(item, out);
            }
            out.append(']');
        } else if (value instanceof String) {
            out.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        } else {
            out.append(value);
        }
    }

    /** A small recursive-descent JSON reader: objects, arrays, strings, numbers, true, false, null. */
    static final class JsonReader {
        private final String text;
        private int at;

        JsonReader(String text) {
            this.text = text;
        }

        Object parse() {
            Object value = value();
            if (peek() != 0) throw error("trailing text");
            return value;
        }

        private char peek() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++;
            return at < text.length() ? text.charAt(at) : 0;
        }

        private Object value() {
            char c = peek();
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                if (open('}')) {
                    do {
                        String key = string();
                        expect(':');
                        map.put(key, value());
                    } while (next('}'));
                }
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                if (open(']')) {
                    do {
                        list.add(value());
                    } while (next(']'));
                }
                return list;
            }
            if (c == '"') return string();
            for (Object word : new Object[]{true, false, null}) {
                if (text.startsWith(String.valueOf(word), at)) {
                    at += String.valueOf(word).length();
                    return word;
                }
            }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) at++;
            String number = text.substring(start, at);
            if (number.isEmpty()) throw error("unexpected '" + c + "'");
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (at < text.length()) {
                char c = text.charAt(at++);
                if (c == '"') return out.toString();
                if (c != '\\') {
                    out.append(c);
                } else if ((c = text.charAt(at++)) == 'u') {
                    out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                    at += 4;
                } else {
                    int i = "nrtbf".indexOf(c);
                    out.append(i < 0 ? c : "\n\r\t\b\f".charAt(i));
                }
            }
            throw error("unterminated string");
        }

        /** Steps over an opening bracket; false when the container is empty (and then closed). */
        private boolean open(char close) {
            at++;
            if (peek() != close) return true;
            at++;
            return false;
        }

        /** After a member: true on ',' (another follows), false on the closing character. */
        private boolean next(char close) {
            char c = peek();
            if (c != ',' && c != close) throw error("',' or '" + close + "' expected");
            at++;
            return c == ',';
        }

        private void expect(char c) {
            if (peek() != c) throw error("'" + c + "' expected");
            at++;
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException("catalog data: " + what + " at " + at);
        }
    }
}
