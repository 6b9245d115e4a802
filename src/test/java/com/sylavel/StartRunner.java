/*
 * print reads the same result list and no-results text that the tests check, so each printout
 * follows the list's visibility and adapter contents after the latest setText.
 */
package com.sylavel;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start, not a test: launches MainActivity as Android would and prints what the screen shows,
 * then types each query of -Dqueries (comma-separated) and prints the screen again.
 * Run it with: mvn test -Dtest=StartRunner -Dqueries=apple,zzz
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView search = activity.findViewById(R.id.search);
        // A tap focuses the search box on a device; Enter needs the focus to close the keyboard.
        Shadows.shadowOf(activity).setCurrentFocus(search);
        print(activity);
        // With no property the default empty string splits into one empty item, and doubled commas
        // give empty items; both are skipped.
        for (String query : System.getProperty("queries", "").split(",")) {
            if (!query.isEmpty()) {
                // A typed \n becomes a real newline, letting a query exercise the Enter handling.
                search.setText(query.replace("\\n", "\n"));
                System.out.println("> " + query);
                print(activity);
            }
        }
    }

    private static void print(MainActivity activity) {
        ListView list = activity.findViewById(R.id.results_list_view);
        // An invisible list means the search found nothing, so the no-results text is printed
        // instead of rows.
        if (list.getVisibility() != View.VISIBLE) {
            System.out.println(((TextView) activity.findViewById(R.id.no_results)).getText());
            return;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Food food = (Food) list.getAdapter().getItem(i);
            System.out.println(food.getName() + "\t" + food.getFriendlyLabel());
        }
    }
}
