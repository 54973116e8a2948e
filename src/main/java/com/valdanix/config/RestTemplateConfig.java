/*
 * Builds the shared RestTemplate bean from Spring Boot's RestTemplateBuilder. It adds a Jackson
 * converter that accepts every media type, and it caps both connecting and reading at 3000 ms.
 */
package com.valdanix.config;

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
        mappingJackson2HttpMessageConverter.setObjectMapper(new ObjectMapper());
        List<MediaType> supportedMediaTypes = new ArrayList<MediaType>();
        // MediaType.ALL lets this converter read a JSON body even when the server labels the
        // response with a content type other than application/json.
        supportedMediaTypes.add(MediaType.ALL);
        mappingJackson2HttpMessageConverter.setSupportedMediaTypes(supportedMediaTypes);
        // If a connect or read takes longer than 3000 ms, the call fails instead of blocking the
        // calling thread.
        return restTemplateBuilder.setConnectTimeout(Duration.ofMillis(3000))
                .setReadTimeout(Duration.ofMillis(3000))
                .additionalMessageConverters(mappingJackson2HttpMessageConverter)
                .build();
    }
}
