/*
 * Stand-in for the account platform's server, which isn't rebuilt here: "register" answers "401"
 * for a name taken since it started, and "role" the four switches that it was started with.
 */
package com.zalbezo.gp.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

public class PlatformServer implements HttpHandler {

    private final HttpServer server;
    private final String switches;
    private final Set<String> names = new HashSet<>();

    public static PlatformServer start(int port, boolean isFbShow, boolean isMorePayShow,
            boolean isFbEffectShow, boolean isEvalShow) throws IOException {
        return new PlatformServer(port, "\"fb_show\":" + isFbShow + ",\"more_pay_show\":" + isMorePayShow
                + ",\"fb_effect_show\":" + isFbEffectShow + ",\"eval_show\":" + isEvalShow);
    }

    private PlatformServer(int port, String switches) throws IOException {
        this.switches = switches;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
        String reply = "{\"code\":\"200\"," + switches + "}";
        if (exchange.getRequestURI().getPath().equals("/register")) {
            // The form's fields are URL-encoded, so a name holds no '&'.
            String name = ("&" + form).split("&username=")[1].split("&")[0];
            reply = names.add(name) ? "{\"code\":\"200\",\"user_id\":\"" + (100000 + names.size()) + "\"}"
                    : "{\"code\":\"401\"}";
        }
        byte[] body = reply.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
