/** Stand-in server for the service's outside services (basic info, patrol platform, file store, ArcGIS, sign-in), port 18080. */
package com.valdanix.standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/** Reads only standin.yml (not the service's application.yml); its settings turn off what the stand-in does not use. */
@SpringBootApplication(scanBasePackages = "com.valdanix.standin")
public class StandInServer {

    public static final int PORT = 18080;

    private static ConfigurableApplicationContext context;

    public static void main(String[] args) {
        builder().run(args);
    }

    /** Starts the stand-in once in this JVM; returns null when port 18080 already answers (started elsewhere). */
    public static synchronized ConfigurableApplicationContext start() {
        if (context == null && !serving()) {
            context = builder().run();
        }
        return context;
    }

    private static SpringApplicationBuilder builder() {
        return new SpringApplicationBuilder(StandInServer.class).properties("spring.config.name=standin");
    }

    private static boolean serving() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("localhost", PORT), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
