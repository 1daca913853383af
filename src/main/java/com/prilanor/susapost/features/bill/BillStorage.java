/*
 * Keeps one bill's value object in app storage as Gson JSON under a single key and parses it back
 * on demand. _storageBill writes only when the response carries a value with an id the validator
 * accepts. It clears the key when the value or id is missing, and leaves storage as it was when
 * the response itself is rejected.
 */
package com.prilanor.susapost.features.bill;

import android.content.Context;

import com.google.gson.Gson;
import com.prilanor.susapost.features.bill.info.response.InfoBillResponse;
import com.prilanor.susapost.features.bill.info.response.ValueInfoBillResponse;
import com.prilanor.susapost.utilities.AppConstant;
import com.prilanor.susapost.utilities.AppStorage;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class BillStorage {

    /**
     * The stored bill info is overwritten with an empty string, so _billInfo returns null.
     */
    public static void _clearAll(Context context) {
        AppStorage._storage(context, AppConstant.BILL_INFO_KEY, "");
    }

    public static ValueInfoBillResponse _billInfo(Context context) {
        return new Gson().fromJson(AppStorage._getString(context, AppConstant.BILL_INFO_KEY), ValueInfoBillResponse.class);
    }

    public static void _storageBill(Context context, InfoBillResponse infoBillResponse) {
        // A rejected response changes nothing, unlike one whose value or id is missing, which
        // clears the key.
        if (GreenUtility.Validator._object(infoBillResponse)) {
            if (GreenUtility.Validator._object(infoBillResponse.getValue()) && GreenUtility.Validator._string(infoBillResponse.getValue().getId())) {
                AppStorage._storage(context, AppConstant.BILL_INFO_KEY, new Gson().toJson(infoBillResponse.getValue()));
            }
            else {
                _clearAll(context);
            }
        }
    }
}
