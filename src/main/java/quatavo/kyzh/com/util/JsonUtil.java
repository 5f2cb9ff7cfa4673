/*
 * Wraps Gson for the SDK's JSON: parseJsonObject flattens one object into a string map, while the
 * other two map text onto a caller-given Type.
 */
package quatavo.kyzh.com.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * 解析json对象，每个值都是String（嵌套的对象、数组为其json文本）
     */
    public static Map<String, Object> parseJsonObject(String json) {
        Map<String, Object> map = new HashMap<>();
        // Throws if the text is not well-formed JSON or its top level is not an object, such as an
        // array.
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            // For {"code":1,"data":{"uid":"5"},"x":null} this gives code "1", data the text
            // {"uid":"5"} and x null, so nested parts can be parsed again later.
            map.put(entry.getKey(), value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }

    public static <T> List<T> getListFromJson(String json, Type type) {
        // The caller's Type, such as one built with Gson's TypeToken, decides the element class;
        // the result is cast to List<T> unchecked.
        return gson.fromJson(json, type);
    }

    public static Object getObjFromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
