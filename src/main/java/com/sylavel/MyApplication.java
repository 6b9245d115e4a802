/*
 * Keeps one lazily created analytics Tracker per TrackerName for the whole application, handed out
 * through getTracker.
 */
package com.sylavel;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {

    public static int GENERAL_TRACKER = 0;


    public enum TrackerName { APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER }

    /**
     * Filled only by getTracker, which guards it with the application's lock.
     */
    Map<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Google Analytics configuration values.
     */

    // Placeholder property ID.
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

    /**
     * Synchronized so concurrent first calls for one name create a single tracker. APP_TRACKER is
     * configured from the XML resource, any other name from PROPERTY_ID; later calls return the
     * cached instance.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(R.xml.app_tracker);
            } else {
                t = analytics.newTracker(PROPERTY_ID);
            }
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

}
