package lib.app.core.feature.ad.self;

import android.app.Activity;

/**
 * A request for the app's own ad of a code id, shown in an activity.
 */
public class SelfAdRequest {
    public String codeId;
    public Activity activity;

    public static class Builder {
        public SelfAdRequest request = new SelfAdRequest();

        public Builder setCodeId(String codeId) {
            request.codeId = codeId;
            return this;
        }

        public Builder setActivity(Activity activity) {
            request.activity = activity;
            return this;
        }

        public SelfAdRequest build() {
            return request;
        }
    }
}
