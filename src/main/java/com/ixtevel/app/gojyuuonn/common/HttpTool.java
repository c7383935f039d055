/*
 * Each request gets its own new thread. The worker fills a fresh ResultState, and a Handler on the
 * main looper passes it to the subclass's callback, so callbacks may touch views. Requests are
 * neither queued nor cancelled, so several can finish in any order.
 */
package com.ixtevel.app.gojyuuonn.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends a JSON body with the given headers on a background thread, then answers on the main
 * thread: OnSuccess for a 2xx answer, OnFailure otherwise, the answer's body (or the error's
 * message) in ResultState.getContent().
 */
public abstract class HttpTool {
    /**
     * Bound to the main looper rather than the thread that creates the instance, so an instance
     * made on any thread still answers on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is not needed; callers may pass null.
     */
    public HttpTool(Context context) {
    }

    public void post(String url, String body, Map<String, String> heads) {
        send("POST", url, body, heads);
    }

    public void put(String url, String body, Map<String, String> heads) {
        send("PUT", url, body, heads);
    }

    /**
     * body and heads must not be null: the NullPointerException they would cause is not an
     * IOException, so it escapes the worker and no callback runs.
     */
    private void send(final String method, final String url, final String body, final Map<String, String> heads) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ResultState resultState = new ResultState();
                boolean success;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method);
                    // Ten seconds to connect and ten for each read; a timeout is an IOException
                    // and ends in OnFailure with its message.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    // Enables the request body, which is written even when it is an empty string.
                    conn.setDoOutput(true);
                    for (Map.Entry<String, String> head : heads.entrySet()) {
                        conn.setRequestProperty(head.getKey(), head.getValue());
                    }
                    OutputStream os = conn.getOutputStream();
                    os.write(body.getBytes("UTF-8"));
                    os.close();
                    // getResponseCode sends the request and waits for the answer; for example, 201
                    // counts as success, while 404 or 500 count as failure with the error body as
                    // content.
                    int code = conn.getResponseCode();
                    success = code >= 200 && code < 300;
                    // For failure codes the body comes from getErrorStream, which read turns into
                    // "" when there is none.
                    resultState.content = read(success ? conn.getInputStream() : conn.getErrorStream());
                } catch (IOException e) {
                    success = false;
                    // The content becomes the exception's class name followed by its message.
                    resultState.content = String.valueOf(e);
                }
                // A final copy so the main-thread Runnable can capture it.
                final boolean ok = success;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) OnSuccess(resultState);
                        else OnFailure(resultState);
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream is) throws IOException {
        // getErrorStream can return null when the server sent no body.
        if (is == null) return "";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = is.read(buffer)) != -1; ) {
            bos.write(buffer, 0, n);
        }
        is.close();
        // Decoded as UTF-8 whatever charset the response declares.
        return bos.toString("UTF-8");
    }

    protected abstract void OnSuccess(ResultState resultState);

    protected abstract void OnFailure(ResultState resultState);

    public static class ResultState {
        /**
         * Written only on the worker thread before the post, then read on the main thread.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
