/*
 * Wraps the app's default SharedPreferences, reading each setting under a fixed key with a
 * built-in default and writing through one shared editor that commits after every change. Weight
 * is stored in kilograms and height in centimetres, and the getters convert them to the chosen
 * display unit on read. Several methods are alternate names that delegate to another getter or
 * setter, so both names always reach the same key. Per-day and per-category values use keys built
 * by appending the index or id to a prefix.
 */
package app.kickboxing.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrefsStore {

    public SharedPreferences prefs;

    /**
     * One editor is shared by every setter, and each put is followed by commit, which writes
     * synchronously before the setter returns.
     */
    public SharedPreferences.Editor editor;

    public static PrefsStore instance;

    /**
     * Formats stored workout times as a two-digit day, the full month name and a four-digit year
     * in the device locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());

    public PrefsStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    /**
     * A premium member never sees ads, whatever IS_SHOW_ADS holds; for everyone else ads default
     * to on.
     */
    public boolean isShowAds() {
        if (prefs.getBoolean("PREMIUM_MEMBER", false)) {
            return false;
        }
        return prefs.getBoolean("IS_SHOW_ADS", true);
    }

    public boolean showAds() { return isShowAds(); }

    public boolean canShowAds() { return isShowAds(); }

    public boolean isKg(){
        return prefs.getBoolean("IS_KG", true);
    }

    public String getWeightUnit() {
        return isKg() ? "Kg" : "Lbs";
    }

    public void setKg(boolean isKg) {
        editor.putBoolean("IS_KG", isKg);
        editor.commit();
    }


    public int getHeightUnit() {
        return prefs.getInt("HEIGHT_UNIT", 0);
    }

    /**
     * Height is kept in centimetres with a default of 175; unit 1 divides by 30.48 to give feet
     * (about 5.74), and any unit other than 0 or 1 divides by 2.54 to give inches (about 68.9).
     */
    public float getHeight() {
        float cm = prefs.getFloat("CURRENT_HEIGHT", 175);
        if (getHeightUnit() == 0) {
            return cm;
        } else if (getHeightUnit() == 1) {
            return cm / 30.48f;
        } else
            return cm / 2.54f;
    }

    /**
     * Weight is kept in kilograms with a default of 65, and in pounds mode that default reads as
     * about 143.3.
     */
    public float getWeight() {
        float kg = prefs.getFloat("CURRENT_WEIGHT", 65);
        if (isKg()) {
            return kg;
        } else {
            return kg * 2.20462f;
        }
    }

    /**
     * Returns the kilogram value as stored, ignoring the unit setting.
     */
    public float getStoredWeight() {
        return prefs.getFloat("CURRENT_WEIGHT", 65);
    }

    public void setHeightUnit(int cmUnit) {
        editor.putInt("HEIGHT_UNIT", cmUnit);
        editor.commit();
    }

    public int getOpenCount() {
        return prefs.getInt("OPEN_COUNT", 0);
    }

    public boolean isSplashOk() {
        return prefs.getBoolean("OK_SPLASH", true);
    }

    public boolean shouldLoadAds() { return isSplashOk(); }

    public boolean shouldShowRate() {
        return prefs.getBoolean("IS_SHOW_RATE", false);
    }

    public boolean canAskForRating() { return shouldShowRate(); }

    public void setShowRate(boolean isShow) {
        editor.putBoolean("IS_SHOW_RATE", isShow);
        editor.commit();
    }


    public boolean isMusicOn() {
        return prefs.getBoolean("MUSIC_ON", true);
    }

    public boolean isSoundEnabled() { return isMusicOn(); }

    public boolean isVoiceOn() {
        return prefs.getBoolean("VOICE_ON", true);
    }


    public boolean isDietDone(int dayIndex) {
        return prefs.getBoolean("IS_DONE_DIET" + dayIndex, false);
    }

    public void setDietDone(int dayIndex, boolean isDone) {
        editor.putBoolean("IS_DONE_DIET" + dayIndex, isDone);
        editor.commit();

    }

    public boolean isShoppingDone(int dayIndex) {
        return prefs.getBoolean("SHOPPING_OK_" + dayIndex, false);
    }

    public boolean isStandardDiet() {
        return prefs.getBoolean("STANDARD_DIET", true);
    }

    public boolean isSyncGoogleFit() {
        return prefs.getBoolean("SYNC_GOOGLE_FIT", false);
    }

    public boolean isGoogleFitEnabled() { return isSyncGoogleFit(); }

    /**
     * The empty default makes PlanRepository fall back to the device language.
     */
    public String getAppLanguage() {
        return prefs.getString("APP_LANGUAGE", "");
    }


    public int getPlanProgress(int categoryId) {
        return prefs.getInt("PLAN_PROGRESS_" + categoryId, 0);
    }

    public void setPlanProgress(int categoryId, int progress) {
        editor.putInt("PLAN_PROGRESS_" + categoryId, progress);
        editor.commit();
    }

    // The plan's progress under the other names its callers use.
    public void setWorkoutCount(int categoryId, int progress) { setPlanProgress(categoryId, progress); }

    public int getSavedDayWorkout(int categoryId) { return getPlanProgress(categoryId); }

    public void saveDayWorkout(int categoryId, int progress) { setPlanProgress(categoryId, progress); }

    /**
     * Finished workouts, raised by addCompletedCount when a workout finishes.
     */
    public int getCompletedCount() {
        return prefs.getInt("COMPLETED_COUNT", 0);
    }

    /**
     * Reads the current count and writes it back plus one, starting from 0 when nothing is stored.
     */
    public void addCompletedCount() {
        editor.putInt("COMPLETED_COUNT", getCompletedCount() + 1);
        editor.commit();
    }

    public int getCurrentDayWorkout() {
        return prefs.getInt("CURRENT_DAY_WORKOUT",1);
    }

    /**
     * REST is stored as text with a default of 20, and one is added, so the default gives 21; text
     * that is not a whole number throws NumberFormatException.
     */
    public int getRestSeconds() {
        String rest = prefs.getString("REST","20");
        return Integer.valueOf(rest) + 1;
    }

    /**
     * The stored value is a millisecond timestamp kept as text, and an empty value yields an empty
     * string rather than a date.
     */
    public String getLastWorkoutDate(int categoryId) {
        String lastWorkout = prefs.getString("LAST_WORKOUT_" + categoryId, "");
        if (!lastWorkout.isEmpty()) {
            return dateFormat.format(new Date(Long.valueOf(lastWorkout)));
        }
        return "";

    }

    public void setStandardDiet(boolean isStandard) {
        editor.putBoolean("STANDARD_DIET", isStandard);
        editor.commit();
    }

    public void setSyncGoogleFit(boolean syncGoogleFit) {
        editor.putBoolean("SYNC_GOOGLE_FIT", syncGoogleFit);
        editor.commit();
    }

    public void setGoogleFitEnabled(boolean enabled) { setSyncGoogleFit(enabled); }

}
