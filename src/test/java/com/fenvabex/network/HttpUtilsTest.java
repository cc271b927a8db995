package com.fenvabex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.fenvabex.AppTestBase;
import com.fenvabex.network.callback.StringCallback;
import com.fenvabex.network.http.HttpRequest;
import com.fenvabex.network.http.HttpUtils;

import org.junit.Rule;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class HttpUtilsTest extends AppTestBase {

    @Rule
    public final MockWebServer server = new MockWebServer();

    private final List<Object> answers = new ArrayList<>();

    @Test
    public void postSendsBodyHeadersAndUrlParamsAndAnswersOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        server.enqueue(new MockResponse().setBody("again"));
        post(server.url("/p").toString(), new HttpRequest.ClientBuilder().addHeaderParams("X-Key", "k")
                .addUrlParams("q", "a b").addUrlParams("n", "1").addBodyParams("{\"a\":1}"));
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /p?q=a%20b&n=1 HTTP/1.1", request.getRequestLine());
        assertEquals("k", request.getHeader("X-Key"));
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"));
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
        post(server.url("/t").toString(), new HttpRequest.ClientBuilder()
                .addHeaderParams("Content-Type", "text/plain").addBodyParams("hi"));
        assertTrue(server.takeRequest().getHeader("Content-Type").startsWith("text/plain"));
        assertEquals(List.of("ok", "again"), answers);
    }

    @Test
    public void failuresReachOnFailure() {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error page"));
        post(server.url("/").toString(), new HttpRequest.ClientBuilder());
        post(NO_STORE_SERVER, new HttpRequest.ClientBuilder());
        post("not a url", new HttpRequest.ClientBuilder());
        assertEquals("HTTP 500", ((IOException) answers.get(0)).getMessage());
        assertTrue(answers.get(1) instanceof IOException);
        assertTrue(answers.get(2) instanceof IllegalArgumentException);
    }

    private void post(String url, HttpRequest.ClientBuilder request) {
        int before = answers.size();
        HttpUtils.getInstance().post("", url, request.build(), new StringCallback() {
            @Override
            public void onSuccess(String result) {
                answer(result);
            }

            @Override
            public void onFailure(Throwable t) {
                answer(t);
            }
        });
        host.await(() -> answers.size() > before);
    }

    private void answer(Object result) {
        assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
        answers.add(result);
    }
}
