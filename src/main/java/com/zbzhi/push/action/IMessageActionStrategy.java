package main.java.com.zbzhi.push.action;

import android.os.Handler;

import main.java.com.zbzhi.push.data.MessageInfo;

/**
 * One link of the push message chain.
 */
public interface IMessageActionStrategy {

    /**
     * True when this strategy, or one after it, handled the message.
     */
    boolean handleMessage(MessageInfo msg);

    void setHandler(Handler handler);
}
