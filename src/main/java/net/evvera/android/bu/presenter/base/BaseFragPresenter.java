/*
 * Keeps the view a subclass attaches; getView returns null until attachView runs.
 */
package net.evvera.android.bu.presenter.base;

public class BaseFragPresenter<T> {
    private T view;

    protected void attachView(T view) {
        this.view = view;
    }

    protected T getView() {
        return view;
    }


}
