/*
 * Represents one bill code typed by the user, plus the info response fetched for it and whether
 * its lookup has finished, and derives a display State from those two. Static helpers normalize
 * raw text, split comma-separated input into codes, turn code lists into JSON strings and back,
 * count codes per state, and map a state to drawable and color resource ids. State is never
 * stored; _state recomputes it on each call.
 */
package com.prilanor.susapost.features.bill.code;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.prilanor.susapost.R;
import com.prilanor.susapost.features.base.object.BaseObject;
import com.prilanor.susapost.features.bill.info.response.InfoBillResponse;
import com.prilanor.susapost.features.bill.info.response.ValueInfoBillResponse;

import java.util.ArrayList;
import java.util.List;

import vn.dalnodor.library.open.features.utility.GreenUtility;

public class CodeBill extends BaseObject {

    public static String _trim(@NonNull String code) {
        // Strips every space, inner ones included, then uppercases, so " ab 12 " becomes "AB12".
        return code.replace(" ", "").toUpperCase();
    }

    public static ArrayList<String> _convertCodeBillListToCodeStringArray(@NonNull List<CodeBill> billCodeList) {
        ArrayList<String> result = new ArrayList<>();

        for (CodeBill billCode : billCodeList) {
            String code = billCode.getCode();

            // Codes the validator rejects are dropped, so the result may be shorter than the input
            // list.
            if (GreenUtility.Validator._string(code)) {
                result.add(code);
            }
        }

        return result;
    }

    public static String _convertCodeBillListToString(@NonNull List<CodeBill> billCodeList) {
        String result = "";

        for (CodeBill billCode : billCodeList) {
            // A separator is added only once result is non-empty, so codes A and B give "A,B" with
            // no leading comma.
            if (GreenUtility.Validator._string(result)) {
                result += ",";
            }

            result += billCode.getCode();
        }

        return result;
    }

    public static ArrayList<String> _convertCodeBillListToStringArray(@NonNull List<CodeBill> billCodeList) {
        Gson gson = new Gson();

        ArrayList<String> result = new ArrayList<>();

        for (CodeBill billCode : billCodeList) {
            // Gson writes the whole object, including the kept response and the checked flag, so
            // _convertStringArrayToCodeBillList can restore full items.
            String json = gson.toJson(billCode);

            if (GreenUtility.Validator._string(json)) {
                result.add(json);
            }
        }

        return result;
    }

    public static List<CodeBill> _convertStringArrayToCodeBillList(@NonNull ArrayList<String> stringArray) {
        Gson gson = new Gson();

        List<CodeBill> result = new ArrayList<>();

        for (String json : stringArray) {
            result.add(gson.fromJson(json, CodeBill.class));
        }

        return result;
    }

    public static List<CodeBill> _convertStringToCodeBillList(@NonNull String string) {
        List<CodeBill> result = new ArrayList<>();

        // Trimming before splitting turns "ab, cd" into codes "AB" and "CD"; empty pieces are
        // kept, so "A,,B" yields three items, one with an empty code, and an empty input yields
        // one item.
        String[] array = _trim(string).split(",");

        for (String code : array) {
            result.add(new CodeBill(code));
        }

        return result;
    }

    public static ArrayList<String> _convertStringToStringArray(@NonNull String string) {
        // Each resulting JSON string describes an unchecked code with no response.
        return _convertCodeBillListToStringArray(_convertStringToCodeBillList(string));
    }

    public static int _countState(@NonNull List<CodeBill> billCodeList, @NonNull State state) {
        int count = 0;

        for (CodeBill billCode : billCodeList) {
            // State is derived on every call, so the count reflects each item's current flag and
            // response.
            if (billCode._state().equals(state)) {
                count++;
            }
        }

        return count;
    }

    public static int _statusColorIconId(@NonNull State state) {
        // CHECKING matches no case and yields 0, which the view holder reads as no icon to set.
        int result = 0;

        switch (state) {
            case VALID:
                result = R.drawable.ic_check_circle_black_18dp;
                break;
            case ASSIGNED:
                result = R.drawable.ic_warning_black_18dp;
                break;
            case ERROR:
                result = R.drawable.ic_error_black_18dp;
                break;
        }

        return result;
    }

    public static int _statusColorId(@NonNull State state) {
        // CHECKING falls through to the gray default.
        int result = R.color.colorGray;

        switch (state) {
            case VALID:
                result = R.color.colorAccentX;
                break;
            case ASSIGNED:
                result = R.color.colorAccentXXX;
                break;
            case ERROR:
                result = R.color.colorAccentXXXXX;
                break;
        }

        return result;
    }

    // dynamic

    public CodeBill(@NonNull String code) {
        setCode(code);
    }

    public CodeBill(@NonNull CodeBill billCode) {
        // Field values are copied one by one; the InfoBillResponse instance itself is shared
        // between the two objects.
        _copy(billCode);
    }

    public void _copy(@NonNull CodeBill billCode) {
        setCode(billCode.getCode());
        setInfoBillResponseKeeper(billCode.getInfoBillResponseKeeper());
        setChecked(billCode.isChecked());
    }

    public State _state() {
        State state;

        // An unchecked code reports CHECKING whatever response it holds.
        if (isChecked()) {
            if (GreenUtility.Validator._object(getInfoBillResponseKeeper())) {
                ValueInfoBillResponse valueInfoBillResponse = getInfoBillResponseKeeper().getValue();

                if (GreenUtility.Validator._object(valueInfoBillResponse)) {
                    // Status is matched case-insensitively, so "ASSIGNED" or "assigned" give
                    // ASSIGNED and every other status gives VALID.
                    state = valueInfoBillResponse.getBillStatus().toLowerCase().equals("Assigned".toLowerCase()) ? State.ASSIGNED : State.VALID;
                }
                else {
                    state = State.ERROR;
                }
            }
            else {
                // A checked code without a response, as left by a failed query, is ERROR.
                state = State.ERROR;
            }
        }
        else {
            state = State.CHECKING;
        }

        return state;
    }

    public boolean _isChecking() {
        return _state() == State.CHECKING;
    }

    public boolean _isValid() {
        return _state() == State.VALID;
    }

    public boolean _isError() {
        return _state() == State.ERROR;
    }

    public boolean _isAssigned() {
        return _state() == State.ASSIGNED;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public String getCode() {
        return mCode;
    }

    public InfoBillResponse getInfoBillResponseKeeper() {
        return mInfoBillResponseKeeper;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setInfoBillResponseKeeper(InfoBillResponse infoBillResponseKeeper) {
        mInfoBillResponseKeeper = infoBillResponseKeeper;
    }

    // type

    public enum State {
        ASSIGNED,
        CHECKING,
        ERROR,
        VALID
    }

    private String mCode;
    private InfoBillResponse mInfoBillResponseKeeper;
    /**
     * Turns true once a query result or failure has been recorded; together with the kept response
     * it determines _state.
     */
    private boolean mChecked;
}
