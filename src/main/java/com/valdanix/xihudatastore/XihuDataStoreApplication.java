/*
 * Starts the data-store service as a Spring Boot application that registers with Eureka, binds the
 * stream Processor channels, runs scheduled tasks, enables Feign clients from four API packages
 * and scans servlet components in the config package.
 */
package com.valdanix.xihudatastore;

import com.valdanix.tool.autotest.annotations.EnableVortexAutoTest;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.cloud.stream.messaging.Processor;
import org.springframework.scheduling.annotation.EnableScheduling;

@EnableEurekaClient
@EnableBinding(Processor.class)
@SpringBootApplication(scanBasePackages = {"com.valdanix.xihudatastore"})
@EnableVortexAutoTest
@EnableFeignClients(basePackages = {"com.valdanix.xihu.basicinfo.api","com.valdanix.xihu.pmms.api",
        "com.valdanix.xihu.thirdpart.api.rpc", "com.valdanix.dfs.ui"})
@EnableScheduling
@ServletComponentScan("com.valdanix.xihudatastore.config")
public class XihuDataStoreApplication {

    // Starts the Spring context with this class as its primary source and passes the command-line
    // arguments through to it.
    public static void main(String[] args) {
        SpringApplication.run(XihuDataStoreApplication.class, args);
    }

}
