// Stand-in for Google Analytics: one instance for the app; it logs activity spans and makes Trackers.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    public void reportActivityStart(Activity activity) {
        Log.i("GoogleAnalytics", "Start: " + activity.getLocalClassName());
    }

    public void reportActivityStop(Activity activity) {
        Log.i("GoogleAnalytics", "Stop: " + activity.getLocalClassName());
    }

    /** A tracker configured from an xml resource. */
    public Tracker newTracker(int configResId) {
        // Keeps only the resource entry name as the log prefix; the library reads the tracker's
        // settings from the xml.
        return new Tracker(context.getResources().getResourceEntryName(configResId));
    }

    /** A tracker for a property id. */
    public Tracker newTracker(String propertyId) {
        return new Tracker(propertyId);
    }
}
