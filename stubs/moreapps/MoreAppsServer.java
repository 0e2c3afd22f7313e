// Stand-in for the app's "more apps" web server: serves apps.json and icons from stubs/moreapps on 127.0.0.1.
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class MoreAppsServer {
    public static final int PORT = 8765;

    private static final File ROOT = new File("stubs/moreapps");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith("/") ? path.substring(1) : path;
        String type = null;
        if (!"GET".equals(exchange.getRequestMethod())) {
            type = null;
        } else if (name.contains("..") || name.contains("/") || name.contains("\\")) {
            type = null;
        } else if (name.equals("apps.json")) {
            type = "application/json";
        } else if (name.endsWith(".png") && name.length() > 4) {
            type = "image/png";
        }
        File file = new File(ROOT, name);
        if (type == null || !file.isFile()) {
            byte[] body = "Not found\n".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(404, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("More-apps server serving " + ROOT.getPath()
                + " at http://127.0.0.1:" + port + "/");
    }
}
