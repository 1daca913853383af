/*
 * Adds validation helpers to GreenPresenter for its subclasses. Each helper runs the validator's
 * object check. When the check fails, it sends a localized error message to the view's _onError
 * and returns false.
 */
package com.prilanor.susapost.features.base.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prilanor.susapost.R;

import retrofit2.Response;

import vn.dalnodor.library.open.features.core.presenter.base.GreenPresenter;
import vn.dalnodor.library.open.features.core.presenter.base.IGreenPresenter;
import vn.dalnodor.library.open.features.utility.GreenUtility;

public class BasePresenter<V extends IGreenPresenter.View> extends GreenPresenter<V> {

    //region ********** Constructors ********** //

    public BasePresenter(Context context, @NonNull V view) {
        super(context, view);
    }

    //endregion

    //region ********** General ********** //

    protected boolean _inputDataValid(Object input) {
        boolean _valid = GreenUtility.Validator._object(input);
        if (!_valid) {
            getView()._onError(getContext().getString(R.string.error_missing_input_data));
        }

        return _valid;
    }

    protected boolean _outputDataValid(Object output) {
        boolean _valid = GreenUtility.Validator._object(output);
        if (!_valid) {
            getView()._onError(getContext().getString(R.string.error_missing_output_data));
        }

        return _valid;
    }

    /**
     * Checks the response first and its body second. The && skips the body check when the response
     * fails, so response.body() is never called on a rejected response and at most one error is
     * reported.
     */
    protected boolean _responseDataValid(Response<?> response) {
        boolean _valid = _outputDataValid(response);
        _valid = _valid && _outputDataValid(response.body());
        return _valid;
    }

    //endregion

}
