// Stand-in for Google Analytics' Tracker: each hit is logged instead of sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String source;

    Tracker(String source) {
        this.source = source;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", source + " " + hit);
    }
}
