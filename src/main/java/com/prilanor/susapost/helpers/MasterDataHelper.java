/*
 * Supplies fixed choice lists for bill editing and converts a delivery status between its
 * Vietnamese message and its English value. _bundleForEditBillData picks a list by the data's key,
 * wraps it with the request code and the data's string form in a MasterDataBundle, and stores that
 * as Gson JSON in a Bundle under AppConstant.MASTER_DATA_BUNDLE_KEY. The two status methods are
 * inverses over the same five pairs that the status list holds, and both return an empty string
 * for any other input.
 */
package com.prilanor.susapost.helpers;

import android.os.Bundle;

import com.google.gson.Gson;
import com.prilanor.susapost.features.bill.edit.EditBillData;
import com.prilanor.susapost.features.data.master.MasterData;
import com.prilanor.susapost.features.data.master.MasterDataBundle;
import com.prilanor.susapost.utilities.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class MasterDataHelper {

    // Instance
    private static final MasterDataHelper mInstance = new MasterDataHelper();

    private static MasterDataHelper getInstance() {
        return mInstance;
    }

    private MasterDataHelper() {
    }

    /**
     * A key other than reason or status gives an empty list, which still goes into the JSON along
     * with the request code; a key of status puts five entries in it.
     */
    public static Bundle _bundleForEditBillData(EditBillData data, int requestCode) {
        Bundle bundle = new Bundle();

        List<MasterData<String>> masterDataList =
                MasterDataHelper.getInstance()._masterDataListForKey(data.getKey());

        MasterDataBundle value = new MasterDataBundle(masterDataList, requestCode, data.toString());

        Gson gson = new Gson();
        String json = gson.toJson(value);

        bundle.putString(AppConstant.MASTER_DATA_BUNDLE_KEY, json);

        return bundle;
    }

    /**
     * Matching is exact and case-sensitive, and a null message throws NullPointerException because
     * equals is called on it. For example, the first status message in the list maps to Assigned,
     * and an unknown message maps to an empty string.
     */
    public static String _statusValueOfMessage(String message) {
        String string;
        if (message.equals("Hủy theo yêu cầu")) {
            string = "Cancel";
        } else if (message.equals("Chuyển tiếp")) {
            string = "Forward";
        } else if (message.equals("Nhập lại kho")) {
            string = "Pending";
        } else if (message.equals("Hoàn thư")) {
            string = "Return";
        } else if (message.equals("Phát thành công")) {
            string = "Assigned";
        } else {
            string = "";
        }

        return string;
    }

    /**
     * Reverse of _statusValueOfMessage: each English value returns the message that the other
     * method maps back to it, so a round trip keeps all five statuses intact.
     */
    public static String _statusMessageOfValue(String value) {
        String string;
        if (value.equals("Cancel")) {
            string = "Hủy theo yêu cầu";
        } else if (value.equals("Forward")) {
            string = "Chuyển tiếp";
        } else if (value.equals("Pending")) {
            string = "Nhập lại kho";
        } else if (value.equals("Return")) {
            string = "Hoàn thư";
        } else if (value.equals("Assigned")) {
            string = "Phát thành công";
        } else {
            string = "";
        }

        return string;
    }

    /**
     * Each entry pairs two strings. Reason entries repeat the same text in both, while status
     * entries give the Vietnamese message first and its English value second. A new list is built
     * on every call.
     */
    private List<MasterData<String>> _masterDataListForKey(String key) {
        List<MasterData<String>> array = new ArrayList<>();

        if (key.equals("reason")) {
            array.add(new MasterData<>("Trễ tuyến phát", "Trễ tuyến phát"));
            array.add(new MasterData<>("Doanh nghiệp giải thể", "Doanh nghiệp giải thể"));
            array.add(new MasterData<>("Nhà đóng cửa thường xuyên", "Nhà đóng cửa thường xuyên"));
            array.add(new MasterData<>("Điện thoại không liên lạc được", "Điện thoại không liên lạc được"));
            array.add(new MasterData<>("Gọi điện không bắt máy", "Gọi điện không bắt máy"));
            array.add(new MasterData<>("Văn phòng nghỉ lễ,thứ 7, CN", "Văn phòng nghỉ lễ,thứ 7, CN"));
            array.add(new MasterData<>("Đúng địa chỉ nhưng không có tên người nhận", "Đúng địa chỉ nhưng không có tên người nhận"));
            array.add(new MasterData<>("Phát không kịp", "Phát không kịp"));
            array.add(new MasterData<>("Người nhận chuyển đi không để lại địa chỉ", "Người nhận chuyển đi không để lại địa chỉ"));
            array.add(new MasterData<>("Địa chỉ không tồn tại", "Địa chỉ không tồn tại"));
            array.add(new MasterData<>("Không tìm thấy địa chỉ", "Không tìm thấy địa chỉ"));
            array.add(new MasterData<>("Khách hàng từ chối nhận", "Khách hàng từ chối nhận"));
            array.add(new MasterData<>("Hàng chờ thông quan", "Hàng chờ thông quan"));
            array.add(new MasterData<>("Hoàn theo yêu cầu người gửi", "Hoàn theo yêu cầu người gửi"));
            array.add(new MasterData<>("Lạc tuyến", "Lạc tuyến"));
            array.add(new MasterData<>("Nguyên nhân khác", "Nguyên nhân khác"));
        } else if (key.equals("status")) {
            // These are the same five message and value pairs that the two status methods convert
            // between, in this display order.
            array.add(new MasterData<>("Phát thành công", "Assigned"));
            array.add(new MasterData<>("Nhập lại kho", "Pending"));
            array.add(new MasterData<>("Hoàn thư", "Return"));
            array.add(new MasterData<>("Chuyển tiếp", "Forward"));
            array.add(new MasterData<>("Hủy theo yêu cầu", "Cancel"));
        }

        return array;
    }
}
