/*
 * Turns a request object into the form fields of a set_entry call and hands them to the router's
 * sugar service. _update is the only public entry point. It uses the single private instance to
 * build a map holding JSON as input and response type, the method name, and the object serialized
 * by Jackson under rest_data. The returned Retrofit Call is not yet run, so the caller must
 * enqueue or execute it.
 */
package com.prilanor.susapost.features.sugar.helper;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.prilanor.susapost.features.bill.update.request.sugar.UpdateBillSugarRequest;
import com.prilanor.susapost.features.sugar.base.SugarObject;
import com.prilanor.susapost.features.susa.constant.SusaConstant;
import com.prilanor.susapost.networks.router.AppRouter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SugarHelper {
    private static final SugarHelper mInstance = new SugarHelper();

    private static SugarHelper getInstance() {
        return mInstance;
    }

    private SugarHelper() {
    }

    public static Call<ResponseBody> _update(UpdateBillSugarRequest params) {
        return AppRouter._sugarService()._update(getInstance()._createParams("set_entry", params));
    }

    private Map<String, String> _createParams(String method, SugarObject data) {
        Map<String, String> params = new HashMap<>();

        params.put(SusaConstant.INPUT_TYPE_KEY, SusaConstant.JSON_TYPE);
        params.put(SusaConstant.METHOD_KEY, method);
        params.put(SusaConstant.RESPONSE_TYPE_KEY, SusaConstant.JSON_TYPE);
        params.put(SusaConstant.REST_DATA_KEY, _createJSON(data));

        return params;
    }

    private String _createJSON(SugarObject data) {
        String json = "";
        ObjectMapper mapper = new ObjectMapper();

        VisibilityChecker<?> checker =
                mapper.getSerializationConfig().getDefaultVisibilityChecker()
                        .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                        .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
                        .withSetterVisibility(JsonAutoDetect.Visibility.NONE)
                        .withCreatorVisibility(JsonAutoDetect.Visibility.NONE);

        mapper.setVisibilityChecker(checker);

        try {
            // If serialization fails, the trace is printed and the initial value is returned, so
            // the request map is still built.
            json = mapper.writeValueAsString(data);
        } catch (JsonProcessingException error) {
            error.printStackTrace();
        }

        return json;
    }
}
