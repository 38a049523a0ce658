/*
 * Uploads an image file as a multipart POST and reports the URL the server returns, and sends HEAD
 * requests so that later requests to a URL or to the upload host find a connection already open.
 * Every request goes through one lazily built OkHttpClient whose DNS resolver lists IPv4 addresses
 * before the others. uploadImage checks the file on the calling thread and enqueues the call.
 * UploadResponseCallback then parses the JSON reply on an OkHttp thread, starts a prewarm of the
 * returned url, and posts the outcome to the main looper. The prewarm callbacks ignore the result
 * and only close the response body.
 */
package com.alberel.zm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 上传与 URL 预热辅助类。
 */
public class UploadHelper {

    // 上传图片接口地址
    private static final String UPLOAD_URL = System.getProperty("zm.uploadUrl", "https://upload.example");

    /**
     * Built on the first getClient call; uploads and prewarms share it so that connections opened
     * by a HEAD request stay in its pool for the upload or image fetch that follows.
     */
    private static OkHttpClient sClient;

    /**
     * Double-checked locking: the outer null test skips the lock once the client exists, and the
     * inner test stops two threads that both passed the outer test from each building a client.
     */
    private static OkHttpClient getClient() {
        if (sClient == null) {
            synchronized (UploadHelper.class) {
                if (sClient == null) {
                    // The pool keeps up to 10 idle connections for 5 minutes each; HTTP/1.1 is the
                    // fallback when a server does not negotiate HTTP/2, and the 30-second ping
                    // applies to HTTP/2 connections.
                    sClient = new OkHttpClient.Builder()
                            // 超时设置
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            // 配置连接池与协议，优先使用 HTTP/2 并保活连接
                            .connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES))
                            .protocols(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1))
                            .dns(new Ipv4FirstDns())
                            .pingInterval(30, TimeUnit.SECONDS)
                            .followRedirects(true)
                            .followSslRedirects(true)
                            .retryOnConnectionFailure(true)
                            .build();
                }
            }
        }
        return sClient;
    }

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure(String error);
    }

    /**
     * 上传图片到服务器并回调返回的 URL。
     *
     * @param file     要上传的图片文件
     * @param callback 上传结果回调
     */
    public static void uploadImage(File file, final UploadCallback callback) {
        // Rejections before the request is built run the callback at once on the caller's thread,
        // not through the main handler; a null callback is allowed on every path.
        if (file == null || !file.exists()) {
            if (callback != null) callback.onFailure("文件不存在");
            return;
        }

        // 限制上传大小为 10MB
        long MAX_UPLOAD_BYTES = 10L * 1024 * 1024; // 10 MB
        // 10L * 1024 * 1024 = 10,485,760 bytes; a file of exactly that length is accepted, and one
        // byte more is rejected.
        if (file.length() > MAX_UPLOAD_BYTES) {
            if (callback != null) callback.onFailure("图片超过 10MB，请压缩后重试");
            return;
        }

        // OkHttp runs its callbacks on its own threads, so results are re-posted through this
        // main-looper handler before the UploadCallback sees them.
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        try {
            RequestBody fileBody = RequestBody.create(file, MediaType.parse("image/*"));

            // The server receives one form part named "file", carrying the file's own name as its
            // filename.
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), fileBody)
                    .build();

            Request request = new Request.Builder()
                    .url(UPLOAD_URL)
                    .post(requestBody)
                    .build();

            // enqueue returns at once; the response is handled later in UploadResponseCallback.
            getClient().newCall(request).enqueue(new UploadResponseCallback(mainHandler, callback));

        } catch (Throwable t) {
            // Any exception while building or enqueuing is reported synchronously; a null
            // exception message appears as the text "null" in the concatenation.
            t.printStackTrace();
            if (callback != null) {
                callback.onFailure("请求构造失败: " + t.getMessage());
            }
        }
    }

    /**
     * 预热 URL：对传入的 URL 执行轻量请求（HEAD）以预建连接并触发 DNS、TLS 等优化。
     * 本方法为异步执行，不会阻塞调用线程。
     */
    public static void prewarmUrl(String url) {
        // Empty or null input and anything that is not http or https are dropped silently, before
        // a Request is built.
        if (TextUtils.isEmpty(url)) return;
        if (!(url.startsWith("http://") || url.startsWith("https://"))) return;

        try {
            Request headReq = new Request.Builder()
                    .url(url)
                    .head()
                    .header("User-Agent", "Android/Prewarm")
                    .build();
            // A HEAD reply has no content, so its only effect is the DNS lookup, handshake and
            // pooled connection it leaves behind.
            getClient().newCall(headReq).enqueue(new PrewarmCallback());
        } catch (Throwable ignored) {
        }
    }

    /**
     * 预热上传主机（对 UPLOAD_URL 发起 HEAD 请求）。
     */
    public static void prewarmUploadHost() {
        // Same as prewarmUrl, but aimed at the fixed upload address, so no scheme check is needed.
        try {
            Request req = new Request.Builder()
                    .url(UPLOAD_URL)
                    .head()
                    .header("User-Agent", "Android/Prewarm")
                    .build();
            getClient().newCall(req).enqueue(new HostPrewarmCallback());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Resolves through the system resolver, then reorders the list so IPv4 addresses come first
     * while keeping their order inside each group. For example, [v6a, v4b, v6c] becomes [v4b, v6a,
     * v6c].
     */
    private static class Ipv4FirstDns implements Dns {
        // 依赖系统解析器，仅对返回结果按 IPv4 优先排序
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            // A failed lookup throws UnknownHostException, which reaches the upload as an
            // onFailure call.
            List<InetAddress> all = Dns.SYSTEM.lookup(hostname);
            List<InetAddress> ipv4 = new ArrayList<>();
            List<InetAddress> others = new ArrayList<>();
            for (InetAddress ia : all) {
                if (ia instanceof Inet4Address) ipv4.add(ia);
                else others.add(ia);
            }
            List<InetAddress> ordered = new ArrayList<>();
            ordered.addAll(ipv4);
            ordered.addAll(others);
            // ordered can only be empty when the lookup returned nothing, and in that case the
            // original list is returned.
            return ordered.isEmpty() ? all : ordered;
        }
    }

    /**
     * 内部回调：将上传响应在 OkHttp 线程中解析，并在上传成功后触发 URL 预热。
     * 最终将结果 post 到主线程回调。
     */
    private static class UploadResponseCallback implements okhttp3.Callback {
        private final Handler mainHandler;
        private final UploadCallback callback;

        UploadResponseCallback(Handler mh, UploadCallback cb) {
            this.mainHandler = mh;
            this.callback = cb;
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            // Covers connection failure, timeout and cancellation; a null message is replaced by a
            // fixed network-error text.
            String errMsg = e.getMessage() == null ? "网络错误" : e.getMessage();
            mainHandler.post(new FailureNotifier(callback, errMsg));
        }

        @Override
        public void onResponse(okhttp3.Call call, Response response) {
            // url stays null unless the status is 2xx and the JSON has a non-empty "url"; every
            // other case ends with err set.
            String url = null;
            String err = null;
            try {
                // string() reads the whole body and closes it, which releases the connection back
                // to the pool.
                String bodyStr = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    JSONObject obj = new JSONObject(bodyStr);
                    url = obj.optString("url", null);
                }
                // A non-2xx status also lands here because url was never set. For example, an HTTP
                // 500 gives err = prefix + the raw error body.
                if (TextUtils.isEmpty(url)) {
                    err = "解析失败: " + bodyStr;
                }
            } catch (Throwable t) {
                // Catches JSON parse errors and body-read failures, and replaces any earlier err.
                err = "异常: " + t.getMessage();
            }

            // 上传成功后开始预热图片 URL（异步）
            if (!TextUtils.isEmpty(url)) {
                // Runs on the OkHttp thread, so the HEAD request is enqueued before the main
                // thread handles the success.
                prewarmUrl(url);
            }

            mainHandler.post(new ResultNotifier(callback, url, err));
        }

        /**
         * Runs on the main thread for transport failures and adds the upload-failed prefix to the
         * message.
         */
        class FailureNotifier implements Runnable {
            private final UploadCallback callback;
            private final String message;

            FailureNotifier(UploadCallback cb, String msg) {
                this.callback = cb;
                this.message = msg;
            }

            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure("上传失败: " + message);
                }
            }
        }

        class ResultNotifier implements Runnable {
            private final UploadCallback callback;
            private final String url;
            private final String err;

            ResultNotifier(UploadCallback cb, String url, String err) {
                this.callback = cb;
                this.url = url;
                this.err = err;
            }

            @Override
            public void run() {
                if (callback == null) return;
                // The choice rests on url alone: a non-empty URL reports success, and otherwise
                // err is passed on.
                if (!TextUtils.isEmpty(url)) {
                    callback.onSuccess(url);
                } else {
                    callback.onFailure(err);
                }
            }
        }
    }

    // 预热回调：忽略结果但确保关闭 response body
    private static class PrewarmCallback implements okhttp3.Callback {
        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
        }

        @Override
        public void onResponse(okhttp3.Call call, Response response) {
            try {
                // Closing the body returns the connection to the pool; the content and any failure
                // are ignored.
                if (response.body() != null) response.body().close();
            } catch (Throwable ignore) {
            }
        }
    }

    // 预热上传主机回调
    private static class HostPrewarmCallback implements okhttp3.Callback {
        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
        }

        @Override
        public void onResponse(okhttp3.Call call, Response response) {
            try {
                // Behaves the same as PrewarmCallback: closes the body so the connection to the
                // upload host can be reused.
                if (response.body() != null) response.body().close();
            } catch (Throwable ignore) {
            }
        }
    }
}
