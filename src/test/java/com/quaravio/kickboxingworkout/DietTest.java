/*
 * Robolectric tests of the 30-day meal plan: the day grid reached from the main screen, one day's
 * meals, the reset offered once all thirty days are done, and the shopping list with its two
 * diets. Done days and the diet choice are written through PrefsStore before a screen starts, and
 * the asserts read them back from the views. Each test moves between screens with follow. It then
 * lays out the RecyclerViews by hand so their rows exist as children to inspect.
 */
package com.quaravio.kickboxingworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravio.kickboxingworkout.activity.DietActivity;
import com.quaravio.kickboxingworkout.activity.MealDetailActivity;
import com.quaravio.kickboxingworkout.activity.ShoppingListActivity;
import com.quaravio.kickboxingworkout.activity.SplashActivity;

import app.kickboxing.data.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class DietTest extends AppTestBase {

    /**
     * Reaches MainActivity through the splash screen, the way a launch does, rather than starting
     * it directly.
     */
    static MainActivity main() {
        return follow(start(SplashActivity.class, null), MainActivity.class);
    }

    /**
     * A RecyclerView under Robolectric creates no rows until it is measured and laid out. At 1080
     * by 1920 the rows these tests index, up to child 12, are present. getChildAt counts from the
     * first row on screen.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Marks days 1 through count as done; a count of 0 marks none. It must run before the grid
     * starts for the grid to show them.
     */
    static void doneDays(int count) {
        PrefsStore prefs = prefs();
        for (int day = 1; day <= count; day++) prefs.setDietDone(day, true);
    }

    @Test
    public void drawerAndMealPlanRowOpenTheGridWithDaysLeft() {
        // With 12 of 30 days done, child 11 is Day 12 with its tick shown and child 12 (Day 13)
        // has it hidden. The bar reads 12 and 30 - 12 = 18 days are left. No dialog appears
        // because the plan is not finished.
        doneDays(12);
        MainActivity main = main();
        main.findViewById(R.id.ln_meal_plan).performClick();
        DietActivity diet = follow(main, DietActivity.class);
        RecyclerView grid = laidOut(diet.findViewById(R.id.rc_diet));
        assertEquals(30, grid.getAdapter().getItemCount());
        assertEquals("Day 12", text(grid.getChildAt(11), R.id.txt_diet_day));
        assertEquals(View.VISIBLE, grid.getChildAt(11).findViewById(R.id.img_diet_done).getVisibility());
        assertEquals(View.INVISIBLE, grid.getChildAt(12).findViewById(R.id.img_diet_done).getVisibility());
        assertEquals(12, ((ProgressBar) diet.findViewById(R.id.plan_progressBar)).getProgress());
        assertEquals("18 days left", text(diet.getWindow().getDecorView(), R.id.txt_plan_progress));
        assertNull(ShadowDialog.getLatestDialog());

        // The drawer's diet item must open the same grid as the meal plan row.
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_diet));
        follow(main, DietActivity.class);
    }

    @Test
    public void dayCellShowsItsMealsAndIsDoneBackOnTheGrid() {
        // Built with a controller rather than start, so the test can later drive this grid's own
        // pause, stop and restart.
        ActivityController<DietActivity> grid = Robolectric.buildActivity(DietActivity.class).setup();
        DietActivity diet = grid.get();
        // Child 2 is Day 3; the click goes to its rl_diet container, not the cell root.
        laidOut(diet.findViewById(R.id.rc_diet)).getChildAt(2).findViewById(R.id.rl_diet).performClick();
        MealDetailActivity detail = follow(diet, MealDetailActivity.class);
        assertEquals("Day 3", detail.getTitle().toString());
        LinearLayout meals = detail.findViewById(R.id.layout_meals);
        // Every day lists four meals in this fixed order, and Day 3's breakfast recipe is checked
        // for the standard diet.
        assertEquals(4, meals.getChildCount());
        String[] names = {"Breakfast", "Snack", "Lunch", "Dinner"};
        for (int i = 0; i < 4; i++) assertEquals(names[i], text(meals.getChildAt(i), R.id.txt_meal_name));
        assertEquals("Yogurt with honey", text(meals.getChildAt(0), R.id.txt_recipes));

        // back: the grid restarts itself and reads the done days again
        grid.pause().stop().restart();
        // The restart finishes this instance and opens a new DietActivity, which is followed. Only
        // opening Day 3's detail has marked it done, while Day 2 stays undone, so 30 - 1 = 29 days
        // are left.
        assertTrue(diet.isFinishing());
        DietActivity again = follow(diet, DietActivity.class);
        RecyclerView cells = laidOut(again.findViewById(R.id.rc_diet));
        assertEquals(View.VISIBLE, cells.getChildAt(2).findViewById(R.id.img_diet_done).getVisibility());
        assertEquals(View.INVISIBLE, cells.getChildAt(1).findViewById(R.id.img_diet_done).getVisibility());
        assertEquals("29 days left", text(again.getWindow().getDecorView(), R.id.txt_plan_progress));

        // the vegetarian diet's day 3
        prefs().setStandardDiet(false);
        // The detail is started directly with DAY 3 after the diet flag is cleared. Its first
        // recipe now comes from the vegetarian plan.
        detail = start(MealDetailActivity.class, new Intent(diet, MealDetailActivity.class).putExtra("DAY", 3));
        assertEquals("Fruit smoothie", text(((LinearLayout) detail.findViewById(R.id.layout_meals))
                .getChildAt(0), R.id.txt_recipes));
    }

    @Test
    public void allThirtyDoneOffersTheResetThatClearsThem() {
        // All thirty days done: the grid shows 0 days left and puts up the reset dialog as soon as
        // it starts.
        doneDays(30);
        DietActivity diet = start(DietActivity.class, null);
        assertEquals("0 days left", text(diet.getWindow().getDecorView(), R.id.txt_plan_progress));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button declines the reset and leaves every day done; day 30 stands in for
        // all of them.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(prefs().isDietDone(30));

        // A fresh start offers the reset again. After the positive button and an idle for queued
        // work, all thirty days are undone, and the grid finishes and reopens with 30 days left.
        diet = start(DietActivity.class, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        for (int day = 1; day <= 30; day++) assertFalse(prefs().isDietDone(day));
        assertTrue(diet.isFinishing());
        DietActivity again = follow(diet, DietActivity.class);
        assertEquals("30 days left", text(again.getWindow().getDecorView(), R.id.txt_plan_progress));
    }

    @Test
    public void shoppingListSwitchesDietsAndKeepsChecks() {
        // The standard diet is in effect, with seven products and Salmon as the seventh row.
        DietActivity diet = start(DietActivity.class, null);
        diet.findViewById(R.id.btn_shopping_list).performClick();
        ShoppingListActivity shop = follow(diet, ShoppingListActivity.class);
        RecyclerView products = laidOut(shop.findViewById(R.id.lv_products));
        assertEquals(7, products.getAdapter().getItemCount());
        CheckBox salmon = (CheckBox) products.getChildAt(6);
        assertEquals("Salmon", salmon.getText().toString());
        // The click both checks the box and records the check under the standard list.
        salmon.performClick();
        assertTrue(salmon.isChecked());

        // Choosing vegetarian stores the flag and rebinds the same RecyclerView, so it is laid out
        // again before its seventh row is read.
        shop.findViewById(R.id.rb_vegetarian).performClick();
        assertFalse(prefs().isStandardDiet());
        CheckBox spinach = (CheckBox) laidOut(products).getChildAt(6);
        assertEquals("Spinach", spinach.getText().toString());
        // the vegetarian list's checks are kept apart from the standard one's
        assertFalse(spinach.isChecked());

        // shown again: the vegetarian list, then the standard one with its check
        shop = start(ShoppingListActivity.class, null);
        // A new screen restores the stored vegetarian choice. Switching back shows Salmon still
        // checked, which proves each diet keeps its own checks across screens. A further click
        // clears the check.
        assertTrue(((RadioButton) shop.findViewById(R.id.rb_vegetarian)).isChecked());
        products = laidOut(shop.findViewById(R.id.lv_products));
        assertEquals("Spinach", ((CheckBox) products.getChildAt(6)).getText().toString());
        shop.findViewById(R.id.rb_standard).performClick();
        assertTrue(prefs().isStandardDiet());
        salmon = (CheckBox) laidOut(products).getChildAt(6);
        assertEquals("Salmon", salmon.getText().toString());
        assertTrue(salmon.isChecked());
        salmon.performClick();
        assertFalse(salmon.isChecked());
    }
}
