package main.java.com.zbzhi.ad.chuanshanjia;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;
import lib.app.core.base.util.screen.ScreenUtils;
import lib.app.core.sdk.common.ads.AdSdkManager;
import main.java.com.zbzhi.ad.chuanshanjia.bean.AdInfoBean;

/**
 * Loads a native feed ad into a container: the entries of an ad list are tried in order (MANIS
 * through the TT SDK, GDT through the GDT SDK; other sources are passed over) until one fills;
 * when none does, the container is hidden.
 * The ad shown is held until the next load or destroy(); its being shown and clicked reach the
 * listener.
 */
public class FeedBannerAd {
    public static final String MANIS_SOURCE = "MANIS";
    public static final String GDT_SOURCE = "GDT";

    public static FeedBannerAd instance;

    public Activity activity;
    /** In a dialog the ad is as wide as the dialog's page: the screen less 60dp. */
    public boolean inDialog;
    public List<AdInfoBean> adList = new ArrayList<>();
    /** The ad space the list is for. */
    public int spaceId;
    public ViewGroup container;
    public FeedBannerAdLisenter listener;
    /** The entry being tried. */
    public int index;
    /** The ad held: a TTNativeExpressAd or a NativeExpressADView. */
    public Object ad;

    /**
     * The one feed ad loader, now for this activity.
     */
    public static synchronized FeedBannerAd getInstance(Activity activity) {
        if (instance == null) {
            instance = new FeedBannerAd();
        }
        instance.activity = activity;
        return instance;
    }

    public void setInDialog(boolean inDialog) {
        this.inDialog = inDialog;
    }

    /**
     * Loads the first entry of adList that fills into container, in place of the ad held.
     */
    public void loadAds(List<AdInfoBean> adList, int spaceId, ViewGroup container, FeedBannerAdLisenter listener) {
        releaseAd();
        if (adList != this.adList) {
            this.adList.clear();
            this.adList.addAll(adList);
        }
        this.spaceId = spaceId;
        this.container = container;
        this.listener = listener;
        index = 0;
        loadNextAd();
    }

    private void loadNextAd() {
        if (activity == null) {
            return;
        }
        if (index >= adList.size()) {
            // No entry fills: the empty container is hidden.
            container.setVisibility(View.GONE);
            return;
        }
        String codeId = adList.get(index).getCodeId();
        switch (String.valueOf(adList.get(index).getComeId())) {
            case MANIS_SOURCE:
                loadTtAd(codeId);
                break;
            case GDT_SOURCE:
                loadGdtAd(codeId);
                break;
            default:
                index++;
                loadNextAd();
                break;
        }
    }

    private void loadTtAd(String codeId) {
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).build();
        AdSdkManager.getAdManager().createAdNative(activity).loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                loadNextAfterNoFill();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Destroyed while loading: the ad is not shown.
                if (activity == null) {
                    return;
                }
                TTNativeExpressAd ttAd = ads.get(0);
                ad = ttAd;
                ttAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        listener.onShow();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        showAdView(view);
                    }
                });
                ttAd.render();
            }
        });
    }

    private void loadGdtAd(String codeId) {
        new NativeExpressAD(activity, codeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                loadNextAfterNoFill();
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                if (activity == null) {
                    return;
                }
                ad = ads.get(0);
                ads.get(0).render();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                showAdView(view);
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                listener.onShow();
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                listener.onAdClicked();
            }
        }).loadAD(1);
    }

    private void loadNextAfterNoFill() {
        index++;
        loadNextAd();
    }

    private void showAdView(View view) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(getAdWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        container.setVisibility(View.VISIBLE);
        listener.onAdViewCreated(view);
    }

    private int getAdWidth() {
        if (!inDialog || activity == null) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return ScreenUtils.getScreenSize(activity)[0] - DensityUtil.dp2px(activity, 60.0F);
    }

    /**
     * Loads the list again, from its first entry, in place of the ad held.
     */
    public void refresh() {
        if (container != null && listener != null) {
            loadAds(adList, spaceId, container, listener);
        }
    }

    /**
     * Resumes the ad held (its video, where it has one).
     */
    public void resume() {
        if (ad instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) ad).resume();
        } else if (ad instanceof NativeExpressADView) {
            ((NativeExpressADView) ad).resume();
        }
    }

    /**
     * Destroys the ad held and lets go of the screen.
     */
    public void destroy() {
        releaseAd();
        container = null;
        listener = null;
        activity = null;
    }

    private void releaseAd() {
        View view = null;
        if (ad instanceof TTNativeExpressAd) {
            view = ((TTNativeExpressAd) ad).getExpressAdView();
            ((TTNativeExpressAd) ad).destroy();
        } else if (ad instanceof NativeExpressADView) {
            view = (View) ad;
            ((NativeExpressADView) ad).destroy();
        }
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ad = null;
    }

    public interface FeedBannerAdLisenter {
        /** The ad's view is in the container. */
        void onAdViewCreated(View view);

        void onAdClicked();

        void onShow();
    }
}
