/*
 * Provides the shared RestTemplate bean, built from Spring Boot's builder with connect and read
 * timeouts and an extra Jackson converter.
 */
package com.valdanix.xihudatastore.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RestTemplateConfig {
    @Bean
    public RestTemplate restTemplate(RestTemplateBuilder restTemplateBuilder) {
        MappingJackson2HttpMessageConverter mappingJackson2HttpMessageConverter = new MappingJackson2HttpMessageConverter();
        // A plain ObjectMapper is used, so Jackson settings customised by Spring Boot do not apply
        // to this converter.
        mappingJackson2HttpMessageConverter.setObjectMapper(new ObjectMapper());
        List<MediaType> typesList = new ArrayList<>();
        // Registering MediaType.ALL lets the converter read a body as JSON even when the server
        // labels it with another content type, such as text/plain.
        typesList.add(MediaType.ALL);
        mappingJackson2HttpMessageConverter.setSupportedMediaTypes(typesList);
        // Connecting and reading each get 3000 ms, so a slower peer makes the call throw instead
        // of blocking.
        return restTemplateBuilder.setConnectTimeout(Duration.ofMillis(3000))
                .setReadTimeout(Duration.ofMillis(3000))
                .additionalMessageConverters(mappingJackson2HttpMessageConverter)
                .build();
    }
}
