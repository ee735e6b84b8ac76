package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's loader of feed ads that the SDK renders, which is not served here.
 * loadAD fills only a code id of INVENTORY, with a list of one NativeExpressADView (onADLoaded),
 * else it answers onNoAD (NO_FILL). Answers come on the main thread.
 */
public class NativeExpressAD {
    public static final List<String> INVENTORY = Arrays.asList("4000000111");
    public static final int NO_FILL = 404;

    public Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public String codeId;
    public NativeExpressADListener listener;

    public NativeExpressAD(Context context, String codeId, NativeExpressADListener listener) {
        this.context = context;
        this.codeId = codeId;
        this.listener = listener;
    }

    /**
     * The stand-in answers with one ad, whatever the count asked.
     */
    public void loadAD(int count) {
        handler.post(() -> {
            if (INVENTORY.contains(codeId)) {
                listener.onADLoaded(Collections.singletonList(new NativeExpressADView(context, listener)));
            } else {
                listener.onNoAD(new AdError(NO_FILL, "no fill for " + codeId));
            }
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);
    }
}
