package com.prilanor.susapost.features.bill.info.request.sugar;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.prilanor.susapost.features.sugar.request.SugarRequest;

/**
 * Representation for InfoBillSugarRequest
 * <p>
 * Entity:
 * - InfoBillSugarRequest contains: info attribute of InfoBillSugar
 * <p>
 * Attribute:
 * - moduleName: module name of InfoBillSugarRequest
 * - orderBy: order by of InfoBillSugarRequest
 * - query: query attribute of InfoBillSugarRequest
 * - session: session of InfoBillSugarRequest
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"session", "module_name", "query", "order_by"})
public class InfoBillSugarRequest extends SugarRequest {
    // Null fields are left out of the JSON. Keys are written in the order session, module_name,
    // query, order_by, whatever the field order.
    @JsonProperty("session")
    private String mSession;

    // Defaults to the Project module, ordered by project.id. Callers may change both through the
    // setters.
    @JsonProperty("module_name")
    private String mModuleName = "Project";

    @JsonProperty("order_by")
    private String mOrderBy = "project.id";

    @JsonProperty("query")
    private String mQuery;

    // Example: O'Neil gives project.name='O''Neil'. A null name becomes the text "null", giving
    // project.name='null'.
    public InfoBillSugarRequest(String name, String session) {
        // single quotes are doubled so the name stays inside the SQL string literal
        setQuery("project.name='" + String.valueOf(name).replace("'", "''") + "'");

        setSession(session);
    }

    public String getModuleName() {
        return mModuleName;
    }

    public void setModuleName(String moduleName) {
        this.mModuleName = moduleName;
    }

    public String getOrderBy() {
        return mOrderBy;
    }

    public void setOrderBy(String orderBy) {
        this.mOrderBy = orderBy;
    }

    public String getQuery() {
        return mQuery;
    }

    public void setQuery(String query) {
        this.mQuery = query;
    }

    public String getSession() {
        return mSession;
    }

    public void setSession(String session) {
        this.mSession = session;
    }
}
