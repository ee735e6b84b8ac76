/*
 * Holds eleven string values for one reward entry: texts, image addresses, a link and start and
 * end times. The object is filled only through its nested Builder. Each with-method stores one
 * value and returns the same builder for chaining, and build() copies every value into a new
 * instance through private setters. Callers then read the values through getters and cannot change
 * them afterwards.
 */
package app.reward.api;

/**
 * Declares no constructor, so Java supplies a public no-argument one. An instance made with new
 * directly has every field null.
 */
public class RewardInfo {
    private String actionUrl;
    private String tag;
    private String icon;
    private String badge;

    private String actionText;
    private String title;
    private String status;
    private String startTime;
    private String endTime;
    private String subtitle;

    private String imageUrl;

    /**
     * Fields never set stay null and reach the result as null. No value is checked, and startTime
     * and endTime remain raw strings with no parsing or ordering check.
     */
    public static class Builder {
        private String actionUrl;
        private String tag;
        private String icon;
        private String badge;

        private String actionText;
        private String title;

        private String status;
        private String startTime;
        private String endTime;

        private String imageUrl;
        private String subtitle;

        public Builder withActionUrl(String param) {
            actionUrl = param;
            return this;
        }

        public Builder withTag(String param) {
            tag = param;
            return this;
        }

        public Builder withIcon(String param) {
            icon = param;
            return this;
        }

        public Builder withBadge(String param) {
            badge = param;
            return this;
        }

        public Builder withActionText(String param) {
            actionText = param;
            return this;
        }

        public Builder withTitle(String param) {
            title = param;
            return this;
        }

        public Builder withStatus(String param) {
            status = param;
            return this;
        }

        public Builder withStartTime(String param) {
            startTime = param;
            return this;
        }

        public Builder withEndTime(String param) {
            endTime = param;
            return this;
        }

        public Builder withImageUrl(String param) {
            imageUrl = param;
            return this;
        }

        public Builder withSubtitle(String param) {
            subtitle = param;
            return this;
        }

        /**
         * Each call returns a new RewardInfo from the builder's current values. One builder can
         * therefore produce several instances, and later with-calls affect only instances built
         * after them.
         */
        public RewardInfo build() {
            RewardInfo info = new RewardInfo();
            info.setActionText(actionText);
            info.setActionUrl(actionUrl);
            info.setBadge(badge);
            info.setEndTime(endTime);
            info.setIcon(icon);
            info.setStartTime(startTime);
            info.setStatus(status);
            info.setSubtitle(subtitle);
            info.setTag(tag);
            info.setTitle(title);
            info.setImageUrl(imageUrl);
            return info;
        }
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getIcon() {
        return icon;
    }

    public String getBadge() {
        return badge;
    }

    public String getActionText() {
        return actionText;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The setters are private, so only build() in the nested Builder uses them. Java lets a nested
     * class reach private members of its enclosing class.
     */
    private void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    private void setTag(String tag) {
        this.tag = tag;
    }

    private void setIcon(String icon) {
        this.icon = icon;
    }

    private void setBadge(String badge) {
        this.badge = badge;
    }

    private void setActionText(String actionText) {
        this.actionText = actionText;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setStatus(String status) {
        this.status = status;
    }

    private void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    private void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
