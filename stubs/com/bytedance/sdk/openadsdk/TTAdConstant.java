package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (TT) ad SDK's constants, which are not served here: only those the app
 * passes.
 */
public class TTAdConstant {
    /**
     * Portrait orientation of a video ad request.
     */
    public static final int VERTICAL = 1;

    /**
     * The scene a reward video is shown in.
     */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
