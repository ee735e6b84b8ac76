package app.common.core.support.bus.livedata;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's event bus: each key names a channel, and a value sent on a channel reaches the
 * observers of that key while their LifecycleOwner is started.
 */
public class LiveDataBus {

    public static final LiveDataBus instance = new LiveDataBus();

    public Map<String, Channel> channels = new HashMap<>();

    public static LiveDataBus get() {
        return instance;
    }

    public synchronized Channel with(String key) {
        Channel channel = channels.get(key);
        if (channel == null) {
            channel = new Channel();
            channels.put(key, channel);
        }
        return channel;
    }

    /**
     * A channel: setValue (main thread) or postValue (any thread) sends. An observer gets only
     * the values sent after it began to observe, not the last one sent before.
     */
    public static class Channel extends MutableLiveData<Object> {
        public int sent;

        @Override
        public void setValue(Object value) {
            sent++;
            super.setValue(value);
        }

        @Override
        public void observe(LifecycleOwner owner, final Observer<Object> observer) {
            final int[] seen = {sent};
            super.observe(owner, value -> {
                if (sent > seen[0]) {
                    seen[0] = sent;
                    observer.onChanged(value);
                }
            });
        }
    }
}
