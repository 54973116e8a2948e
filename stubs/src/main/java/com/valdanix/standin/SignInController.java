/** Stand-in for the sign-in service: puts the signed-in user under Redis "TOKEN:<token>", where the service reads it. */
package com.valdanix.standin;

import com.alibaba.fastjson.JSON;
import com.valdanix.xihu.basicinfo.dto.common.LoginInDTO;
import com.valdanix.xihu.common.api.Result;

import java.util.UUID;

import javax.annotation.Resource;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SignInController {

    /** Boot's default template: JDK serialisation, as the service reads the value back as a String. */
    @Resource
    private RedisTemplate<Object, Object> redisTemplate;

    /** Stores the user ({"staffInfo":{"id","orgName","name"}}) as a JSON string and answers the token (new when none is given). */
    @PostMapping("/signIn")
    public Result<String> signIn(@RequestParam(value = "token", required = false) String token, @RequestBody LoginInDTO user) {
        String t = token != null ? token : UUID.randomUUID().toString().replace("-", "");
        redisTemplate.opsForValue().set("TOKEN:" + t, JSON.toJSONString(user));
        return Result.success(t);
    }
}
