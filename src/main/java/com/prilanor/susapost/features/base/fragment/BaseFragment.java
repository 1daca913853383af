/*
 * Lets a fragment ask a registered listener to scroll to a position. An owner registers through
 * _addOnRequestScrollListener, and subclasses call _requestScroll, which forwards the position
 * only when the validator's object check accepts the stored listener.
 */
package com.prilanor.susapost.features.base.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class BaseFragment extends Fragment {

    /**
     * Holds a single listener, so registering again replaces the previous one.
     */
    private OnRequestScrollListener mOnRequestScrollListener;

    public void _addOnRequestScrollListener(@NonNull OnRequestScrollListener listener) {
        setOnRequestScrollListener(listener);
    }

    protected OnRequestScrollListener getOnRequestScrollListener() {
        return mOnRequestScrollListener;
    }

    protected void setOnRequestScrollListener(OnRequestScrollListener onRequestScrollListener) {
        mOnRequestScrollListener = onRequestScrollListener;
    }

    protected void _requestScroll(int position) {
        if (GreenUtility.Validator._object(getOnRequestScrollListener())) {
            getOnRequestScrollListener()._onRequestScroll(position);
        }
    }

    public interface OnRequestScrollListener {

        void _onRequestScroll(int position);

    }

}
