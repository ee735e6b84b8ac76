/*
 * Shows invitation dialogs one at a time from a process-wide first-in-first-out queue, and fetches
 * the entries that feed it. The network result becomes one fragment per array element, and each
 * goes to enqueueFragment with the current screen. A fragment is taken only when no current
 * fragment is set, and its dismiss callback clears that mark and asks for the next one. The queue
 * and the current fragment are static, so every screen shares them.
 */
package app.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.LinkedList;
import java.util.Queue;

import main.java.com.product.bearbill.SplashActivity;
import main.java.com.zbzhi.ad.chuanshanjia.CommentGraphQLNetController;
import main.java.com.zbzhi.ad.chuanshanjia.nativedialog.WechatInvitedDialogFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WechatInvitedQueue {
    /**
     * Holds the fragments still waiting. currentFragment is the one last taken from the queue, and
     * it goes back to null once that fragment reports its dismissal.
     */
    public static Queue<DialogFragment> queue = new LinkedList<>();
    public static DialogFragment currentFragment = null;
    public static void enqueueFragment(DialogFragment fragment, AppCompatActivity activity) {
        if (fragment != null)
            queue.offer(fragment);

        // A screen that has saved its state (stopped or gone) takes no dialog: the fragment stays
        // queued until a screen resumes or asks again.
        if (currentFragment == null && (activity == null || !activity.getSupportFragmentManager().isStateSaved())) {
            currentFragment = queue.poll();

            if (currentFragment != null && activity != null) {
                FragmentManager fm = activity.getSupportFragmentManager();
                currentFragment.show(fm, "");
                // Only this fragment type reports its dismissal, and that callback is the only way
                // the queue moves on.
                if (currentFragment instanceof WechatInvitedDialogFragment) {
                    ((WechatInvitedDialogFragment) currentFragment).setOnDismissLisenter(() -> {
                        currentFragment = null;
                        // The activity captured when a fragment is shown is the one used to show
                        // the next fragment, if it can still take it.
                        enqueueFragment(null, activity);
                    });
                }
            }
        }
    }

    public static void showInvitedDialogs(AppCompatActivity activity) {
        // Nothing is requested while the caller is the splash screen.
        if(activity instanceof SplashActivity){
            return;
        }

        // Passes false as the request flag, where showBulletDialog passes true to the same
        // request.
        CommentGraphQLNetController.getInstance().requestMessageDividends(false, new CommentGraphQLNetController.ResponseListener() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    JSONObject dataJo = null;
                    try {
                        dataJo = result.getJSONObject("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (dataJo == null)
                        return;
                    JSONArray dataJa = dataJo.optJSONArray("messageDividends");
                    if (dataJa == null || dataJa.length() == 0)
                        return;
                    for (int i = 0; i < dataJa.length(); i++) {
                        try {
                            // Each array element is handed over as its JSON text. An element that
                            // fails is logged and skipped, and the rest are still queued.
                            WechatInvitedDialogFragment fragment = WechatInvitedDialogFragment.newInstance("247", dataJa.get(i).toString());
                            WechatInvitedQueue.enqueueFragment(fragment, activity);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        }) ;


    }

}
