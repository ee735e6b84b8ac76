package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

/**
 * enqueueDialog shows dialogs first-in-first-out and pushDialog shows them last-in-first-out. Both
 * share currentDialog, so only one dialog from either mode is visible at a time; when it closes,
 * the next one of its own mode shows, else the next one of the other.
 */
public class DialogQueue {
    public static Queue<Dialog> dialogQueue = new LinkedList<>();
    public static Dialog currentDialog = null;
    public static Stack<Dialog> dialogStack = new Stack<>();

    public static Dialog setCurrentDialog(Dialog dialog) {
        currentDialog = dialog;
        return dialog;
    }
    /**
     * Passing null adds nothing and just shows the next queued dialog if none is current.
     */
    public static void enqueueDialog(Dialog dialog) {
        if (dialog != null)
            dialogQueue.offer(dialog);

        if (currentDialog == null) {
            currentDialog = dialogQueue.poll();

            if (currentDialog != null) {
                currentDialog.show();
                // This replaces any dismiss listener the caller set on the dialog. Dismissal
                // clears currentDialog and shows the next queued dialog, else the top pushed one.
                currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (currentDialog == dialogInterface) setCurrentDialog(null);
                        enqueueDialog(null);
                        pushDialog(null);
                    }
                });
            }
        }
    }

    public static void pushDialog(Dialog dialog) {
        if(dialog!=null) {
            dialogStack.push(dialog);
        }
        if (currentDialog == null) {
            // Stack.pop throws EmptyStackException on an empty stack, so this check is required.
            if(dialogStack.empty()) return;
            currentDialog = dialogStack.pop();
            if (currentDialog != null) {
                currentDialog.show();
                currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (currentDialog == dialogInterface) setCurrentDialog(null);
                        pushDialog(null);
                        enqueueDialog(null);
                    }
                });
            }
        }
    }


}
