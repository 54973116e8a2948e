package com.valdanix.xihudatastore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.standin.StandInServer;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.springframework.amqp.core.MessageBuilder;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * The service as the application wires it, on the database, Redis and RabbitMQ started by
 * scripts/services.sh, with the stand-in server for the outside services. Every test class extends
 * this one, so they all share one context. The input binding gets a destination of its own, with
 * an anonymous queue, so that a running service or another test run takes none of its messages.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ServiceTestBase {

    private static final String DESTINATION = "xihu-data-test-" + UUID.randomUUID();

    static {
        StandInServer.start();
    }

    @DynamicPropertySource
    static void inputBinding(DynamicPropertyRegistry registry) {
        registry.add("spring.cloud.stream.bindings.input.destination", () -> DESTINATION);
        registry.add("spring.cloud.stream.bindings.input.group", () -> "");
    }

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected RedisTemplate redisTemplate;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @Autowired
    protected RabbitTemplate rabbitTemplate;

    /** Publishes a record as the producers do: to the input destination, with the flag header. */
    protected void publish(String flag, Object record) {
        JSONObject body = new JSONObject();
        body.put("jsonData", record instanceof String ? record : JSON.toJSONString(record));
        rabbitTemplate.send(DESTINATION, DESTINATION, MessageBuilder
                .withBody(body.toJSONString().getBytes(StandardCharsets.UTF_8))
                .setContentType("application/json").setHeader("flag", flag).build());
    }

    /** Runs the request and returns the Result JSON it answered. */
    protected JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        return JSON.parseObject(mockMvc.perform(request).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8));
    }

    protected JSONObject get(String url) throws Exception {
        return call(MockMvcRequestBuilders.get(url));
    }

    protected JSONObject data(String url) throws Exception {
        return get(url).getJSONObject("data");
    }

    protected JSONArray list(String url) throws Exception {
        return get(url).getJSONArray("data");
    }

    protected int count(String sql, Object... args) {
        return jdbcTemplate.queryForObject(sql, Integer.class, args);
    }

    /** Waits up to ten seconds for a message's effect. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        fail("the message's effect did not show within ten seconds");
    }
}
