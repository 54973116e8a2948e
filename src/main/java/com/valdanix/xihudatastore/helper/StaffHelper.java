/*
 * Looks up the logged-in user for a token in Redis through a static method, so callers need no
 * injected bean. init copies the injected RedisTemplate into a static field once injection is
 * done, and getStaff depends on that having run.
 */
package com.valdanix.xihudatastore.helper;

import com.alibaba.fastjson.JSON;
import com.valdanix.xihu.basicinfo.dto.common.LoginInDTO;
import com.valdanix.xihudatastore.exception.UnifiedException;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class StaffHelper {
    @Resource
    private RedisTemplate redisTemplate;

    private static RedisTemplate redisTemp;

    // 将注入的实例保存到静态字段，供静态方法使用
    @PostConstruct
    public void init() {
        redisTemp = redisTemplate;
    }


    private static String TOKEN = "TOKEN:";

    public static LoginInDTO getStaff(String token) {
        // The key is the TOKEN: prefix plus the raw token. The stored value is cast to String and
        // parsed as LoginInDTO JSON. A missing key throws UnifiedException.
        Object o = redisTemp.opsForValue().get(TOKEN + token);
        if(o == null){
            throw new UnifiedException("不存在该用户");
        }
        return JSON.parseObject((String)o, LoginInDTO.class);
    }
}
