/*
 * Settings screen built from a preference XML. The voice language, rest and app language lists
 * show their chosen entry as the summary. Preference clicks and value changes are turned into
 * Intents or into calls on the host's Listener, and the host must implement Listener or attach
 * fails. Click handlers are set once in onCreate. Value changes are handled only while the change
 * listener is registered, which is between onResume and onPause.
 */
package app.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quaravio.kickboxingworkout.R;
import com.quaravio.kickboxingworkout.activity.PrivacyPolicyActivity;

public class SettingsFragment extends PreferenceFragment implements
        Preference.OnPreferenceClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {
    public Listener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_preference);
        getActivity().setTitle(R.string.txt_action_settings);

        // The summary shows the entry label for the stored value, not the raw value.
        // findPreference must find this key in the XML, or the cast result is null and setSummary
        // throws.
        ListPreference voiceLanguagePref = (ListPreference) findPreference("VOICE_LANGUAGE");
        voiceLanguagePref.setSummary(voiceLanguagePref.getEntry());

        ListPreference restPref = (ListPreference) findPreference("REST");
        restPref.setSummary(restPref.getEntry());

        ListPreference appLangPref = (ListPreference) findPreference("APP_LANGUAGE");
        appLangPref.setSummary(appLangPref.getEntry());

        // Each key handled in onPreferenceClick is registered here. A key missing from the XML
        // makes findPreference return null, and that line throws.
        findPreference("RATE").setOnPreferenceClickListener(this);
        findPreference("FEEDBACK").setOnPreferenceClickListener(this);
        findPreference("SHARE").setOnPreferenceClickListener(this);
        findPreference("TTS_ENGINE").setOnPreferenceClickListener(this);
        findPreference("PRIVACY_POLICY").setOnPreferenceClickListener(this);
        findPreference("TTS_INSTALL_VOICE").setOnPreferenceClickListener(this);
        findPreference("SYNC_GOOGLE_FIT").setOnPreferenceClickListener(this);

        Preference version = findPreference("VERSION_APP");
        // The version title is fixed text and is not read from the installed package.
        version.setTitle("Version App: 1.5");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView can be null. When a view exists, the divider lines of the preference list are
        // removed.
        View view = getView();
        if (view != null) {
            ((ListView) view.findViewById(android.R.id.list)).setDivider(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super may return null, which is passed through unchanged. Otherwise the preference list
        // gets a white background.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            view.setBackgroundColor(getResources().getColor(android.R.color.white));
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement Listener fails at attach time with a RuntimeException.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister call in onPause, so value changes are handled
        // only while the fragment is resumed.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys not listed here are ignored. Summaries are refreshed before the listener is called,
        // and for voice language the listener gets the newly stored list value.
        switch (key) {
            case "VOICE_LANGUAGE":
                ListPreference voiceLanguagePref = (ListPreference) findPreference("VOICE_LANGUAGE");
                voiceLanguagePref.setSummary(voiceLanguagePref.getEntry());
                if (null != listener) {
                    listener.onVoiceLanguageChanged(voiceLanguagePref.getValue());
                }
                break;
            // Sync is requested whenever this key's stored value changes, whatever that value now
            // is.
            case "SYNC_GOOGLE_FIT":
                if (null != listener) {
                    listener.onSyncRequested();
                }
                break;
            case "REST":
                ListPreference restPref = (ListPreference) findPreference("REST");
                restPref.setSummary(restPref.getEntry());
                break;
            case "APP_LANGUAGE":
                ListPreference appLangPref = (ListPreference) findPreference("APP_LANGUAGE");
                appLangPref.setSummary(appLangPref.getEntry());
                if (null != listener) {
                    listener.onAppLanguageChanged();
                }
                break;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The method returns false for every key, which reports the click as unhandled, so the
        // preference's default behaviour, such as toggling a value or opening a list, still
        // happens.
        String key = preference.getKey();
        switch (key) {
            case "RATE":
                if (null != listener) {
                    listener.onRateRequested();
                }
                break;
            case "FEEDBACK":
                // Feedback opens a chooser for a mailto: address with a prefilled subject and an
                // empty body.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto: support@mail.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[Feedback] Kickboing Workout");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Send Email"));
                break;
            case "SHARE":
                try {
                    // Share sends plain text holding the store page link built from this app's
                    // package name. Any exception from starting the chooser is printed and
                    // otherwise ignored.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                    startActivity(Intent.createChooser(intent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "TTS_ENGINE":
                try {
                    Intent intent = new Intent();
                    // Opens the system TTS settings screen through its action string. If starting
                    // it throws, the exception is caught and printed.
                    intent.setAction("com.android.settings.TTS_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "TTS_INSTALL_VOICE":
                // The install-voice-data action is limited to one TTS package. When no activity
                // there handles it, ActivityNotFoundException is logged and nothing else happens.
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setPackage("com.google.android.tts");

                try {
                    startActivity(installIntent);
                } catch (ActivityNotFoundException ex) {
                    Log.e("HAHA", "Failed to install TTS data, no acitivty found for " + installIntent + ")");
                }
                break;
            case "PRIVACY_POLICY":
                Intent privacyIntent = new Intent(getActivity(), PrivacyPolicyActivity.class);
                startActivity(privacyIntent);
                break;
            // A click on this key does nothing here, because its work is triggered from
            // onSharedPreferenceChanged.
            case "SYNC_GOOGLE_FIT":
                break;
        }
        return false;
    }

    /**
     * onVoiceLanguageChanged receives the new list value. The other callbacks carry no data.
     */
    public interface Listener {
        void onVoiceLanguageChanged(String value);

        void onSyncRequested();

        void onRateRequested();

        void onAppLanguageChanged();
    }
}
