// Stand-in for the EFun SDK's JSON tool.
package com.efun.core.tools;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class EfunJSONUtil {
    public static String map2jsonString(Map<String, String> map) throws JSONException {
        return new JSONObject(map).toString();
    }
}
