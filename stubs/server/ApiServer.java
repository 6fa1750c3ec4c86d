// Stands in for the app's backend (the host net.RequestServer names): a small HTTP server on this machine that
// keeps users, orders and refunds in memory and answers every api path of net.api, the server time
// (app/time) and the ad-strategy files (app/strategy/<group>). Request bodies arrive RSA-encrypted with the app's
// public key (util.RSAUtil); answers go back as BaseBean JSON encrypted with the private half.
package server;

import com.alritro.pioneer.cleanr.util.RSAUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

public final class ApiServer {
    /** The private half of the key pair whose public half util.RSAUtil holds. */
    private static final String PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBAI6AhdEKCLGiwlouRdycd6cXRe+I6JeiVjdpJFrtZJHYdntl0USuQPRDL1rUeg0A0qbj/kmAF584adi94XOOOxIyH6O71fqC4L0KsDSNAUk5ssXKHAWUPknAASP4TeeNEwMtJtbX97JKaHpd7XhLeOOHfMs0AYoeVDRlNrlL7GhxAgMBAAECgYARFJf1jbhWYmXdR/1DtirOslwa8VQVE3Y2FLow0+eMEQq9O7UGVcSfV+DjMuNLj7UFdVUoxjEOpUUP9PfYUUyvHHQ0ykU+xH2FNnhGdB+Ni1svxnEQP68qfrEme1q7+csYNmWaMq7s8U7MQ0qYX+hVeFoMFerctuZFdEGxKIKeyQJBALQ01YG6oBHY85oLKEByQoSwW6BevXIjvhmfPliwpXzCkjQ1a3ZrlekXGf93pfAx699H/VpRSNwVJmwr8DQStwsCQQDKb/182UACZCIKM1is6gxThZUbLV3Vxt88PVvRwyCAUkmvsDMfYEeQc1On/0ta7aC1R4ohgZaQTFbpiSR9H5vzAkAsJiWIuugsdzJ3MvSRlWymhW5tQ8i2Bfu020azA9QHVMPs9ol1YbZAfOBpri6BQjm/Yiu3zOJEyQm4xqr6lvsxAkAk+WNxJDT+us9E0bAGlRD/SEy9lAGphBNN618T5vHOvjjbL/GGb41ios3Kx2Q6DWDm+1QNXp/jZy4QpY3WlKllAkBp5S36HTl/EUQbL6wI2xo1mfcFB7YyoajaY6hyZddybdygBgotRMV7SsMC8uh4279GRE27dc8PabS0l33GJrhJ";
    private static final long DAY = 24L * 60 * 60 * 1000;
    /** Function types (1 to 10) a user without VIP may use; VIP opens all ten until it ends. */
    private static final List<Integer> FREE_TYPES = Arrays.asList(1, 2, 5, 7);

    private final Gson gson = new Gson();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final List<Map<String, Object>> goods = Arrays.asList(
            goods("vip_month", "月度会员", 19.9f, 30f, 30),
            goods("vip_year", "年度会员", 128f, 360f, 365));
    private final List<Map<String, Object>> reasons = Arrays.asList(
            map("desc", "不想用了"), map("desc", "功能不符合预期"), map("desc", "误操作购买"), map("desc", "其他原因"));
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private HttpServer http;
    private String url;

    private static final class User {
        final String userId;
        final String deviceId;
        final String androidId;
        volatile boolean blacklist;
        final List<Order> orders = new ArrayList<>();

        User(String userId, String deviceId, String androidId) {
            this.userId = userId;
            this.deviceId = deviceId;
            this.androidId = androidId;
        }
    }

    private static final class Order {
        int id;
        String orderId;
        String userId;
        String goodsName;
        float price;
        int period;
        long createTime;
        long paymentTime;
        boolean paid;
        /** 0 refundable, 1 refunded, 2 refund in process (as the order list reads it). */
        int processState;
    }

