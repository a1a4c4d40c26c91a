/*
 * Turns RxJava's observer callbacks into onSuccess and onError with a code and message. Completion
 * does nothing.
 */
package get.instagram.instafollow.followers.adapter.http;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * Hands a request's answer to onSuccess, or its failure to onError with the HTTP status as code
 * (-1 where the request got no answer).
 */
public abstract class ResultSubscriber<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(int code, String message);

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        // For example, an answer with status 404 gives code 404. A failed connection or a body
        // that cannot be parsed gives -1.
        onError(e instanceof HttpException ? ((HttpException) e).code() : -1, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
