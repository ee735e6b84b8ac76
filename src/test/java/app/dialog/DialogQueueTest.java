package app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogQueueTest {

    @Before
    public void reset() {
        DialogQueue.currentDialog = null;
        DialogQueue.dialogQueue.clear();
        DialogQueue.dialogStack.clear();
    }

    private Dialog dialog() {
        return new Dialog(RuntimeEnvironment.getApplication());
    }

    private void close(Dialog dialog) {
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enqueueShowsFirstInFirstOut() {
        Dialog a = dialog(), b = dialog(), c = dialog();
        DialogQueue.enqueueDialog(a);
        DialogQueue.enqueueDialog(b);
        DialogQueue.enqueueDialog(c);
        assertTrue(a.isShowing());
        assertFalse(b.isShowing());
        close(a);
        assertSame(b, DialogQueue.currentDialog);
        assertTrue(b.isShowing());
        assertFalse(c.isShowing());
        close(b);
        assertTrue(c.isShowing());
        close(c);
        assertSame(null, DialogQueue.currentDialog);
    }

    @Test
    public void pushShowsLastInFirstOut() {
        Dialog a = dialog(), b = dialog(), c = dialog();
        DialogQueue.pushDialog(a);
        DialogQueue.pushDialog(b);
        DialogQueue.pushDialog(c);
        assertTrue(a.isShowing());
        close(a);
        assertTrue(c.isShowing());
        assertFalse(b.isShowing());
        close(c);
        assertTrue(b.isShowing());
        close(b);
        assertSame(null, DialogQueue.currentDialog);
    }
}
