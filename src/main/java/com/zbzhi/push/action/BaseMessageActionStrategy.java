/*
 * Passes push messages along a chain of responsibility: each strategy tries handleLocally first,
 * forwards to its linked next strategy on false, and returns false once the chain ends. Setting a
 * handler stores it weakly and propagates it down the same chain.
 */
package main.java.com.zbzhi.push.action;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

import main.java.com.zbzhi.push.data.MessageInfo;

/**
 * 消息操作抽象类，实现了职责链模式，子类负责实际业务处理
 */
public abstract class BaseMessageActionStrategy implements IMessageActionStrategy {

    public Context context;
    /**
     * Held weakly so the strategy does not keep the Handler alive; null when no handler was set.
     */
    public WeakReference<Handler> handlerRef;
    public IMessageActionStrategy nextStrategy;

    public BaseMessageActionStrategy(Context context){
        this.context = context;
    }

    @Override
    public boolean handleMessage(MessageInfo msg) {
        // A true result stops propagation, so later strategies never see the message.
        if (handleLocally(msg)) {
            return true; // 本地处理方法返回true，表示该方法已处理，不需要再继续传递
        } else if (nextStrategy != null) {
            return nextStrategy.handleMessage(msg);
        } else {
            return false;
        }
    }

    @Override
    public void setHandler(Handler handler) {
        // The old reference is dropped first, so passing null removes the handler instead of
        // keeping the previous one.
        if (handlerRef != null) {
            handlerRef.clear();
            handlerRef = null;
        }
        if(handler != null){
            handlerRef = new WeakReference<Handler>(handler);
        }

        if (nextStrategy != null) {
            nextStrategy.setHandler(handler);
        }
    }

    public IMessageActionStrategy getNextStrategy() {
        return nextStrategy;
    }

    public void setNextStrategy(IMessageActionStrategy strategy) {
        this.nextStrategy = strategy;
    }

    public abstract boolean handleLocally(MessageInfo msg);
}
