package vn.dalnodor.library.open.features.core.presenter.base;

/**
 * Base view contract. Every view must implement _onError to display an error message.
 */
public interface IGreenView {
    /**
     * Call common error message for Activity/Fragment.
     * @param message is error message.
     */
    void _onError(String message);
}
