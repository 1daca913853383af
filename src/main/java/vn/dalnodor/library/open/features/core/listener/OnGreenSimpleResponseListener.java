/*
 * Callback that only signals completion and carries no data.
 */
package vn.dalnodor.library.open.features.core.listener;

public interface OnGreenSimpleResponseListener {
    void _onResponse();
}
