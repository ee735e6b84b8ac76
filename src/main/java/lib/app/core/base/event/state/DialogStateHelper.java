package lib.app.core.base.event.state;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Whether one of the app's pop-up dialogs is showing, so that the next one can wait for it:
 * state STATE_SHOWING (1) while a dialog shows, STATE_NONE (2) when none does. It also keeps the
 * fragment manager of the screen the state is about, and whether that dialog has resumed.
 */
public class DialogStateHelper {
    public static final int STATE_SHOWING = 1;
    public static final int STATE_NONE = 2;

    public static DialogStateHelper instance;

    public int state = STATE_NONE;
    public FragmentManager fragmentManager;
    public boolean dialogResumed;

    public static synchronized DialogStateHelper getInstance() {
        if (instance == null) {
            instance = new DialogStateHelper();
        }
        return instance;
    }

    /**
     * The helper, now about the dialogs of this screen.
     */
    public static DialogStateHelper getInstance(FragmentActivity activity) {
        DialogStateHelper helper = getInstance();
        if (activity != null) {
            helper.fragmentManager = activity.getSupportFragmentManager();
        }
        return helper;
    }

    /**
     * @param state STATE_SHOWING or STATE_NONE
     * @param fragmentManager the fragment manager of the screen the dialog is on
     */
    public void setState(int state, FragmentManager fragmentManager) {
        this.state = state;
        this.fragmentManager = fragmentManager;
    }

    public void setDialogShowing(Boolean showing) {
        state = Boolean.TRUE.equals(showing) ? STATE_SHOWING : STATE_NONE;
    }

    public void setDialogResumed(boolean resumed) {
        dialogResumed = resumed;
    }
}
