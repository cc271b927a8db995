/*
 * Shared OkHttp client plus a POST helper. initClient replaces the default client with one built
 * from the given TLS settings, which affects only calls started afterwards. post builds the URL,
 * body and headers from an HttpRequest, sends the call asynchronously, and posts every outcome to
 * the main thread, so callbacks may touch views.
 */
package com.fenvabex.network.http;

import android.os.Handler;
import android.os.Looper;

import com.fenvabex.network.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP over OkHttp. Answers reach the callback on the main thread.
 */
public class HttpUtils {

    private static final String JSON = "application/json; charset=utf-8";
    private static final HttpUtils INSTANCE = new HttpUtils();

    /**
     * Not final, so initClient can swap it; it starts as a default client.
     */
    private OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever OkHttp thread
     * delivered the answer.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The client settings, as OkHttpClient.Builder takes them.
     */
    public static class ClientBuilder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public ClientBuilder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            return this;
        }

        public ClientBuilder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            builder.hostnameVerifier(hostnameVerifier);
            return this;
        }
    }

    public static void initClient(ClientBuilder builder) {
        INSTANCE.client = builder.builder.build();
    }

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * POSTs the request's body (JSON unless a Content-Type header says otherwise) to the url with
     * its query parameters and headers. A failed connection or a non-2xx answer goes to onFailure.
     */
    public void post(String tag, String url, HttpRequest request, final StringCallback callback) {
        // HttpUrl.parse returns null for a URL it cannot parse, so such a url throws
        // NullPointerException here, on the calling thread, and no callback runs.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> param : request.urlParams.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        // A Content-Type header, e.g. text/plain, replaces the JSON default as the body's media
        // type.
        String contentType = request.headerParams.containsKey("Content-Type")
                ? request.headerParams.get("Content-Type") : JSON;
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag)
                .post(RequestBody.create(MediaType.parse(contentType), request.bodyParams));
        for (Map.Entry<String, String> header : request.headerParams.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the non-2xx one.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status such as 404 becomes an IOException with the message "HTTP
                    // 404" and reaches onFailure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read on the OkHttp thread before posting, so the callback gets a
                    // finished string; a missing body gives empty text.
                    String result = body == null ? "" : body.string();
                    mainHandler.post(() -> callback.onSuccess(result));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onFailure(e));
                }
            }
        });
    }
}
