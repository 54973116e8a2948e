package com.valdanix.xihudatastore.message;

import com.alibaba.fastjson.JSONObject;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.xihudatastore.ServiceTestBase;

/** Helpers shared by the message tests. */
abstract class MessageTestSupport extends ServiceTestBase {

    /** A record from key/value pairs, e.g. rec("STCD", "M-1", "Z", 1.5). */
    static JSONObject rec(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /**
     * Waits until every message published before has been handled: the binding's one consumer
     * takes them in order, so once a marker message shows, the earlier ones are done.
     */
    void barrier() throws InterruptedException {
        String code = "M-BARRIER-" + getClass().getSimpleName();
        String key = RedisKeyConstant.WATER_LEVEL_REAL_DATA + code;
        redisTemplate.delete(key);
        publish("water_level_real", rec("STCD", code));
        await(() -> redisTemplate.hasKey(key));
        redisTemplate.delete(key);
    }
}
