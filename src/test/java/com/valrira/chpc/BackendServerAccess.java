/*
 * Builds maps in the shape the backend's store holds for cash entries, addresses and banners;
 * LinkedHashMap keeps the keys in insertion order.
 */
package com.valrira.chpc;

import java.util.LinkedHashMap;
import java.util.Map;

/** Data the tests give the backend stand-in. */
final class BackendServerAccess {
    static Map<String, Object> cash(String type, int day) {
        Map<String, Object> cash = new LinkedHashMap<>();
        cash.put("type", type);
        cash.put("desc", "邀请奖励");
        // day is added to 10 and appended without padding, so day 0 gives 10 as the day part and
        // each entry gets its own day.
        cash.put("create_time", "2026-10-" + (10 + day));
        cash.put("money", "+10.00");
        cash.put("status", 2);
        return cash;
    }

    static Map<String, Object> address(String id) {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("id", id);
        address.put("realname", "张三");
        address.put("default", 1);
        return address;
    }

    static Map<String, Object> banner(String type, String link) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("id", "9");
        banner.put("title", "活动");
        banner.put("img", "img/ad9");
        banner.put("type", type);
        banner.put("linkurl", link);
        return banner;
    }
}
