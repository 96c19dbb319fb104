/*
 * Turns a JSON string into a ParseObject of the given class. It calls ParseObject's non-public
 * static fromJSON(JSONObject, String, boolean) through reflection and passes true as the flag.
 * Malformed JSON, a missing method or an exception inside the call prints a stack trace and gives
 * null.
 */
package me.ralsarel.util;

import com.parse.ParseObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseJson {

    public static ParseObject parseObject(String data, String className) {
        ParseObject result = null;

        JSONObject json = null;
        try {
            json = new JSONObject(data);
            Method fromJSON = ParseObject.class.getDeclaredMethod("fromJSON", JSONObject.class, String.class, boolean.class);
            fromJSON.setAccessible(true);
            result = (ParseObject) fromJSON.invoke(null, json, className, true);
        } catch (NoSuchMethodException | JSONException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }

        return result;
    }

}
