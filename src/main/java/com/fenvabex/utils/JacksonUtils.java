/*
 * Parses JSON text into an instance of the given class with one shared ObjectMapper; malformed or
 * mismatched input throws JsonProcessingException.
 */
package com.fenvabex.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JacksonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static <T> T stringAsBean(String json, Class<T> beanClass) throws JsonProcessingException {
        return MAPPER.readValue(json, beanClass);
    }
}
