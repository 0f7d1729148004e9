// Stand-in for the app's content server, which can't be had here: a small HTTP server on the
// JDK's com.sun.net.httpserver. Everything it answers is computed from a data folder laid out as
// <category>/<kind>/ (kind: frames, images, wallpapers, videos, thumbnails, songs, aarthis).
// GET .../list/<kind>?category=C&skip=N answers {"itemDetails":[...]}; any other GET whose path
// ends in /<kind>/<file> serves that file from any category; anything else is 404.
// It listens on 127.0.0.1 port 80, since the app's URLs carry no port; stubs/hosts maps the app's
// hosts to 127.0.0.1 (-Djdk.net.hosts.file).
package contentserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContentServer {
    static final List<String> KINDS = Arrays.asList("frames", "images", "wallpapers", "videos", "thumbnails", "songs", "aarthis");

    public static HttpServer start(File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]));
    }

    static void answer(HttpExchange exchange, File data) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        int n = path.length;
        byte[] body = null;
        String type = "application/octet-stream";
        if (n >= 2 && path[n - 2].equals("list") && KINDS.contains(path[n - 1])) {
            Map<String, String> query = query(exchange.getRequestURI().getQuery());
            File folder = new File(new File(data, query.getOrDefault("category", "")), path[n - 1]);
            body = new Gson().toJson(Collections.singletonMap("itemDetails",
                    list(folder, path[n - 1], Integer.parseInt(query.getOrDefault("skip", "0"))))).getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (n >= 2 && KINDS.contains(path[n - 2])) {
            File file = find(data, path[n - 2], path[n - 1]);
            if (file != null) body = Files.readAllBytes(file.toPath());
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    static Map<String, String> query(String query) {
        Map<String, String> values = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return values;
    }

    static List<Map<String, String>> list(File folder, String kind, int skip) {
        List<Map<String, String>> items = new ArrayList<>();
        File[] entries = sorted(folder);
        for (int i = skip; i < entries.length; i++) {
            File entry = entries[i];
            Map<String, String> item = new LinkedHashMap<>();
            String base = baseName(entry.getName());
            switch (kind) {
                case "videos":
                    item.put("video", entry.getName());
                    item.put("filename", base);
                    item.put("filesize", readable(entry.length()));
                    item.put("thumbnail", thumbnail(new File(folder.getParentFile(), "thumbnails"), base));
                    break;
                case "songs":
                case "aarthis":
                    item.put("song", entry.getName());
                    item.put("filename", base);
                    break;
                default:
                    List<String> names = new ArrayList<>();
                    for (File file : entry.isDirectory() ? sorted(entry) : new File[]{entry}) names.add(file.getName());
                    item.put("image_url", String.join(",", names));
            }
            items.add(item);
        }
        return items;
    }

    /** The folder's entries by name; none when it does not exist. */
    static File[] sorted(File folder) {
        File[] entries = folder.listFiles();
        if (entries == null) return new File[0];
        Arrays.sort(entries);
        return entries;
    }

    static String thumbnail(File thumbnails, String base) {
        for (File file : sorted(thumbnails)) {
            if (baseName(file.getName()).equals(base)) return file.getName();
        }
        return "";
    }

    /** The file of that name in <category>/<kind>/ or one of its subfolders, in any category. */
    static File find(File data, String kind, String name) {
        for (File category : sorted(data)) {
            File folder = new File(category, kind);
            for (File candidate : sorted(folder)) {
                File file = candidate.isDirectory() ? new File(candidate, name) : candidate;
                if (file.isFile() && file.getName().equals(name)) return file;
            }
        }
        return null;
    }

    static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    static String readable(long bytes) {
        if (bytes < 1024) return bytes + " B";
        int unit = (63 - Long.numberOfLeadingZeros(bytes)) / 10;
        return String.format(Locale.ROOT, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }
}
