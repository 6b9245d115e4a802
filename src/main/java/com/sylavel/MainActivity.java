package com.sylavel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

/**
 * Single screen that loads the food table from assets once, then filters it by name substring as
 * the user types.
 */
public class MainActivity extends Activity {

    /**
     * Asset file holding the alkalinity data.
     */
    private static final String DATA_FILE = "data.tsv";

    private Map<String, Food> foodMap;
    private Food[] foodArray;

    private EditText searchBox;
    private ListView resultsListView;
    private TextView noResultsTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Get the array of food objects to display the list view.
        foodMap = createFoodMap();
        // foodMap is a TreeMap, so this array, and with it the initial list, is in name order.
        foodArray = foodMap.values().toArray(new Food[foodMap.size()]);

        // Attach the adapter to the list view.
        resultsListView = findViewById(R.id.results_list_view);
        resultsListView.setAdapter(new FoodArrayAdapter(this, foodArray));

        // Resolve the "No results text view."
        noResultsTextView = findViewById(R.id.no_results);

        // Resolve the search box.
        searchBox = findViewById(R.id.search);
        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs on every text change, so any drawable set around the search box is gone
                // after the first edit.
                searchBox.setCompoundDrawables(null, null, null, null);

                // Get the query of the user.
                String query = editable.toString().toLowerCase();
                Log.d(Constants.TAG, "Query is: " + query);

                // Populate an array of the filtered foods.
                List<Food> matches = Lists.newArrayList();
                for (String foodName : foodMap.keySet()) {
                    if (foodName.toLowerCase().contains(query)) {
                        matches.add(foodMap.get(foodName));
                    }
                }

                // Convert the matches into an array and create a new adapter for the list view.
                foodArray = matches.toArray(new Food[matches.size()]);
                resultsListView.setAdapter(new FoodArrayAdapter(MainActivity.this, foodArray));

                // Make the no results text view visible or invisible depending on whether or not
                // the search found no results.
                if (matches.size() > 0) {
                    resultsListView.setVisibility(View.VISIBLE);
                    noResultsTextView.setVisibility(View.INVISIBLE);
                } else {
                    resultsListView.setVisibility(View.INVISIBLE);
                    noResultsTextView.setVisibility(View.VISIBLE);
                }

                // Close the keyboard if the newline return is hit.
                if (editable.length() > 0 && editable.toString().charAt(editable.length() - 1) == '\n'){
                    editable.replace(editable.length() - 1, editable.length(), "");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // Send a log to analytics of the query and of whether or not the search resulted
                // in a miss or a hit.
                if (matches.size() <= 1) {
                    String resultLabel = (matches.size() == 1) ? "Hit" : "Miss";
                    Log.d(Constants.TAG, "Logging to analytics: " + query);
                    Tracker digitEyeTracker = ((MyApplication) getApplication())
                            .getTracker(MyApplication.TrackerName.APP_TRACKER);
                    digitEyeTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Search")
                            .setAction(resultLabel)
                            .setLabel(query)
                            .build());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Do nothing.
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Do nothing.
            }

        });

        // Obtain the shared Tracker instance.
        ((MyApplication) getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);

        // Load the banner ad.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so analytics sees the span in which this
        // activity is visible, again after each restart.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Create a Map to associate food names with a Food object.
     */
    private Map<String, Food> createFoodMap() {
        // TreeMap keeps names sorted; a name repeated in the file replaces the earlier entry.
        Map<String, Food> retMap = Maps.newTreeMap();
        try (InputStream is = getAssets().open(DATA_FILE);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String nextLine;
            while ((nextLine = reader.readLine()) != null) {
                try {
                    // Each line is name, tab, label; extra columns are ignored, and a line without
                    // a tab throws IndexOutOfBoundsException and is skipped.
                    List<String> parts = Lists.newArrayList(Splitter.on("\t").split(nextLine));
                    String name = parts.get(0);
                    String label = parts.get(1);
                    retMap.put(name, new Food(name, label));
                } catch (NumberFormatException | IndexOutOfBoundsException nfe) {
                    Log.d(Constants.TAG, "Invalid line: " + nextLine);
                }
            }
        } catch (IOException e) {
            // A read failure keeps whatever lines were already loaded, possibly none, which leaves
            // the list empty.
            e.printStackTrace();
        }
        return retMap;
    }

}
