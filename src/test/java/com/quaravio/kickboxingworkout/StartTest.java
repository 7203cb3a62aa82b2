/*
 * Checks that launching the splash screen leads to the main screen with its six plan rows,
 * "Kickboxing 30 days" in row 1 and a zero total time, and that the splash screen then finishes.
 */
package com.quaravio.kickboxingworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravio.kickboxingworkout.activity.SplashActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensMainScreenWithPlanList() {
        SplashActivity splash = start(SplashActivity.class, null);
        MainActivity main = follow(splash, MainActivity.class);
        RecyclerView list = main.findViewById(R.id.rc_plan);
        // two titles, two 30-day plans and two level plans from assets/category_en.json
        assertEquals(6, list.getAdapter().getItemCount());
        // RecyclerView creates its child views only during layout, so without measure and layout
        // getChildAt(1) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Kickboxing 30 days",
                ((TextView) list.getChildAt(1).findViewById(R.id.txt_plan_name)).getText().toString());
        assertEquals("00:00:00", ((TextView) main.findViewById(R.id.txt_minute)).getText().toString());
        assertTrue(splash.isFinishing());
    }
}
