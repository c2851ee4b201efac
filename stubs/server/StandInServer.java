// Stand-in for the app's two servers, which can't be had here: the config server
// (HttpUtils: api/messenger/control and api/messenger/update) and the search API (ApiClient:
// api/search/...). It answers a request for /some/path with the file <data folder>/some/path.json,
// as its operator has written it, or 404 when there is none; it records every request it is sent.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {

    private final HttpServer http;
    private final Path data;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    /** Starts on the loopback address; port 0 picks a free one. */
    public StandInServer(int port, Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    /** Base URL for the app's host settings, ending in "/". */
    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + http.getAddress().getPort() + "/";
    }

    /** What it has been sent so far, one "METHOD /path?query" entry per request. */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery());
        requests.add(request);
        Path file = data.resolve(exchange.getRequestURI().getPath().substring(1) + ".json").normalize();
        boolean found = file.startsWith(data) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : new byte[0];
        int status = found ? 200 : 404;
        System.out.println("stand-in server: " + request + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: [port, default 8080] [data folder, default stubs/server/data]. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("stand-in server at " + server.url() + " serving " + server.data);
    }
}
