/*
 * Holds one BaseCallbackManager, created when the class loads, and getManager hands that same
 * instance to every caller.
 */
package app.common.core.util.message.callback;

import main.java.com.zbzhi.base.callback.BaseCallbackManager;

/**
 * Holds the app's one callback manager.
 */
public class CallbackManagerHolder {

    public static final BaseCallbackManager manager = new BaseCallbackManager();

    public static BaseCallbackManager getManager() {
        return manager;
    }
}
