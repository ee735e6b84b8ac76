/*
 * Checks DialogQueue's two ways in: enqueueDialog shows dialogs in arrival order, and pushDialog
 * shows them after the one showing, in reverse order. Only one dialog shows at a time. Each test
 * closes the showing dialog and checks which one becomes DialogQueue.currentDialog next.
 */
package app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import main.java.com.product.bearbill.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DialogQueueTest {

    Dialog a, b, c;

    @Before
    public void setUp() {
        DialogQueue.currentDialog = null;
        DialogQueue.dialogQueue.clear();
        DialogQueue.dialogStack.clear();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        a = new VideoTipDialog.Builder(activity).setContent("a").build();
        // b is a download tip, so each queue holds two kinds of dialog.
        b = new DownloadTipDialog.Builder(activity).setAppName("b").setFilePath("").build();
        c = new VideoTipDialog.Builder(activity).setContent("c").build();
    }

    private void close(Dialog dialog) {
        dialog.dismiss();
        // Running the main looper lets the queue's work after dismiss run, which is what shows the
        // next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enqueueShowsFirstInFirstOut() {
        DialogQueue.enqueueDialog(a);
        DialogQueue.enqueueDialog(b);
        DialogQueue.enqueueDialog(c);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isShowing());
        assertFalse(b.isShowing());
        close(a);
        assertSame(b, DialogQueue.currentDialog);
        assertTrue(b.isShowing());
        assertFalse(c.isShowing());
        close(b);
        assertSame(c, DialogQueue.currentDialog);
        assertTrue(c.isShowing());
        close(c);
        assertNull(DialogQueue.currentDialog);
    }

    @Test
    public void pushShowsLastInFirstOut() {
        DialogQueue.pushDialog(a);
        DialogQueue.pushDialog(b);
        DialogQueue.pushDialog(c);
        shadowOf(Looper.getMainLooper()).idle();
        // The first push finds no current dialog and shows at once; b and c wait on the stack, so
        // c comes out before b.
        assertTrue(a.isShowing());
        close(a);
        assertSame(c, DialogQueue.currentDialog);
        assertTrue(c.isShowing());
        assertFalse(b.isShowing());
        close(c);
        assertSame(b, DialogQueue.currentDialog);
        assertTrue(b.isShowing());
        close(b);
        assertNull(DialogQueue.currentDialog);
    }

    @Test
    public void aDialogPushedWhileAQueuedOneShowsComesNext() {
        DialogQueue.enqueueDialog(a);
        // b waits behind a instead of replacing it, and shows once a closes.
        DialogQueue.pushDialog(b);
        shadowOf(Looper.getMainLooper()).idle();
        close(a);
        assertSame(b, DialogQueue.currentDialog);
        assertTrue(b.isShowing());
    }
}
