/*
 * Observes the Rx streams of API calls. Subclasses implement the two result methods and may
 * override resultError to handle server statuses specially. Failures are sorted into ApiException
 * codes: the server status or HTTP code, or -1 to -4 for failures on the app side.
 */
package com.leo.afbaselibrary.nets.callbacks;

import com.google.gson.JsonParseException;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Base observer of API calls: delivers results to onResultNext and every failure, including an
 * exception thrown by onResultNext itself, once to onResultError as an ApiException.
 */
public abstract class AbsAPICallback<T> extends DisposableObserver<T> {

    protected abstract void onResultNext(T t);

    protected abstract void onResultError(ApiException e);

    /**
     * A server or app reported failure.
     */
    protected void resultError(ResultException error) {
        onResultError(new ApiException(error, error.getErrCode(), error.getMessage()));
    }

    @Override
    public void onNext(T t) {
        try {
            onResultNext(t);
        } catch (Exception e) {
            // stop the stream so that this failure is the only one delivered
            dispose();
            // An exception from onResultNext, such as a ResultException thrown to reject a reply,
            // is sorted the same way as a stream error.
            deliverError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Skipped once disposed, so after onNext has failed, or after the observer was disposed,
        // no second error reaches onResultError.
        if (!isDisposed()) {
            deliverError(e);
        }
    }

    @Override
    public void onComplete() {
    }

    private void deliverError(Throwable e) {
        if (e instanceof ResultException) {
            resultError((ResultException) e);
        } else if (e instanceof HttpException) {
            onResultError(new ApiException(e, ((HttpException) e).code(), "网络错误，请稍后重试"));
        } else if (e instanceof SocketTimeoutException) {
            onResultError(new ApiException(e, -2, "网络连接超时，请稍后重试"));
        } else if (e instanceof JsonParseException) {
            onResultError(new ApiException(e, -3, "数据解析错误"));
        } else if (e instanceof IOException) {
            onResultError(new ApiException(e, -1, "网络连接失败，请检查网络"));
        } else {
            onResultError(new ApiException(e, -4, "未知错误"));
        }
    }
}
