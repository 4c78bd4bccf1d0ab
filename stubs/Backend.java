// A stand-in for the app's backend, which can't be had here: it serves only what the app calls, for
// one account. It is a billing stand-in too, so it answers unpaid: the account's plan is a trial that
// has not started (no expiry). Only a test's own call gives other answers: PUT /subscriptions with
// the JSON to serve. After DELETE /account the account is gone and both paths answer 404.
// Start: java stubs/Backend.java <port>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class Backend {

    static byte[] subscriptions = "{\"current\":{\"type\":\"trial\"},\"next\":null}".getBytes();
    static boolean deleted;

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/subscriptions", exchange -> {
            if (deleted) {
                answer(exchange, 404, null);
            } else if (exchange.getRequestMethod().equals("PUT")) {
                subscriptions = exchange.getRequestBody().readAllBytes();
                answer(exchange, 204, null);
            } else {
                answer(exchange, 200, subscriptions);
            }
        });
        server.createContext("/account", exchange -> {
            boolean delete = exchange.getRequestMethod().equals("DELETE");
            answer(exchange, !delete ? 405 : deleted ? 404 : 204, null);
            deleted |= delete;
        });
        server.start();
        System.out.println("Backend stand-in on http://localhost:" + args[0] + "/");
    }

    static void answer(HttpExchange exchange, int code, byte[] json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, json == null ? -1 : json.length);
        if (json != null) {
            exchange.getResponseBody().write(json);
        }
        exchange.close();
    }
}
