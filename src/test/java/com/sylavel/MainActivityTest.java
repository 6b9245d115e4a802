/*
 * Robolectric tests that start MainActivity anew before each test and check its food list, search
 * box, keyboard, analytics hits and banner request through the views and logs it produces. The
 * helpers turn the list adapter and the stub Tracker's log into string lists. Typing is simulated
 * with setText, and each assertion expects its effects to be complete as soon as setText returns.
 */
package com.sylavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.io.CharStreams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private EditText search;
    private ListView list;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so the list is filled and the banner requested
        // before any test body runs; building a new activity each time keeps one test's search
        // text out of the next.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        search = activity.findViewById(R.id.search);
        list = activity.findViewById(R.id.results_list_view);
    }

    /**
     * Reads the adapter's current items, filtered or not, in display order, casting each to Food.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((Food) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * The stub Tracker logs each hit under the tag Tracker as its source name followed by the
     * event map, so these strings are compared word for word.
     */
    private List<String> loggedHits() {
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            hits.add(item.msg);
        }
        return hits;
    }

    @Test
    public void startsThroughTheManifest() {
        assertTrue(activity.getApplication() instanceof MyApplication);
    }

    @Test
    public void listsEveryFoodOfTheDataInNameOrder() throws Exception {
        // A TreeSet drops duplicate names and sorts by String.compareTo, which is case-sensitive,
        // so the list must show each distinct first column exactly once in that order.
        TreeSet<String> expected = new TreeSet<>();
        try (InputStreamReader data = new InputStreamReader(activity.getAssets().open("data.tsv"))) {
            for (String line : CharStreams.readLines(data)) {
                expected.add(line.split("\t")[0]);
            }
        }
        assertEquals(new ArrayList<>(expected), names());
    }

    @Test
    public void rowShowsNameAndColouredLabel() {
        ListAdapter adapter = list.getAdapter();
        Food food = (Food) adapter.getItem(0);
        // A null convertView makes the adapter build a fresh row rather than reuse one.
        View row = adapter.getView(0, null, list);
        assertEquals(food.getName(), ((TextView) row.findViewById(R.id.name)).getText().toString());
        TextView label = row.findViewById(R.id.label);
        assertEquals(Food.DISPLAY_MAP.get(food.getLabel()), label.getText().toString());
        assertEquals((int) Food.BACKGROUND_COLOR_MAP.get(food.getLabel()),
                ((ColorDrawable) label.getBackground()).getColor());
        assertEquals((int) Food.TEXT_COLOR_MAP.get(food.getLabel()), label.getCurrentTextColor());

        assertEquals(Food.Label.LOW_ACID, new Food("Oats", "Low - Acid-Forming").getLabel());
        // The label text must match exactly: one trailing space turns it into UNKNOWN, shown as
        // Unknown.
        Food unknown = new Food("Oats", "Low - Acid-Forming ");
        assertEquals(Food.Label.UNKNOWN, unknown.getLabel());
        assertEquals("Unknown", unknown.getFriendlyLabel());
    }

    @Test
    public void searchFiltersByNameAndShowsNoResults() {
        TextView noResults = activity.findViewById(R.id.no_results);
        // RICE finding Brown Rice and White Rice shows that matching ignores case and looks
        // anywhere in the name.
        search.setText("RICE");
        assertEquals(List.of("Brown Rice", "White Rice"), names());
        search.setText("zzz");
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, noResults.getVisibility());
        search.setText("ice");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.INVISIBLE, noResults.getVisibility());
    }

    @Test
    public void enterRemovesTheNewlineAndHidesTheKeyboard() {
        // Without a current focus the activity has no view to hide the keyboard from.
        shadowOf(activity).setCurrentFocus(search);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(search, 0);
        search.setText("rice\n");
        assertEquals("rice", search.getText().toString());
        assertEquals(List.of("Brown Rice", "White Rice"), names());
        assertTrue(!shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void searchSendsHitOrMissToAnalytics() {
        search.setText("spin");
        search.setText("rice");
        search.setText("zzz");
        // Three queries give only two entries: the assertion requires the rice search to send no
        // hit, while spin sends a Hit and zzz a Miss.
        assertEquals(List.of("app_tracker {category=Search, action=Hit, label=spin}",
                "app_tracker {category=Search, action=Miss, label=zzz}"), loggedHits());
    }

    @Test
    public void getTrackerCachesEachTracker() {
        MyApplication app = (MyApplication) activity.getApplication();
        // Repeated calls with one TrackerName must return the same object, and another name a
        // different one.
        assertSame(app.getTracker(MyApplication.TrackerName.APP_TRACKER),
                app.getTracker(MyApplication.TrackerName.APP_TRACKER));
        assertNotSame(app.getTracker(MyApplication.TrackerName.APP_TRACKER),
                app.getTracker(MyApplication.TrackerName.GLOBAL_TRACKER));
    }

    @Test
    public void bannerAdIsRequested() {
        // The AdView stub logs once per loadAd call, so this counts the banner requests made
        // during launch.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
    }
}
