/*
 * Holds the string keys and fixed values used in requests to the rest service: envelope fields,
 * session and login keys, query and entry fields, and bill status and reason values. Every entry
 * is a compile-time constant, so callers inline the value and must be recompiled if one changes.
 */
package com.prilanor.susapost.features.susa.constant;

public class SusaConstant {
    /**
     * SugarHelper uses this as both input_type and response_type, so both fields ask for JSON.
     */
    public static final String JSON_TYPE = "JSON";

    /**
     * Envelope keys: SugarHelper fills each of these four in every request map it builds.
     */
    public static final String INPUT_TYPE_KEY = "input_type";
    public static final String METHOD_KEY = "method";
    public static final String RESPONSE_TYPE_KEY = "response_type";
    public static final String REST_DATA_KEY = "rest_data";

    public static final String SESSION_KEY = "session";
    public static final String APPLICATION_NAME_KEY = "application_name";

    public static final String ID_KEY = "id";
    public static final String NAME_KEY = "name";
    public static final String VERSION_KEY = "version";
    public static final String USER_NAME_KEY = "user_name";
    public static final String PASSWORD_KEY = "password";
    public static final String USER_AUTH_KEY = "user_auth";

    public static final String MODULE_NAME_KEY = "module_name";
    public static final String QUERY_KEY = "query";
    public static final String ORDER_BY_KEY = "order_by";
    public static final String NAME_VALUE_LIST_KEY = "name_value_list";

    public static final String BILL_IMAGE_KEY = "bill_image";
    public static final String DATE_RECEIVE_KEY = "date_receive";
    public static final String DATE_START_KEY = "date_start";
    public static final String DATE_ENTERED_KEY = "date_entered";
    public static final String STATUS_KEY = "status";
    public static final String DELIVERY_ADDRESS_KEY = "delivery_address";
    public static final String REASON_KEY = "reason";
    public static final String TEL_KEY = "tel";
    public static final String RECEIVER_KEY = "receiver";
    public static final String RECEIVER_NAME_KEY = "receiver_name";
    public static final String ADDRESS_TP_KEY = "address_tp";

    /**
     * Statuses come in pairs: each _VALUE is an English code and each _MESSAGE is a Vietnamese
     * label for it. The success code is the word Assigned.
     */
    public static final String STATUS_SUCCESS_VALUE = "Assigned";
    public static final String STATUS_SUCCESS_MESSAGE = "Phát thành công";
    public static final String STATUS_RETURN_VALUE = "Return";
    public static final String STATUS_RETURN_MESSAGE = "Hoàn thư";
    public static final String STATUS_FORWARD_VALUE = "Forward";
    public static final String STATUS_FORWARD_MESSAGE = "Chuyển tiếp";
    public static final String STATUS_CANCEL_VALUE = "Cancel";
    public static final String STATUS_CANCEL_MESSAGE = "Hủy theo yêu cầu";
    public static final String STATUS_PENDING_VALUE = "Pending";
    public static final String STATUS_PENDING_MESSAGE = "Nhập lại kho";

    /**
     * Here the value and the label are the same Vietnamese text.
     */
    public static final String REASON_OTHER_VALUE = "Nguyên nhân khác";
    public static final String REASON_OTHER_MESSAGE = "Nguyên nhân khác";

    public static final String ENTRY_LIST_KEY = "entry_list";
}
