// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Billing of the stand-in backend: the price options (PostComboNew), the pay methods
 * (PostPayList), orders (PostOrderID creates one and answers WeChat Pay's prepay fields), the
 * confirmation of a paid order (PostPaySuccess) and the purchase notes page. Data in
 * billing/ (see its README). An order is placed in {@link Orders}, the one order store, which the
 * personal centre's order record reads. Billing answers every order unpaid: nothing in the
 * stand-in sets an order paid; only a test does, with {@link #setPaid}.
 */
public class Billing {
    /** WeChat Pay's merchant id of the app's seller, sent with every prepay. */
    static final String PARTNER_ID = "1900000001";
    /** The pay method the stand-in takes (PayWayID in billing/paylist.json). */
    static final String PAY_WAY_WX = "1";

    /** One order, as PostOrderID created it: its record in {@link Orders} and WeChat Pay's prepay. */
    public static class Order {
        public final String orderId;
        public final String prepayId;
        public final String userId;
        public final String comboId;
        public final String channel;
        public final Orders.Order record;
        volatile boolean confirmed;

        Order(Orders.Order record, String prepayId, String comboId, String channel) {
            this.orderId = record.orderId;
            this.userId = record.userId;
            this.record = record;
            this.prepayId = prepayId;
            this.comboId = comboId;
            this.channel = channel;
        }

        /** Paid: only a test sets it ({@link Billing#setPaid}). */
        public boolean paid() {
            return record.paid;
        }

        /** The app reported the paid order (PostPaySuccess). */
        public boolean confirmed() {
            return confirmed;
        }
    }

    private final Books books;
    private final Orders store;
    private final JsonArray combos;
    private final JsonArray payWays;
    private final byte[] notes;
    private final Map<String, Order> orders = new LinkedHashMap<>();

    public Billing(Books books, Orders store) {
        this.books = books;
        this.store = store;
        Path dir = Books.defaultDataDir().resolveSibling("billing");
        try {
            combos = new JsonParser().parse(new String(Files.readAllBytes(dir.resolve("combos.json")), StandardCharsets.UTF_8)).getAsJsonArray();
            payWays = new JsonParser().parse(new String(Files.readAllBytes(dir.resolve("paylist.json")), StandardCharsets.UTF_8)).getAsJsonArray();
            notes = Files.readAllBytes(dir.resolve("purchasenotes.html"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void register(BackendServer server) {
        server.api("/api/PayAction/PostComboNew", this::comboNew);
        server.api("/api/PayAction/PostPayList", r -> Reply.ok(payWays.deepCopy()));
        server.api("/api/PayAction/PostOrderID", this::orderId);
        server.api("/api/PayAction/PostPaySuccess", this::paySuccess);
        server.route(null, "/xc/purchasenotes.html", exchange -> BookFiles.serve(exchange, notes, "text/html; charset=utf-8"));
    }

    /** AppID, SyetemID, UserID. Data: PayOptionResult {Success, Message, Status, List}. */
    Reply comboNew(ApiRequest r) {
        r.require("UserID", "请先登录");
        JsonObject result = new JsonObject();
        result.addProperty("Success", "true");
        result.addProperty("Message", "");
        result.addProperty("Status", 1);
        result.add("List", combos.deepCopy());
        return Reply.ok(result);
    }

    /**
     * CourseID, FeeComboID, AppID, packageName, channel, UserID, PayWay. Creates an unpaid order;
     * Data: its OrderID and WeChat Pay's prepay fields.
     */
    synchronized Reply orderId(ApiRequest r) {
        String userId = r.require("UserID", "请先登录");
        String courseId = r.require("CourseID", "请选择课程");
        if (books.book(courseId) == null) {
            return Reply.fail("未找到该课程");
        }
        JsonObject combo = combo(r.require("FeeComboID", "请选择套餐"));
        if (combo == null || combo.get("ComboType").getAsInt() != 0) {
            return Reply.fail("未找到该套餐");
        }
        if (!PAY_WAY_WX.equals(r.str("PayWay"))) {
            return Reply.fail("不支持该支付方式");
        }
        double discount = combo.get("Discount").getAsDouble();
        double money = discount == 0 ? combo.get("FeePrice").getAsDouble() : discount;
        Order order = new Order(store.place(userId, r.str("AppID"), courseId, combo.get("Month").getAsInt(), money),
                "wx" + UUID.randomUUID().toString().replace("-", ""), combo.get("ID").getAsString(), r.str("channel"));
        String orderId = order.orderId;
        orders.put(orderId, order);

        JsonObject prepay = new JsonObject();
        prepay.addProperty("OrderID", orderId);
        prepay.addProperty("partnerid", PARTNER_ID);
        prepay.addProperty("prepayid", order.prepayId);
        prepay.addProperty("package", "Sign=WXPay");
        prepay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        prepay.addProperty("timestamp", String.valueOf(order.record.createTime / 1000));
        prepay.addProperty("sign", Books.md5Hex(("noncestr=" + prepay.get("noncestr").getAsString()
                + "&package=Sign=WXPay&partnerid=" + PARTNER_ID + "&prepayid=" + order.prepayId
                + "&timestamp=" + prepay.get("timestamp").getAsString()).getBytes(StandardCharsets.UTF_8)).toUpperCase());
        return Reply.ok(prepay);
    }

    /** OrderID, AppID, packageName, UserID. Succeeds only for a paid order of that user. */
    synchronized Reply paySuccess(ApiRequest r) {
        Order order = orders.get(r.require("OrderID", "订单号不能为空"));
        if (order == null || !order.userId.equals(r.str("UserID"))) {
            return Reply.fail("订单不存在");
        }
        if (!order.paid()) {
            return Reply.fail("订单未支付");
        }
        order.confirmed = true;
        return Reply.ok("支付成功");
    }

    private JsonObject combo(String id) {
        for (JsonElement e : combos) {
            if (id.equals(e.getAsJsonObject().get("ID").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order last created, or null. */
    public synchronized Order latest() {
        Order last = null;
        for (Order o : orders.values()) {
            last = o;
        }
        return last;
    }

    public synchronized int orderCount() {
        return orders.size();
    }

    /** Test code only: the order is paid, as WeChat Pay would tell the seller. */
    public void setPaid(String orderId) {
        Order order;
        synchronized (this) {
            order = orders.get(orderId);
        }
        order.record.paid = true;
    }
}
