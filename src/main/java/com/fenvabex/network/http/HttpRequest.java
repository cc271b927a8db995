/*
 * Request data built through ClientBuilder and read by HttpUtils.post through its package-private
 * fields. build() hands over the builder's own maps, not copies, so adding to the builder
 * afterwards also changes the built request.
 */
package com.fenvabex.network.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers, URL query parameters and a text body of a request.
 */
public class HttpRequest {

    final Map<String, String> headerParams;
    final Map<String, String> urlParams;
    final String bodyParams;

    private HttpRequest(ClientBuilder builder) {
        headerParams = builder.headerParams;
        urlParams = builder.urlParams;
        bodyParams = builder.bodyParams;
    }

    public static class ClientBuilder {
        private final Map<String, String> headerParams = new LinkedHashMap<>();
        private final Map<String, String> urlParams = new LinkedHashMap<>();
        private String bodyParams = "";

        /**
         * A repeated name replaces the earlier value but keeps its first position, since the maps
         * keep insertion order.
         */
        public ClientBuilder addHeaderParams(String name, String value) {
            headerParams.put(name, value);
            return this;
        }

        public ClientBuilder addUrlParams(String name, String value) {
            urlParams.put(name, value);
            return this;
        }

        /**
         * Replaces any earlier body; the body is empty text until set.
         */
        public ClientBuilder addBodyParams(String body) {
            bodyParams = body;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
