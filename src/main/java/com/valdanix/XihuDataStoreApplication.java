package com.valdanix;

import com.valdanix.tool.autotest.annotations.EnableVortexAutoTest;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.cloud.stream.messaging.Processor;

/**
 * Scanning all of com.valdanix picks up beans outside this package; binding Processor gives the
 * service one input and one output stream channel.
 */
@SpringBootApplication(scanBasePackages = {"com.valdanix"})
@EnableVortexAutoTest
@EnableEurekaClient
@EnableBinding({
        Processor.class
})
public class XihuDataStoreApplication {
    public static void main(String[] args) {
        SpringApplication.run(XihuDataStoreApplication.class, args);
    }
}
