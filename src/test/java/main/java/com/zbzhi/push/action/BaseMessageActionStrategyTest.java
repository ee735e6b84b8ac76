/*
 * Tests the strategy chain in BaseMessageActionStrategy. handleMessage asks each strategy's
 * handleLocally in turn and stops at the first one that returns true. setHandler passes a handler,
 * or null, down to every link.
 */
package main.java.com.zbzhi.push.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import main.java.com.zbzhi.push.data.MessageInfo;

@RunWith(RobolectricTestRunner.class)
public class BaseMessageActionStrategyTest {

    /**
     * Returns a fixed answer and counts its handleLocally calls; the next link is set through
     * setNextStrategy.
     */
    static class Strategy extends BaseMessageActionStrategy {
        final boolean handles;
        int calls;

        Strategy(boolean handles, IMessageActionStrategy next) {
            super(RuntimeEnvironment.getApplication());
            this.handles = handles;
            setNextStrategy(next);
        }

        @Override
        public boolean handleLocally(MessageInfo msg) {
            calls++;
            return handles;
        }
    }

    @Test
    public void theFirstStrategyThatHandlesEndsTheChain() {
        Strategy last = new Strategy(true, null);
        Strategy middle = new Strategy(true, last);
        Strategy first = new Strategy(false, middle);
        // The first strategy declines and the middle one handles the message, so the last one is
        // never asked.
        assertTrue(first.handleMessage(new MessageInfo()));
        assertEquals(1, middle.calls);
        assertEquals(0, last.calls);

        // A chain in which every link declines returns false.
        assertFalse(new Strategy(false, new Strategy(false, null)).handleMessage(new MessageInfo()));
    }

    @Test
    public void setHandlerReachesEveryStrategy() {
        Strategy last = new Strategy(false, null);
        Strategy first = new Strategy(false, new Strategy(false, last));
        Handler handler = new Handler(Looper.getMainLooper());
        first.setHandler(handler);
        // handlerRef wraps the handler and reaches the third link as well.
        assertSame(handler, first.handlerRef.get());
        assertSame(handler, last.handlerRef.get());
        // Passing null leaves handlerRef itself null, not a reference that holds null.
        first.setHandler(null);
        assertNull(last.handlerRef);
    }
}
