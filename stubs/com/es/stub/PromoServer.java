/*
 * Stand-in for the remote config and promotion server (a promotion service, not rebuilt): a small
 * HTTP server on this machine. Every path under /es/ answers with the given JSON file, in which
 * ${server} stands for this server's address; /image answers with the given image.
 */
package com.es.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class PromoServer {
    private final HttpServer server;
    public final String address;

    public PromoServer(final Path json, final Path image) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/es/", exchange -> {
            String text = new String(Files.readAllBytes(json), StandardCharsets.UTF_8).replace("${server}", address);
            answer(exchange, "application/json", text.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/image", exchange -> answer(exchange, "image/png", Files.readAllBytes(image)));
        server.start();
    }

    /** The value for the launcher's es.api setting. */
    public String apiUrl() {
        return address + "/es/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
