/* Stand-in for the BaijiaYun live-class / playback SDK (not served by any registry): a plain stand-in
   with only the members this app calls; it shows nothing. */
package com.baijiayun;

import android.app.Application;

public class BJYPlayerSDK {
    /** Domain prefix the playback room is opened under. */
    public static String CUSTOM_DOMAIN;

    public static class Builder {
        public Builder(Application application) {
        }

        public Builder setDevelopMode(boolean developMode) {
            return this;
        }

        public void build() {
        }
    }
}
