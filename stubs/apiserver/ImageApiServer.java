// Local stand-in for the remote image-generation web API behind ApiService: POST generate_image
// and POST generate_prompt_api with multipart/form-data text parts, answered from the request.
// The picture is computed from every part but dev_key; an empty seed gets a random one.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ImageApiServer {
    private static final List<String> PARTS = Arrays.asList("dev_key", "model", "prompt", "negative_prompt",
            "seed", "styles", "cfg_scale", "steps", "width", "height");
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final String[] STYLES = {"digital painting", "watercolor", "oil on canvas", "concept art",
            "photorealistic", "anime style", "pencil sketch", "3D render"};
    private static final String[] LIGHTS = {"golden hour light", "soft studio lighting", "dramatic rim light",
            "moonlit", "neon glow", "misty morning light"};
    private static final String[] DETAILS = {"highly detailed", "wide angle", "cinematic composition",
            "intricate textures", "vibrant colors"};

    private final HttpServer server;
    private final ExecutorService executor;
    private volatile Map<String, String> lastRequest = Collections.emptyMap();

    private ImageApiServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static ImageApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "image-api");
            t.setDaemon(true);
            return t;
        });
        ImageApiServer api = new ImageApiServer(http, executor);
        http.createContext("/", api::handle);
        http.setExecutor(executor);
        http.start();
        return api;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://localhost:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The parts (name -> text) of the last request received. */
    public Map<String, String> lastRequest() { return lastRequest; }

    public static void main(String[] args) throws Exception {
        ImageApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Image API stand-in listening at " + api.baseUrl());
        Thread.currentThread().join();
    }

    private static final class BadRequest extends Exception {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) { super(message); }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean image = path.equals("/generate_image");
            if (!image && !path.equals("/generate_prompt_api")) {
                send(ex, 404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, "text/plain; charset=utf-8", "Use POST".getBytes(StandardCharsets.UTF_8));
                return;
            }
            lastRequest = Collections.emptyMap();
            Map<String, String> parts = parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody().readAllBytes());
            lastRequest = Collections.unmodifiableMap(parts);
            for (String name : PARTS) require(parts, name);
            int width = number(parts, "width", 2048);
            int height = number(parts, "height", 2048);
            String prompt = parts.get("prompt");
            String seed = parts.get("seed");
            if (seed.trim().isEmpty()) seed = Long.toString(ThreadLocalRandom.current().nextLong());
            StringBuilder request = new StringBuilder(seed);
            for (String name : PARTS) {
                if (!name.equals("dev_key") && !name.equals("seed")) request.append('\u0000').append(parts.get(name));
            }
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(request.toString().getBytes(StandardCharsets.UTF_8));
            if (image) {
                send(ex, 200, "image/png", png(width, height, render(width, height, hash)));
            } else {
                require(parts, "num_return_sequences");
                int count = number(parts, "num_return_sequences", 100);
                send(ex, 200, "application/json; charset=utf-8",
                        prompts(prompt, count, hash).getBytes(StandardCharsets.UTF_8));
            }
        } catch (BadRequest e) {
            send(ex, 400, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static void require(Map<String, String> parts, String name) throws BadRequest {
        if (!parts.containsKey(name)) throw new BadRequest("Missing part: " + name);
    }

    private static int number(Map<String, String> parts, String name, int max) throws BadRequest {
        int n;
        try {
            n = Integer.parseInt(parts.get(name).trim());
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a whole number: " + parts.get(name));
        }
        if (n < 1 || n > max) throw new BadRequest(name + " must be within 1.." + max + ": " + n);
        return n;
    }

    /** Text parts of a multipart/form-data body, by name (UTF-8). */
    static Map<String, String> parseMultipart(String contentType, byte[] body) throws BadRequest {
        String boundary = null;
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            for (String param : contentType.split(";")) {
                param = param.trim();
                if (param.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = param.substring(9).replace("\"", "");
            }
        }
        if (boundary == null || boundary.isEmpty()) throw new BadRequest("Expected a multipart/form-data body with a boundary");
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        String delimiter = "--" + boundary;
        Map<String, String> parts = new LinkedHashMap<>();
        int pos = text.indexOf(delimiter);
        if (pos < 0) throw new BadRequest("Multipart boundary not found");
        while (true) {
            pos += delimiter.length();
            if (text.startsWith("--", pos)) return parts;
            int headersEnd = text.indexOf("\r\n\r\n", pos);
            int next = text.indexOf("\r\n" + delimiter, pos);
            if (headersEnd < 0 || next < 0 || headersEnd > next) throw new BadRequest("Malformed multipart body");
            Matcher m = NAME.matcher(text.substring(pos, headersEnd));
            if (m.find()) {
                String value = text.substring(headersEnd + 4, next);
                parts.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    /** RGB pixels: a two-colour diagonal gradient crossed by rings of a third colour, all from the hash. */
    private static byte[] render(int w, int h, byte[] hash) {
        int[] a = {hash[0] & 255, hash[1] & 255, hash[2] & 255};
        int[] b = {hash[3] & 255, hash[4] & 255, hash[5] & 255};
        int[] c = {hash[6] & 255, hash[7] & 255, hash[8] & 255};
        int kx = 1 + (hash[9] & 3), ky = 1 + (hash[10] & 3);
        double cx = (hash[11] & 255) / 255.0 * w, cy = (hash[12] & 255) / 255.0 * h;
        double ring = Math.max(2.0, Math.min(w, h) / (3.0 + (hash[13] & 7)));
        byte[] rgb = new byte[w * h * 3];
        int i = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double g = (kx * (x / (double) Math.max(1, w - 1)) + ky * (y / (double) Math.max(1, h - 1))) / (kx + ky);
                boolean onRing = ((int) (Math.hypot(x - cx, y - cy) / ring) & 1) == 0;
                for (int ch = 0; ch < 3; ch++) {
                    double v = a[ch] + (b[ch] - a[ch]) * g;
                    if (onRing) v = v * 0.65 + c[ch] * 0.35;
                    rgb[i++] = (byte) Math.round(v);
                }
            }
        }
        return rgb;
    }

    /** A truecolour 8-bit PNG of the RGB pixels. */
    static byte[] png(int w, int h, byte[] rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0); // filter: none
                z.write(rgb, y * w * 3, w * 3);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[] {(byte) 137, 'P', 'N', 'G', '\r', '\n', 26, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(header);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[] {8, 2, 0, 0, 0}); // bit depth 8, RGB, deflate, no filter set, no interlace
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** {"response":[{"generated_text": ...}]}: count distinct variations of the prompt as sent. */
    private static String prompts(String prompt, int count, byte[] hash) {
        int combos = STYLES.length * LIGHTS.length * DETAILS.length; // 240, coprime with the step 7
        int start = ((hash[14] & 255) << 8 | (hash[15] & 255)) % combos;
        StringBuilder json = new StringBuilder("{\"response\":[");
        for (int i = 0; i < count; i++) {
            int k = (start + 7 * i) % combos;
            String text = prompt + ", " + STYLES[k % STYLES.length] + ", "
                    + LIGHTS[(k / STYLES.length) % LIGHTS.length] + ", " + DETAILS[k / (STYLES.length * LIGHTS.length)];
            json.append(i == 0 ? "" : ",").append("{\"generated_text\":").append(quote(text)).append('}');
        }
        return json.append("]}").toString();
    }

    private static String quote(String s) {
        StringBuilder q = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') q.append('\\').append(ch);
            else if (ch < 0x20) q.append(String.format("\\u%04x", (int) ch));
            else q.append(ch);
        }
        return q.append('"').toString();
    }
}
