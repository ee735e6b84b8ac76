package main.java.com.zbzhi.base.callback;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers registered for message ids: a message the app sends under an id reaches each handler
 * registered for it, until the handler is cleaned.
 */
public class BaseCallbackManager {

    public Map<Integer, List<Handler>> handlers = new HashMap<>();

    public synchronized void addCallBackHandler(int msgId, Handler handler) {
        List<Handler> list = handlers.get(msgId);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(msgId, list);
        }
        if (handler != null && !list.contains(handler)) {
            list.add(handler);
        }
    }

    public synchronized void cleanCallBackHandler(Handler handler) {
        for (List<Handler> list : handlers.values()) {
            list.remove(handler);
        }
    }

    /**
     * Sends the message to every handler registered for its id.
     */
    public synchronized void notifyCallBackHandler(int msgId, Object obj) {
        List<Handler> list = handlers.get(msgId);
        if (list != null) {
            for (Handler handler : list) {
                handler.sendMessage(Message.obtain(handler, msgId, obj));
            }
        }
    }
}
