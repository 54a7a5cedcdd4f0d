/*
 * Configures the shared networking client (NetApi over BaseNet) and encrypts request parameters.
 * dealRequest gathers form or query parameters into a sorted map and adds a timestamp. It then
 * RSA-encrypts the JSON and rebuilds the request so the whole set travels as one data field.
 * getInstance creates the singleton on first use and initializes RSAEncrypt with parameters from
 * JniProvider at that moment. local() lets a system property redirect the app's URLs.
 */
package com.dorrerio.very.pet.nets;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorrerio.very.pet.application.App;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.utils.DeviceIdCreate;
import com.leo.afbaselibrary.nets.BaseNet;
import com.leo.afbaselibrary.nets.crypt.RSAEncrypt;
import com.leo.afbaselibrary.utils.JniProvider;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

public class Net extends BaseNet<NetApi> {

    @Override
    protected Context getContext() {
        return App.getInstance().getApplicationContext();
    }

    @Override
    protected Request dealRequest(Request request) {
        // Paths in the exclusion set are sent unchanged and unencrypted.
        HttpUrl httpUrl = request.url().newBuilder().build();
        if (beEncryptExcept(httpUrl.url().getPath())) {
            return request;
        }
        String text = JSON.toJSONString(convertParamsToMap(request, httpUrl));
        String encryptAndroid = RSAEncrypt.encryptAndroid(text, RSAEncrypt.publicKey);
        Logger.i("加密\nparams ----> %s\nencrypt ---> %s", text, encryptAndroid);
        return repackageRequest(request, httpUrl, encryptAndroid);
    }

    @NotNull
    private Request repackageRequest(Request request, HttpUrl httpUrl, String data) {
        Request newRequest;
        // The new URL keeps scheme, credentials, host, port, path and fragment but drops the old
        // query, whose values now sit inside the encrypted data.
        HttpUrl.Builder builder = dealNewHttpUrlBuild(httpUrl);
        // A POST of any body type gets a form body holding only data. Every other method is
        // rebuilt as a GET with data as its sole query parameter.
        if (TextUtils.equals("POST", request.method())) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("data", data);
            newRequest = new Request.Builder()
                    .url(builder.build())
                    .headers(request.headers())
                    .post(formBuilder.build())
                    .build();
        } else {
            builder.addQueryParameter("data", data);
            newRequest = new Request.Builder()
                    .url(builder.build())
                    .headers(request.headers())
                    .get()
                    .build();
        }
        return newRequest;
    }

    @NotNull
    private Map<String, Object> convertParamsToMap(Request request, HttpUrl httpUrl) {
        // The TreeMap keeps keys sorted, so the JSON lists them alphabetically: b=2 and a=1 give
        // {"a":"1","b":"2","timestamp":...}.
        Map<String, Object> params = new TreeMap<>(String::compareTo);
        if (TextUtils.equals("POST", request.method())) {
            // A POST body that is not a form contributes no parameters.
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    String name = body.encodedName(i);
                    String value;
                    try {
                        // Values are URL-decoded so the encrypted JSON holds plain text; names are
                        // kept in their encoded form.
                        value = URLDecoder.decode(body.encodedValue(i), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        value = URLDecoder.decode(body.encodedValue(i));
                    }
                    params.put(name, value);
                }
            }
        } else {
            // For a repeated query name, queryParameter returns only the first value.
            for (String name : httpUrl.queryParameterNames()) {
                String value = httpUrl.queryParameter(name);
                if (value != null) {
                    params.put(name, value);
                }
            }
        }
        // Overwrites any timestamp the caller supplied.
        params.put("timestamp", System.currentTimeMillis());
        return params;
    }

    private HttpUrl.Builder dealNewHttpUrlBuild(HttpUrl httpUrl) {
        HttpUrl.Builder builder = new HttpUrl.Builder()
                .scheme(httpUrl.scheme())
                .encodedUsername(httpUrl.encodedUsername())
                .encodedPassword(httpUrl.encodedPassword())
                .host(httpUrl.host())
                .port(httpUrl.port())
                .encodedFragment(httpUrl.encodedFragment());
        for (String segment : httpUrl.encodedPathSegments()) {
            builder.addEncodedPathSegment(segment);
        }
        return builder;
    }

    private Net() {
    }

    /**
     * The first call creates the instance and initializes RSAEncrypt; later calls return the same
     * object.
     */
    public static Net getInstance() {
        if (mNet == null) {
            mNet = new Net();
            RSAEncrypt.init(JniProvider.getParam(App.getContext(), 1)
                    , JniProvider.getParam(App.getContext(), 2),
                    JniProvider.getParam(App.getContext(), 3));
        }
        return mNet;
    }

    private static Net mNet;

    ////////////////////////////////////////////////////加密排除方法////////////////////////////////////////////////////////

    private Set<String> encryptExcept;

    /**
     * The set is created lazily, so it stays null until the first path is added.
     */
    private void addEncryptExcept(String request) {
        if (encryptExcept == null) {
            encryptExcept = new HashSet<>();
        }
        encryptExcept.add(request);
    }

    /**
     * Compares the exact URL path string, without any prefix or pattern matching.
     */
    private boolean beEncryptExcept(String request) {
        return encryptExcept != null && encryptExcept.contains(request);
    }

    @Override
    protected String[] getCertificateNames() {
        return new String[]{"net.cer"};
    }

    @Override
    public String getToken() {
        return DataSharedPreferences.getToken();
    }

    @Override
    public String getDeviceId() {
        return DeviceIdCreate.getSoleID();
    }

    @Override
    protected String getBaseUrl() {
        return local("https://api.app.example/restapi/");
    }

    /**
     * The one setting that points the app at another server: the system property "pet.server"
     * (scheme://host:port) replaces the scheme, host and port of the app's own URLs.
     */
    public static String local(String url) {
        String server = System.getProperty("pet.server");
        return TextUtils.isEmpty(server) ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }

    @Override
    protected String getCustomUrl() {
        return "http://203.0.113.10:48080/app/mock/35/";
    }

    @Override
    protected boolean isNeedHttps() {
        return true;
    }
}
