/*
 * Builds the app's content lists (workout categories, plans, exercises, diet product groups and
 * diet days) by reading JSON from bundled assets, or for plans from a saved copy in app storage,
 * and mapping each entry into model objects. Each loader picks a localized file name from the
 * stored app language or the device language, checks it with assetExists and falls back to the
 * English file, then reads it with loadJsonFromAsset. Exercise, product and diet files pass
 * through the decryptor before parsing, while category and plan files are parsed as read.
 * PrefsStore supplies the language, the diet choice and the per-category progress and dates. A
 * JSONException stops a loader, which then returns whatever it had built so far.
 */
package app.kickboxing.data;

import android.content.Context;
import android.content.res.AssetManager;

import com.quaravio.kickboxingworkout.R;

import app.kickboxing.model.CategoryItem;
import app.kickboxing.model.DietDay;
import app.kickboxing.model.ExerciseItem;
import app.kickboxing.model.Meal;
import app.kickboxing.model.ProductGroup;
import app.kickboxing.model.WorkoutPlan;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanRepository {

    public static PlanRepository instance;

    public Context context;
    public PrefsStore prefsStore;

    /**
     * String resource ids for meal names, picked by a meal's position within a day in loadDiets.
     */
    public Integer[] mealNameIds = {R.string.txt_breakfast, R.string.txt_snack, R.string.txt_lunch, R.string.txt_dinner};

    /**
     * Built once in the constructor from the given string and used on the exercise, product and
     * diet assets before they are parsed.
     */
    public AssetDecryptor decryptor;

    public PlanRepository(Context context, String s) {
        this.context = context;
        prefsStore = new PrefsStore(context);
        decryptor = new AssetDecryptor("ASSET_PASSWORD", s);
    }


    public List<CategoryItem> loadCategories() {
        List<CategoryItem> categoryItems = new ArrayList<>();
        try {
            String appLang = prefsStore.getAppLanguage();

            String categoryFile;

            // Uses the first two letters of a stored language longer than two characters, so en_US
            // gives category_en.json; a value of two letters or fewer, including the empty
            // default, uses the device language instead.
            if (appLang.length() > 2) {
                categoryFile = "category_" + appLang.substring(0, 2) + ".json";
            } else {
                categoryFile = "category_" + Locale.getDefault().getLanguage().toLowerCase() + ".json";
            }

            String json;
            // A language without its own file falls back to English, so the English asset has to
            // be present for the list to load.
            if (!assetExists(categoryFile)) {
                categoryFile = "category_en.json";
            }
            json = loadJsonFromAsset(categoryFile);

            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                CategoryItem item = new CategoryItem();
                item.type = jsonObject.getInt("type");
                item.name = jsonObject.getString("name");
                // Only entries with a nonzero type carry id, level, plan, image, total and lock;
                // type 0 entries keep just type and name, and a missing key on a nonzero entry
                // throws JSONException and ends the loop.
                if (item.type != 0) {
                    item.id = jsonObject.getInt("id");
                    item.level = jsonObject.getInt("level");
                    item.plan = jsonObject.getString("plan");
                    item.image = jsonObject.getString("image");
                    item.total = jsonObject.getInt("total");
                    item.lock = jsonObject.getInt("lock");

                    // Date and progress come from preferences keyed by the category id, not from
                    // the asset, so they reflect what was saved on this device.
                    item.lastWorkoutDate = prefsStore.getLastWorkoutDate(item.id);
                    item.progress = prefsStore.getPlanProgress(item.id);
                }
                categoryItems.add(item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categoryItems;
    }

    /**
     * planJson is a file name looked up both in app-private storage and under the plan asset
     * folder; each array entry becomes a WorkoutPlan whose steps pair an action id with a time.
     */
    public List<WorkoutPlan> loadWorkoutPlans(String planJson) {
        List<WorkoutPlan> plans = new ArrayList<>();
        try {
            boolean exists = false;
            try {
                // openFileInput throws FileNotFoundException, which is an IOException, when no
                // saved copy exists, and that leaves exists false.
                FileInputStream fis = context.openFileInput(planJson);
                if (fis != null) {
                    fis.close();
                    exists = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            JSONArray jsonArray;
            // A saved copy of the plan is used only from version 3 on; otherwise the bundled asset
            if (exists && prefsStore.prefs.getInt("VERSION_" + planJson, 0) >= 3) {
                String text = null;
                try {
                    FileInputStream fis = context.openFileInput(planJson);
                    // Reads the whole saved file in one call sized by available() and decodes it
                    // as UTF-8.
                    int size = fis.available();
                    byte[] buffer = new byte[size];
                    fis.read(buffer);
                    fis.close();
                    text = new String(buffer, "UTF-8");

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                jsonArray = new JSONArray(text);
            } else {
                String assetJson = loadJsonFromAsset("plan/" + planJson);
                jsonArray = new JSONArray(assetJson);

            }


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                WorkoutPlan plan = new WorkoutPlan();
                plan.name = object.getString("name");

                JSONArray jsonExercises = object.getJSONArray("exercises");
                for (int j = 0; j < jsonExercises.length(); j++) {
                    JSONObject jsonExercise = jsonExercises.getJSONObject(j);
                    int actionId = jsonExercise.getInt("actionId");
                    int time = jsonExercise.getInt("time");

                    WorkoutPlan.SectionStep sectionStep = new WorkoutPlan.SectionStep(actionId, time);
                    // Each step takes the plan's current stepCounter and advances it, so step ids
                    // follow the order in which the exercises are listed.
                    sectionStep.id = plan.stepCounter++;
                    plan.steps.add(sectionStep);
                }

                plans.add(plan);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return plans;

    }


    /**
     * Builds the exercise catalogue from the localized all_exercise_m file, using the same
     * language choice and English fallback as loadCategories.
     */
    public List<ExerciseItem> loadExercises() {
        List<ExerciseItem> units = new ArrayList<>();
        try {

            String appLang = prefsStore.getAppLanguage();

            String unitFile = "plan/all_exercise_m_";

            if (appLang.length() > 2) {
                unitFile += appLang.substring(0, 2) + ".json";
            } else {
                unitFile += Locale.getDefault().getLanguage().toLowerCase() + ".json";
            }
            String json;
            if (!assetExists(unitFile)) {
                unitFile = "plan/all_exercise_m_en.json";
            }

            json = loadJsonFromAsset(unitFile);
            // Passed through the decryptor before parsing, unlike the category and plan files.
            json = decryptor.decrypt(json);
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                ExerciseItem item = new ExerciseItem();
                item.name = jsonObject.getString("name");
                item.video = jsonObject.getString("video");
                item.unit = jsonObject.getString("unit");
                item.time = jsonObject.getInt("time");
                item.level = jsonObject.getInt("level");
                item.type = jsonObject.getString("type");
                item.url = jsonObject.getString("url");
                item.premium = jsonObject.getInt("premium");
                // index is the entry's position in the file, which also matches its position in
                // the returned list.
                item.index = i;
                item.descriptions = jsonObject.getString("descriptions");


                units.add(item);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return units;

    }

    /**
     * isStandard picks the standard or the vegetarian product list, and the two number their
     * groups and products from 0 and from 10.
     */
    public List<ProductGroup> loadProductGroups(boolean isStandard) {
        List<ProductGroup> productGroups = new ArrayList<>();

        String appLang = prefsStore.getAppLanguage();

        String productGroupFile;
        int id = 0;

        String json;
        if (isStandard) {
            id = 0;

            productGroupFile = "diet/product_list_standard_";

            if (appLang.length() > 2) {
                productGroupFile += appLang.substring(0, 2) + ".json";
            } else {
                productGroupFile += Locale.getDefault().getLanguage().toLowerCase() + ".json";
            }

            if (!assetExists(productGroupFile)) {
                productGroupFile = "diet/product_list_standard_en.json";
            }
            json = loadJsonFromAsset(productGroupFile);
        } else {
            id = 10;

            productGroupFile = "diet/product_list_vegetarian_";

            if (appLang.length() > 2) {
                productGroupFile += appLang.substring(0, 2) + ".json";
            } else {
                productGroupFile += Locale.getDefault().getLanguage().toLowerCase() + ".json";
            }

            if (!assetExists(productGroupFile)) {
                productGroupFile = "diet/product_list_vegetarian_en.json";
            }
            json = loadJsonFromAsset(productGroupFile);
        }


        JSONArray array = null;
        try {
            // Decrypting and parsing both happen inside the try, so a JSONException returns the
            // groups built up to that point.
            json = decryptor.decrypt(json);
            array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                JSONArray jsonArray = jsonObject.getJSONArray("products");
                ProductGroup productGroup = new ProductGroup();

                // ids run on across groups: one for the group, one for each product
                productGroup.id = id++;
                // Each product advances the id after the group's own slot. A group of three
                // starting at 0 has id 0 and products 1 to 3, and the next group starts at 4.
                for (int j = 0; j < jsonArray.length(); j++) {
                    productGroup.items.add(jsonArray.getString(j));
                    id++;
                }

                productGroups.add(productGroup);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return productGroups;
    }

    /**
     * Opens the asset only to learn whether it exists and closes it at once; AssetManager.open
     * throws IOException for a missing file, which makes the result false.
     */
    public final boolean assetExists(String unitFile) {


        InputStream inputStream = null;
        AssetManager assetManager = context.getResources().getAssets();
        try {
            inputStream = assetManager.open(unitFile);
            if (inputStream != null) {
                inputStream.close();
                return true;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the asset whole into a buffer sized by available() and decodes it as UTF-8; on
     * IOException it prints the trace and returns null, which callers pass straight on to
     * decryption or parsing.
     */
    public final String loadJsonFromAsset(String path) {
        try {
            InputStream inputStream = context.getAssets().open(path);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the day-by-day diet from the standard or vegetarian file chosen by the stored diet
     * preference, using the same language choice and English fallback as the other loaders.
     */
    public List<DietDay> loadDiets() {
        List<DietDay> dietDays = new ArrayList<>();

        try {
            String appLang = prefsStore.getAppLanguage();

            String dietFile;
            if (prefsStore.isStandardDiet()) {
                dietFile = "diet/diet_standard_";
                if (appLang.length() > 2) {
                    dietFile += appLang.substring(0, 2) +".json";
                } else {
                    dietFile += Locale.getDefault().getLanguage().toLowerCase() +".json";
                }

                if (!assetExists(dietFile)) {
                    dietFile = "diet/diet_standard_en.json";
                }
            } else {
                dietFile = "diet/diet_vegetarian_";
                if (appLang.length() > 2) {
                    dietFile += appLang.substring(0, 2) +".json";
                } else {
                    dietFile += Locale.getDefault().getLanguage().toLowerCase() +".json";
                }

                if (!assetExists(dietFile)) {
                    dietFile = "diet/diet_vegetarian_en.json";
                }
            }


            String json = loadJsonFromAsset(dietFile);
            json = decryptor.decrypt(json);
            JSONArray dietsArray = new JSONArray(json);
            for (int i = 0; i < dietsArray.length(); i++) {
                JSONObject dietObject = dietsArray.getJSONObject(i);
                DietDay dietDay = new DietDay();
                // Day titles come from a format resource filled with the one-based position, so
                // the first entry becomes day 1.
                dietDay.title = String.format(context.getString(R.string.txt_day_num), (i + 1));

                JSONArray mealArray = dietObject.getJSONArray("meals");
                for (int j = 0; j < mealArray.length(); j++) {
                    JSONObject mealObject = mealArray.getJSONObject(j);
                    Meal meal = new Meal();
                    // The j-th meal takes the j-th name from mealNameIds, so each day has to list
                    // its meals in breakfast, snack, lunch, dinner order and hold no more than
                    // four of them.
                    meal.name = context.getString(mealNameIds[j]);
                    JSONArray recipeArray = mealObject.getJSONArray("recipes");
                    for (int k = 0; k < recipeArray.length(); k++) {
                        String recipe = recipeArray.getString(k);
                        meal.recipes.add(recipe);
                    }

                    dietDay.meals.add(meal);
                }

                dietDays.add(dietDay);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dietDays;
    }




}
