/*
 * Builds and caches one Retrofit service for the subclass's API interface. It runs on an OkHttp
 * client that adds auth headers, lets the subclass rewrite each request, and can limit trust to
 * bundled certificates. Replies pass through a converter that checks the envelope status, decrypts
 * the content with RSAEncrypt and parses it to the call's declared type, so API methods declare
 * only the inner type. RSAEncrypt.init must have run before the first request, because the ticket
 * header is encrypted on every call.
 */
package com.leo.afbaselibrary.nets;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.leo.afbaselibrary.nets.crypt.RSAEncrypt;
import com.leo.afbaselibrary.nets.exceptions.ResultException;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit client of the API service T. Every request gets the headers token, AndroidDeviceId,
 * ApiVersion and ticket and passes through dealRequest; every answer is the envelope
 * {status, message, content}: status 200 gives the decrypted content parsed to the call's type,
 * any other status a ResultException.
 */
public abstract class BaseNet<T> {
    private final Gson gson = new Gson();
    /**
     * Built on the first getApi call and kept until clear; guarded by the instance lock.
     */
    private T api;

    protected abstract Context getContext();

    protected abstract Request dealRequest(Request request);

    /** Asset names of the X.509 certificates trusted for https. */
    protected abstract String[] getCertificateNames();

    protected abstract String getToken();

    protected abstract String getDeviceId();

    protected abstract String getBaseUrl();

    protected abstract String getCustomUrl();

    protected abstract boolean isNeedHttps();

    @SuppressWarnings("unchecked")
    public synchronized T getApi() {
        if (api == null) {
            // The service class is the type argument given where the subclass extends BaseNet, so
            // the subclass must extend BaseNet<SomeApi> directly. A raw or deeper subclass has no
            // ParameterizedType here, and the cast fails.
            Class<T> service = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            api = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(createClient())
                    .addConverterFactory(new EnvelopeConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(service);
        }
        return api;
    }

    /** Drops the built client; the next getApi builds it again. */
    public synchronized void clear() {
        api = null;
    }

    private OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(dealRequest(chain.request().newBuilder()
                        .header("token", notNull(getToken()))
                        .header("AndroidDeviceId", notNull(getDeviceId()))
                        .header("ApiVersion", "1")
                        .header("ticket", RSAEncrypt.encryptAndroid(RSAEncrypt.ticket, RSAEncrypt.publicKey))
                        .build())));
        // Certificates are loaded only when isNeedHttps is true and the base URL is https;
        // otherwise the platform's default trust is used.
        if (isNeedHttps() && getBaseUrl().startsWith("https")) {
            trustCertificates(builder);
        }
        return builder.build();
    }

    private void trustCertificates(OkHttpClient.Builder builder) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, so only the asset certificates are
            // trusted, not the system ones.
            keyStore.load(null);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (String name : getCertificateNames()) {
                try (InputStream in = getContext().getAssets().open(name)) {
                    // Each asset name is also its alias in the store; a missing asset throws and
                    // aborts building the whole client.
                    keyStore.setCertificateEntry(name, factory.generateCertificate(in));
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            // The default factory gives a single X509TrustManager, taken as the first entry.
            X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(ssl.getSocketFactory(), trustManager);
        } catch (Exception e) {
            // Wrapped so that getApi fails at once with an unchecked exception instead of building
            // a client with default trust.
            throw new RuntimeException(e);
        }
    }

    private static String notNull(String s) {
        return s == null ? "" : s;
    }

    /** Unwraps the envelope; never gives null (RxJava 2 forbids it). */
    private class EnvelopeConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // One converter serves every reply type, and the whole body is read into a string
            // first.
            return body -> {
                JsonObject envelope = gson.fromJson(body.string(), JsonObject.class);
                int status = envelope.get("status").getAsInt();
                if (status != 200) {
                    JsonElement message = envelope.get("message");
                    // The envelope status becomes the error code, and a missing or null message
                    // becomes empty; AbsAPICallback sends this to resultError.
                    throw new ResultException(status, message == null || message.isJsonNull() ? "" : message.getAsString());
                }
                JsonElement content = envelope.get("content");
                // Missing, null or empty content skips decryption and yields empty text.
                String text = content == null || content.isJsonNull() || content.getAsString().isEmpty()
                        ? "" : RSAEncrypt.decryptAndroid(content.getAsString(), RSAEncrypt.privateKey);
                if (type == String.class) {
                    // A String type receives the text as it is, unless the text is a JSON string
                    // literal: a decrypted "abc" with its quotes is unquoted to abc.
                    return text.startsWith("\"") ? gson.fromJson(text, String.class) : text;
                }
                // Empty text, or text Gson reads as JSON null, gives null here and falls through
                // to a default value.
                Object value = text.isEmpty() ? null : gson.fromJson(text, type);
                if (value != null) {
                    return value;
                }
                Class<?> raw = TypeToken.get(type).getRawType();
                if (raw == JsonElement.class) {
                    return JsonNull.INSTANCE;
                }
                // Defaults for an empty reply: an Iterable type gets an empty collection from [],
                // and anything else an object from {} with its fields at their defaults. E.g.
                // List<Foo> with empty content yields an empty list.
                return gson.fromJson(Iterable.class.isAssignableFrom(raw) ? "[]" : "{}", type);
            };
        }
    }
}
