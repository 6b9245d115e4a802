package com.sylavel;

/**
 * Constants for the Alkaline app.
 */
public class Constants {

    /**
     * The logger tag for the app.
     */
    public static final String TAG = "ALKALINE";

}
