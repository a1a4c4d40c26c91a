/*
 * Base for the server clients. Its constructor points ApiFactory's shared config at the given
 * server. Subclasses register each subscription with addDisposable, and dispose cancels all of
 * them.
 */
package get.instagram.instafollow.followers.adapter.http;

import get.instagram.instafollow.followers.adapter.http.config.HttpConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A client of the app's server: keeps its requests until dispose, and reports their results to
 * callback.
 */
public class BaseRepository {

    public interface Callback {
        void onResult(String tag, Object data);
    }

    /**
     * Stays null until setCallback is called. Subclasses read it when a result arrives.
     */
    protected Callback callback;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseRepository(HttpConfig config) {
        ApiFactory.setConfig(config);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void dispose() {
        // clear, unlike dispose on the composite, cancels the running requests but still accepts
        // new ones, so the repository can be used again afterwards.
        disposables.clear();
    }
}
