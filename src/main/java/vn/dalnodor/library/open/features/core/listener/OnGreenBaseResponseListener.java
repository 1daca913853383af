/*
 * Callback that delivers a response together with a second result value.
 */
package vn.dalnodor.library.open.features.core.listener;

public interface OnGreenBaseResponseListener <RESP, RESU> {
    void _onResponse(RESP _resp, RESU _resu);
}
