// Stand-in for the store server PayApi talks to: a local HTTP server answering POST /get_product
// from a catalogue file (a JSON array of {product_name, description, product_code, price}).
package com.fenvabex.storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * start binds to loopback and returns the base URL with the port bound, so port 0 picks a free
 * one. Non-POST gets 405 and a JSON error gets 400, with empty bodies; an empty bundle_id answers
 * rt 1, otherwise the catalogue is re-read per request.
 */
public class StoreServer {
    private final File catalogue;

    public StoreServer(File catalogue) {
        this.catalogue = catalogue;
    }

    public String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/get_product", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String answer;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                code = 405;
                answer = "";
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = answer(new JSONObject(body));
            }
        } catch (JSONException e) {
            code = 400;
            answer = "";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private String answer(JSONObject request) throws IOException, JSONException {
        JSONObject result = new JSONObject();
        if (request.optString("bundle_id", "").isEmpty()) {
            return result.put("rt", 1).toString();
        }
        JSONArray items = new JSONArray(new String(Files.readAllBytes(catalogue.toPath()), StandardCharsets.UTF_8));
        JSONArray products = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            products.put(new JSONObject()
                    .put("product_name", item.getString("product_name"))
                    .put("description", item.getString("description"))
                    .put("product_code", item.getString("product_code"))
                    .put("price", item.getInt("price")));
        }
        return result.put("rt", 0).put("products", products).toString();
    }
}
