// Stand-in for the more-app server, which can't be had: answers GET /moreapp?package=NAME with
// {"moreapp": VALUE} from moreapp.properties beside this file, and 404 for a package it does not
// know. Start: java stubs/moreapp/MoreAppServer.java [port], on 127.0.0.1 (BuildConfig.MORE_APP_URL).
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class MoreAppServer {
    public static void main(String[] args) throws Exception {
        Properties apps = new Properties();
        try (FileReader reader = new FileReader("stubs/moreapp/moreapp.properties")) {
            apps.load(reader);
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/moreapp", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String name = query != null && query.startsWith("package=")
                    ? URLDecoder.decode(query.substring(8), StandardCharsets.UTF_8) : "";
            String value = apps.getProperty(name);
            byte[] body = value == null ? new byte[0]
                    : ("{\"moreapp\": \"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(value == null ? 404 : 200, value == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("more-app server on http://127.0.0.1:" + port + "/");
    }
}