    /** Starts on the given port of 127.0.0.1 (0: a free one) and returns the base URL, ending in "/". */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return url;
    }

    public synchronized void stop() {
        http.stop(0);
        executor.shutdown();
    }

    /** Puts a user on the blacklist: every later request of that user or device is refused. */
    public void blacklist(String userId) {
        users.get(userId).blacklist = true;
    }

    /** The payment provider's notice that an order was paid (the only way an order becomes paid). */
    public void pay(String orderId) {
        Order order = orders.get(orderId);
        order.paid = true;
        order.paymentTime = System.currentTimeMillis();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.equals("app/time")) {
                send(exchange, 200, String.valueOf(System.currentTimeMillis()));
            } else if (path.startsWith("page/")) { // the agreement and policy pages of statistical.Constant
                send(exchange, 200, "<html><body><h1>" + path.substring(5) + "</h1></body></html>");
            } else if (path.startsWith("app/strategy/")) {
                send(exchange, 200, strategy(path.substring("app/strategy/".length())));
            } else {
                byte[] body = Base64.getDecoder().decode(readAll(exchange));
                JsonObject request = JsonParser.parseString(new String(RSAUtil.crypt(key(), Cipher.DECRYPT_MODE, body), StandardCharsets.UTF_8)).getAsJsonObject();
                Map<String, Object> answer = answer(path, request);
                if (answer == null) {
                    send(exchange, 404, "no such api: " + path);
                } else {
                    byte[] json = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                    send(exchange, 200, Base64.getEncoder().encodeToString(RSAUtil.crypt(key(), Cipher.ENCRYPT_MODE, json)));
                }
            }
        } catch (Exception e) {
            send(exchange, 400, String.valueOf(e));
        }
    }

    private Map<String, Object> answer(String path, JsonObject request) {
        switch (path) {
            case "app/user/init":
                return init(string(request, "androidId"));
            case "app/goods/listGoodsInfo":
                return ok(goods);
            case "app/order/refundReasonList":
                return ok(reasons);
            case "app/banner/list":
                return banner(string(request, "group"));
        }
        String userId = string(request, "userId");
        User user = userId == null ? null : users.get(userId);
        if (user == null) user = byDevice(string(request, "androidId"));
        if (user == null) return bean(false, 401, "unknown user", null);
        if (user.blacklist) return bean(false, 403, "blacklisted", map("blacklist", true, "userId", user.userId));
        synchronized (user) {
            switch (path) {
                case "app/power/list":
                    return power(user);
                case "app/user/getUserVip":
                    return vip(user);
                case "app/order/createOrder":
                    return createOrder(user, string(request, "goodsId"), request.get("paymentChannel").getAsInt());
                case "app/order/getPaymentState":
                    Order order = orders.get(string(request, "orderId"));
                    if (order == null || !order.userId.equals(user.userId)) return bean(false, 404, "no such order", map("state", false, "msg", "no such order"));
                    return ok(map("state", order.paid, "msg", order.paid ? "paid" : "unpaid"));
                case "app/order/getOrderList":
                    return orderList(user, request.get("page").getAsInt(), request.get("size").getAsInt());
                case "app/order/orderRefundRequest":
                    return refund(user, orders.get(string(request, "orderId")));
            }
        }
        return null;
    }

    /** A device gets one user; a blacklisted device is refused. */
    private synchronized Map<String, Object> init(String androidId) {
        User user = byDevice(androidId);
        if (user == null) {
            int id = ids.incrementAndGet();
            user = new User("U" + id, "D" + id, androidId);
            users.put(user.userId, user);
        }
        if (user.blacklist) return bean(false, 403, "blacklisted", null);
        return ok(map("userId", user.userId, "deviceId", user.deviceId));
    }

    private User byDevice(String androidId) {
        if (androidId == null || androidId.isEmpty()) return null;
        for (User user : users.values()) {
            if (androidId.equals(user.androidId)) return user;
        }
        return null;
    }

    /** End of VIP: each paid, unrefunded order adds its period, counted from its payment. */
    private long vipEnd(User user) {
        long end = 0;
        for (Order order : user.orders) {
            if (order.paid && order.processState != 1) end = Math.max(end, order.paymentTime) + order.period * DAY;
        }
        return end;
    }

    private Map<String, Object> power(User user) {
        long end = vipEnd(user);
        boolean vip = end > System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int type = 1; type <= 10; type++) {
            list.add(map("type", type, "power", vip || FREE_TYPES.contains(type), "endTime", vip ? end : 0));
        }
        return ok(map("vipLevel", vip ? 1 : 0, "size", list.size(), "blacklist", false, "userId", user.userId, "list", list));
    }

    private Map<String, Object> vip(User user) {
        long end = vipEnd(user);
        long start = 0;
        for (Order order : user.orders) {
            if (order.paid && order.processState != 1 && start == 0) start = order.paymentTime;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return ok(map("blacklist", false, "isVip", end > System.currentTimeMillis(), "startTime", start, "endTime", end,
                "startData", start == 0 ? "" : format.format(new Date(start)), "endData", end == 0 ? "" : format.format(new Date(end))));
    }

    private Map<String, Object> createOrder(User user, String goodsId, int paymentChannel) {
        for (Map<String, Object> item : goods) {
            if (item.get("goodsId").equals(goodsId)) {
                Order order = new Order();
                order.id = ids.incrementAndGet();
                order.orderId = "O" + order.id;
                order.userId = user.userId;
                order.goodsName = (String) item.get("goodsName");
                order.price = (Float) item.get("price");
                order.period = (Integer) item.get("period");
                order.createTime = System.currentTimeMillis();
                orders.put(order.orderId, order);
                user.orders.add(order);
                return ok(map("orderId", order.orderId, "orderString", "alipays://platformapi/startapp?orderId=" + order.orderId,
                        "paymentId", "P" + order.id, "price", order.price, "wakeUpType", paymentChannel == 2 ? "url_scheme" : "sdk",
                        "checkPaymentResultPollingIntervalTime", 2, "checkPaymentResultTime", 60)); // seconds
            }
        }
        return bean(false, 404, "no such goods", null);
    }

    /** Pages (from 1) the user's paid orders, newest first. */
    private Map<String, Object> orderList(User user, int page, int size) {
        List<Map<String, Object>> paid = new ArrayList<>();
        for (int i = user.orders.size() - 1; i >= 0; i--) {
            Order o = user.orders.get(i);
            if (o.paid) paid.add(map("id", o.id, "orderId", o.orderId, "goodsName", o.goodsName, "price", o.price,
                    "createTime", o.createTime, "paymentTime", o.paymentTime, "paymentId", "P" + o.id, "paymentState", 1,
                    "processState", o.processState, "refundableAmount", o.processState == 0 ? o.price : 0f));
        }
        size = Math.max(size, 1);
        int from = Math.min(Math.max(page - 1, 0) * size, paid.size());
        return ok(map("maxSize", paid.size(), "page", page, "maxPage", (paid.size() + size - 1) / size,
                "list", paid.subList(from, Math.min(from + size, paid.size()))));
    }

    private Map<String, Object> refund(User user, Order order) {
        if (order == null || !order.userId.equals(user.userId) || !order.paid || order.processState != 0) {
            return ok(map("result", false, "message", "this order cannot be refunded"));
        }
        order.processState = 2;
        return ok(map("result", true, "message", "refund request received"));
    }

    private Map<String, Object> banner(String group) {
        if ("customer_service_phone".equals(group)) return ok(map("maxPage", 1, "list", Arrays.asList("400-000-0000")));
        if (Arrays.asList("promotionConfig", "natureConfig", "vipConfig").contains(group)) {
            return ok(map("maxPage", 1, "list", Arrays.asList(url + "app/strategy/" + group)));
        }
        return ok(map("maxPage", 0, "list", new ArrayList<>()));
    }

    /** The ad strategy of a group, in the form of assets/strategy.txt; the VIP group turns every placement off. */
    private String strategy(String group) {
        String[] names = {"cold_splash", "hot_splash", "tab_inter", "fun_inter", "native"};
        int[] types = {1, 1, 2, 2, 3}, frequency = {20, 10, 10, 10, 50}, interval = {0, 30, 60, 30, 0};
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(map("pos", i + 1, "isOpen", !group.equals("vipConfig"), "placementId", "placement_" + names[i],
                    "adType", types[i], "frequency", frequency[i], "interval", interval[i]));
        }
        return gson.toJson(map("strategyVersion", 2, "adPlacementList", list));
    }

    private static Map<String, Object> goods(String id, String name, float price, float originalPrice, int period) {
        return map("goodsId", id, "goodsName", name, "price", price, "originalPrice", originalPrice, "period", period,
                "periodType", period >= 365 ? "YEAR" : "MONTH", "paymentChannel", Arrays.asList(1, 2), "goodsType", 1, "trialRuleDesc", new ArrayList<>());
    }

    private static Map<String, Object> ok(Object data) {
        return bean(true, 200, "ok", data);
    }

    private static Map<String, Object> bean(boolean success, int errCode, String msg, Object data) {
        return map("success", success, "errCode", errCode, "msg", msg, "data", data);
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static PrivateKey key() throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
    }

    private static String readAll(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
