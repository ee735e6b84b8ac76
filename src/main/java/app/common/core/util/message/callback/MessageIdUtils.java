package app.common.core.util.message.callback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Message names that pages register, and the message ids the app sends them under.
 */
public class MessageIdUtils {

    /** The first id given to a name, above the app's own message ids. */
    public static final int FIRST_ID = 100000;

    public static Map<String, Integer> ids = new HashMap<>();

    /**
     * The id of a message name: the same name always gets the same id.
     */
    public static synchronized int getMessageId(String name) {
        Integer id = ids.get(name);
        if (id == null) {
            id = FIRST_ID + ids.size();
            ids.put(name, id);
        }
        return id;
    }

    /**
     * The script that calls jsMethod (such as "javascript:handleMessage()") with the message name
     * and, when there is one, the message's value.
     */
    public static String buildJsCall(String jsMethod, String name, Object value) {
        StringBuilder args = new StringBuilder(JSONObject.quote(name));
        if (value != null) {
            args.append(',');
            if (value instanceof JSONObject || value instanceof JSONArray
                    || value instanceof Number || value instanceof Boolean) {
                args.append(value);
            } else {
                args.append(JSONObject.quote(value.toString()));
            }
        }
        int close = jsMethod.lastIndexOf(')');
        return jsMethod.substring(0, close) + args + jsMethod.substring(close);
    }
}
