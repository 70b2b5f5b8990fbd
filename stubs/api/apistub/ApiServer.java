// Stand-in for the app's API server, which can't be reached here: a small HTTP server on 127.0.0.1.
// It answers POST /vitamine/getallhealthytips.php with {"TIPS":[...]} and POST
// /vitamine/getallvitamines.php with {"VITAMINES":[...]}, each built from the rows of tips.tsv and
// vitamins.tsv in its data folder (first line: the JSON keys; DKEY is a number; ICON_URL names a file
// of that folder, which it serves too).
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiServer {

    /** The data shipped with the stand-in. */
    public static final File DATA = new File("stubs/api/data");

    /** Starts the server on port (0: a free one) over the files of dataDir. */
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = base(server);
        server.createContext("/vitamine/getallhealthytips.php", exchange -> answer(exchange, "TIPS", new File(dataDir, "tips.tsv"), base));
        server.createContext("/vitamine/getallvitamines.php", exchange -> answer(exchange, "VITAMINES", new File(dataDir, "vitamins.tsv"), base));
        server.createContext("/", exchange -> {
            File file = new File(dataDir, new File(exchange.getRequestURI().getPath()).getName());
            send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
        });
        server.start();
        return server;
    }

    /** The URL of path under /vitamine/ on server, as the app's constants name the API's. */
    public static String url(HttpServer server, String path) {
        return base(server) + "vitamine/" + path;
    }

    private static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void answer(HttpExchange exchange, String arrayName, File rows, String base) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, new byte[0]);
            return;
        }
        try {
            List<String> lines = Files.readAllLines(rows.toPath(), StandardCharsets.UTF_8);
            String[] keys = lines.get(0).split("\t");
            JSONArray array = new JSONArray();
            for (String line : lines.subList(1, lines.size())) {
                String[] values = line.split("\t", -1);
                JSONObject row = new JSONObject();
                for (int i = 0; i < keys.length; i++) {
                    if (keys[i].equals("DKEY")) {
                        row.put(keys[i], Integer.parseInt(values[i]));
                    } else {
                        row.put(keys[i], keys[i].equals("ICON_URL") ? base + values[i] : values[i]);
                    }
                }
                array.put(row);
            }
            send(exchange, 200, new JSONObject().put(arrayName, array).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
