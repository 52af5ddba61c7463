/*
 * Stand-in for the Google Analytics v4 hit builders: each builds the hit's parameter map.
 */
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class AppViewBuilder {
        public Map<String, String> build() {
            return Collections.singletonMap("t", "screenview");
        }
    }

    public static class EventBuilder {
        /**
         * Keys lack the "&" prefix that the real builders use, as in "&ec", so the logged keys
         * differ.
         */
        private final Map<String, String> mParams = new HashMap<String, String>(Collections.singletonMap("t", "event"));

        public EventBuilder setCategory(String category) {
            mParams.put("ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mParams.put("ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mParams.put("el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            mParams.put("ev", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return mParams;
        }
    }
}
