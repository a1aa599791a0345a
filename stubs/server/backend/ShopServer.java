/*
 * Each request is parsed into a query map whose last value wins, answered by a switch on the ta
 * value, and wrapped in the status envelope. Any IllegalArgumentException thrown while answering
 * becomes status 0 with its message. This includes unknown calls, lookups by id through find, and
 * the NumberFormatException from a bad number. api, logo and load are synchronized on the server,
 * so the JSON tree is never read and changed at once. The calls oreder_self and order_ok change
 * that tree in memory only; the data file is never written back.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's HTTP API that com.dratavex.tuda.api.ApiServer calls, which can't be
 * reached from here. It serves wxapp.php on a loopback port, picks the call by the `ta` query
 * parameter (a repeated parameter takes its last value, as PHP does) and works on its own
 * in-memory accounts, stores and orders, loaded from a JSON data file. Every reply is the envelope
 * that BaseBean reads: status 1 with data, or status 0 with a message. It also serves each store's
 * logo, a file beside the data file.
 *
 * <p>Run: mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=backend.ShopServer -Dexec.args="8080 stubs/server/shop.json"
 */
public class ShopServer {

  private final HttpServer http;
  private Path dataFile;
  private JsonObject data;

  public ShopServer(int port, Path dataFile) throws IOException {
    load(dataFile);
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext("/app/wxapp.php", this::api);
    http.createContext("/logo/", this::logo);
    http.start();
  }

  public static void main(String[] args) throws IOException {
    ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
        Paths.get(args.length > 1 ? args[1] : "stubs/server/shop.json"));
    System.out.println("Shop API stand-in at " + server.url() + " (the app's tuda.base.url)");
  }

  /** Replaces the in-memory data with the data file's. */
  public synchronized void load(Path file) throws IOException {
    try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
      data = new JsonParser().parse(reader).getAsJsonObject();
    }
    dataFile = file.toAbsolutePath();
  }

  public int port() {
    return http.getAddress().getPort();
  }

  public String url() {
    return "http://127.0.0.1:" + port() + "/app/";
  }

  public void stop() {
    http.stop(0);
  }

  private synchronized void api(HttpExchange exchange) throws IOException {
    Map<String, String> query = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      String[] kv = pair.split("=", 2);
      query.put(URLDecoder.decode(kv[0], "UTF-8"),
          kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
    }
    JsonObject reply = new JsonObject();
    try {
      reply.add("data", answer(query, exchange.getRequestHeaders().getFirst("Host")));
      reply.addProperty("status", 1);
      reply.addProperty("message", "");
    } catch (IllegalArgumentException refused) {
      reply.addProperty("status", 0);
      reply.addProperty("message", refused.getMessage());
    }
    send(exchange, "application/json; charset=utf-8",
        new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
  }

  private JsonElement answer(Map<String, String> query, String host) {
    String call = String.valueOf(query.get("ta"));
    JsonObject result = new JsonObject();
    switch (call) {
      case "login":
        for (JsonElement account : data.getAsJsonArray("accounts")) {
          JsonObject a = account.getAsJsonObject();
          if (a.get("mobile").getAsString().equals(query.get("mobile"))
              && a.get("password").getAsString().equals(query.get("password"))) {
            result.addProperty("store_id", a.get("store_id").getAsString());
            return result;
          }
        }
        throw new IllegalArgumentException("账号或密码错误");
      case "store": {
        JsonObject store = find("stores", query.get("store_id"));
        double money = 0;
        int number = 0;
        for (JsonObject order : ordersOf(store)) {
          money += Double.parseDouble(order.get("final_fee").getAsString());
          number++;
        }
        result.add("title", store.get("title"));
        result.add("description", store.get("description"));
        result.addProperty("logo", "http://" + host + "/logo/" + store.get("id").getAsString());
        result.addProperty("order_money", Math.round(money * 100) / 100.0);
        result.addProperty("order_number", number);
        return result;
      }
      case "orderlist": {
        JsonArray rows = new JsonArray();
        for (JsonObject order : ordersOf(find("stores", query.get("store_id")))) {
          JsonObject row = new JsonObject();
          for (String field : new String[] {"time", "username", "sex", "mobile", "address", "state"}) {
            row.add(field, order.get(field));
          }
          row.addProperty("id", order.get("id").getAsString());
          rows.add(row);
        }
        return rows;
      }
      case "order_state":
        result.add("state", find("stores", query.get("store_id")).get("order_state"));
        return result;
      case "oreder_self": {
        JsonObject store = find("stores", query.get("store_id"));
        String state = query.get("state");
        if (!"0".equals(state) && !"1".equals(state)) {
          throw new IllegalArgumentException("state must be 0 or 1");
        }
        store.addProperty("order_state", Integer.parseInt(state));
        result.addProperty("state", Integer.parseInt(state));
        return result;
      }
      case "orderdetail": {
        JsonObject detail = find("orders", query.get("id")).deepCopy();
        detail.add("data", detail.remove("goods"));
        detail.remove("store_id");
        detail.addProperty("id", detail.get("id").getAsString());
        return detail;
      }
      case "order_ok": {
        JsonObject order = find("orders", query.get("id"));
        order.addProperty("state", 1);
        result.addProperty("id", order.get("id").getAsString());
        result.addProperty("state", 1);
        return result;
      }
      default:
        throw new IllegalArgumentException("unknown call " + call);
    }
  }

  private JsonObject find(String table, String id) {
    for (JsonElement row : data.getAsJsonArray(table)) {
      if (row.getAsJsonObject().get("id").getAsString().equals(id)) {
        return row.getAsJsonObject();
      }
    }
    throw new IllegalArgumentException("no such " + table + " id " + id);
  }

  private List<JsonObject> ordersOf(JsonObject store) {
    List<JsonObject> orders = new ArrayList<>();
    for (JsonElement order : data.getAsJsonArray("orders")) {
      if (order.getAsJsonObject().get("store_id").getAsString()
          .equals(store.get("id").getAsString())) {
        orders.add(order.getAsJsonObject());
      }
    }
    return orders;
  }

  private synchronized void logo(HttpExchange exchange) throws IOException {
    String id = exchange.getRequestURI().getPath().substring("/logo/".length());
    try {
      Path file = dataFile.resolveSibling(find("stores", id).get("logo").getAsString());
      send(exchange, "image/png", Files.readAllBytes(file));
    } catch (IllegalArgumentException | IOException e) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
    }
  }

  private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
