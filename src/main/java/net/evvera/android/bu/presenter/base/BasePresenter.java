package net.evvera.android.bu.presenter.base;

/**
 * Base of every presenter. V is the view interface; it is held from attachView until detachView,
 * after which getView() returns null.
 */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    protected V getView() {
        return view;
    }
}
