/*
 * Response base whose error flag Gson fills from the JSON field error. _hasError counts only the
 * value 1, so 0, 2 or a missing field (which leaves the int at 0) are not errors.
 */
package com.prilanor.susapost.features.base.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SusaResponse extends BaseResponse {

    //region ********** Fields ********** //

    @SerializedName("error")
    @Expose
    private int mError;

    //endregion

    //region ********** General ********** //

    public boolean _hasError() {
        return getError() == 1;
    }

    //endregion

    //region ********** Getter & Setter ********** //

    public int getError() {
        return mError;
    }

    public void setError(int error) {
        mError = error;
    }

    //endregion

}
