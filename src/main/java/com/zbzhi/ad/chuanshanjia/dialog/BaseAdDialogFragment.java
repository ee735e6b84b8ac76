package main.java.com.zbzhi.ad.chuanshanjia.dialog;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's dialogs shown as fragments: it tells its OnDismissLisenter when the dialog
 * closes and plays the dialog's entry animation.
 */
public class BaseAdDialogFragment extends DialogFragment {
    public static final long ANIM_MILLIS = 300;

    public ShareCarAdDialogFragment.OnDismissLisenter onDismissLisenter;

    public void setOnDismissLisenter(ShareCarAdDialogFragment.OnDismissLisenter onDismissLisenter) {
        this.onDismissLisenter = onDismissLisenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissLisenter != null) {
            onDismissLisenter.onDismiss();
        }
    }

    /**
     * The JSON text kept in the arguments under key, or an empty object when it is missing or bad.
     */
    public JSONObject getJsonArgument(String key) {
        try {
            return new JSONObject(getArguments().getString(key));
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    /**
     * The entry animation: the dialog's content grows from its middle and fades in.
     */
    public void setAnim() {
        View content = getView();
        if (content == null) {
            return;
        }
        AnimationSet anim = new AnimationSet(true);
        anim.addAnimation(new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        anim.addAnimation(new AlphaAnimation(0f, 1f));
        anim.setDuration(ANIM_MILLIS);
        content.startAnimation(anim);
    }
}
