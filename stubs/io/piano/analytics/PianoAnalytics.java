// Stand-in for Piano Analytics (io.piano.analytics), an analytics collection service not served
// by any registry here. It keeps the configuration it was given and, in order, the events handed
// to sendEvent, so a run can read them; it sends nothing.
package io.piano.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PianoAnalytics {
    private static PianoAnalytics instance;

    private Configuration configuration;
    private final List<Event> events = new ArrayList<>();

    public static synchronized PianoAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new PianoAnalytics();
        }
        return instance;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public void sendEvent(Event event) {
        events.add(event);
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public List<Event> getEvents() {
        return events;
    }
}
