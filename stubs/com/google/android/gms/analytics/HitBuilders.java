// Stand-in for the Google Analytics SDK (play-services-analytics, not served by any registry
// here): builds an event hit as a map of parameters, with the one-letter method names its caller
// uses.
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
        public EventBuilder a(String category) {
            params.put("ec", category);
            return this;
        }

        /** Sets the event action. */
        public EventBuilder b(String action) {
            params.put("ea", action);
            return this;
        }

        /** Builds the hit. */
        public Map<String, String> a() {
            return new HashMap<>(params);
        }
    }
}
