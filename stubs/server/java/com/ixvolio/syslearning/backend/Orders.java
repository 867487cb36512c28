// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders for a book's content. Billing answers every order unpaid: nothing in the stand-in sets
 * {@link Order#paid}; only a test does. The order record (GetOrderList) lists a user's paid
 * orders of an app, valid from the order's date for its months.
 */
public class Orders {

    /** One order, with the PersonOrderEntity fields. */
    public static class Order {
        public final String orderId;
        public final String userId;
        public final String appId;
        public final int courseId;
        public final double totalMoney;
        public final long createTime;
        public final int months;
        public final String editionId;
        public final String textbookVersion;
        public final String teachingMaterialName;
        /** Never set by the stand-in (see the class comment). */
        public volatile boolean paid;

        Order(String orderId, String userId, String appId, int courseId, double totalMoney, long createTime,
              int months, String editionId, String textbookVersion, String teachingMaterialName) {
            this.orderId = orderId;
            this.userId = userId;
            this.appId = appId;
            this.courseId = courseId;
            this.totalMoney = totalMoney;
            this.createTime = createTime;
            this.months = months;
            this.editionId = editionId;
            this.textbookVersion = textbookVersion;
            this.teachingMaterialName = teachingMaterialName;
        }

        /** The end of the order's validity: its date plus its months. */
        public long endTime() {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(createTime);
            c.add(Calendar.MONTH, months);
            return c.getTimeInMillis();
        }
    }

    private final Books books;
    private final Map<String, Order> byId = new LinkedHashMap<>();
    private int next = 1;

    public Orders(Books books) {
        this.books = books;
    }

    /** A new, unpaid order of the user for months of the book. */
    public synchronized Order place(String userId, String appId, String bookId, int months, double totalMoney) {
        Books.Book book = books.book(bookId);
        if (book == null) {
            throw new ApiFailure("课程不存在");
        }
        long now = System.currentTimeMillis();
        String orderId = "YX" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%04d", next++);
        Order o = new Order(orderId, userId, appId, Integer.parseInt(bookId), totalMoney, now, months,
                field(book, "EditionID"), field(book, "TextbookVersion"), field(book, "TeachingNaterialName"));
        byId.put(orderId, o);
        return o;
    }

    /** The user's paid orders of the app, oldest first. */
    public synchronized List<Order> paidOrders(String userId, String appId) {
        List<Order> list = new ArrayList<>();
        for (Order o : byId.values()) {
            if (o.paid && o.userId.equals(userId) && o.appId.equals(appId)) {
                list.add(o);
            }
        }
        return list;
    }

    private static String field(Books.Book book, String name) {
        return book.entry.has(name) && !book.entry.get(name).isJsonNull() ? book.entry.get(name).getAsString() : "";
    }
}
