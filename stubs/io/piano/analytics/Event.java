// Stand-in for Piano Analytics' Event (io.piano.analytics, not served by any registry here): an
// event name with its data.
package io.piano.analytics;

import java.util.Map;

public class Event {
    private final String name;
    private final Map<String, Object> data;

    public Event(String name, Map<String, Object> data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
