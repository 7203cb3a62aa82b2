/*
 * Builds the shopping list screen. It takes the first product group for each of the two
 * loadProductGroups flags, puts them in a Bundle under STANDARD_PRODUCT and VEGETARIAN_PRODUCT,
 * and shows ShoppingListFragment with those arguments in layout_content. The up arrow finishes the
 * screen.
 */
package com.quaravio.kickboxingworkout.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import c.q.y;

import com.quaravio.kickboxingworkout.KickBoxingApplication;
import com.quaravio.kickboxingworkout.R;

import app.fragment.ShoppingListFragment;
import app.kickboxing.data.PlanRepository;
import app.kickboxing.data.PrefsStore;

import java.util.Locale;

/**
 * Hosts ShoppingListFragment with the standard and the vegetarian product group (each list file
 * holds one group).
 */
public class ShoppingListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.txt_shopping_list);
        PlanRepository repository = KickBoxingApplication.get(this).repository;
        Bundle args = new Bundle();
        // true selects the standard group and false the vegetarian one; DataTest expects one group
        // each, with ids 0 and 10. An empty result would fail at get(0).
        args.putParcelable("STANDARD_PRODUCT", repository.loadProductGroups(true).get(0));
        args.putParcelable("VEGETARIAN_PRODUCT", repository.loadProductGroups(false).get(0));
        ShoppingListFragment fragment = new ShoppingListFragment();
        fragment.setArguments(args);
        // replace rather than add: onCreate runs again after a configuration change, and replace
        // removes the restored fragment from the container instead of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // APP_LANGUAGE cut to two letters ("pt_BR" gives "pt"); shorter values use the device's
        String lang = new PrefsStore(newBase).getAppLanguage();
        super.attachBaseContext(y.a(newBase, lang.length() > 2 ? lang.substring(0, 2) : Locale.getDefault().getLanguage()));
    }
}
