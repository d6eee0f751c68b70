/*
 * Stand-in for the app's back end (tests and manual runs): an API error, sent as the JSON body
 * {"code":..,"status":..,"form":{field:[code]}} that the app's FexApiInterceptor parses.
 */
package net.dravevio.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    static final int FORM = 1056;

    final int status;
    final int code;
    final Map<String, Integer> form;

    private ApiError(int status, int code, Map<String, Integer> form) {
        super("api error " + code + (form == null ? "" : " " + form));
        this.status = status;
        this.code = code;
        this.form = form;
    }

    static ApiError of(int status, int code) {
        return new ApiError(status, code, null);
    }

    static ApiError field(String field, int code) {
        Map<String, Integer> form = new LinkedHashMap<String, Integer>();
        form.put(field, code);
        return form(form);
    }

    /** A form error; empty forms are not thrown. */
    static ApiError form(Map<String, Integer> form) {
        return new ApiError(400, FORM, form);
    }

    /** Throws the collected field errors, if any. */
    static void check(Map<String, Integer> form) {
        if (!form.isEmpty()) throw form(form);
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", status);
        if (form != null) {
            JsonObject f = new JsonObject();
            for (Map.Entry<String, Integer> e : form.entrySet()) {
                JsonArray a = new JsonArray();
                a.add(e.getValue());
                f.add(e.getKey(), a);
            }
            o.add("form", f);
        }
        return o;
    }
}
