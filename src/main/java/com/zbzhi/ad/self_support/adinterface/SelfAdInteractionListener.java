package main.java.com.zbzhi.ad.self_support.adinterface;

import android.view.View;

/**
 * What becomes of a SelfAd: its request, its rendered view, its show, its action and its close.
 */
public interface SelfAdInteractionListener {

    void onAdShow();

    void onAdAction(int code, String message);

    void onAdClose();

    void onRequestSuccess();

    void onRequestError(String errMsg);

    void onRender(View view);

    void onRenderError(String errMsg);
}
