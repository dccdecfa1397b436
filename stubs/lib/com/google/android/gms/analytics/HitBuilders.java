// Stand-in for the Google Analytics SDK (play-services-analytics, not served by any registry
// here): builds an event hit as a map of parameters.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder() {
            params.put("t", "event");
        }

        /** Sets the event category. */
        public EventBuilder setCategory(String category) {
            params.put("ec", category);
            return this;
        }

        /** Sets the event action. */
        public EventBuilder setAction(String action) {
            params.put("ea", action);
            return this;
        }

        /** Builds the hit. */
        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
