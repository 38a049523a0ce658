/*
 * Stores the UI language code in SharedPreferences and applies it by wrapping a Context in the
 * saved locale. SUPPORTED_CODES, SHORT_LABELS and DISPLAY_NAMES are parallel arrays: index i
 * describes one language in all three, so their order and length must stay aligned.
 */
package com.alberel.zm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public class LanguageManager {

    private static final String PREFS_NAME = "language_prefs";
    private static final String KEY_LANGUAGE = "selected_language";

    public static final String LANG_ZH = "zh";
    public static final String LANG_EN = "en";
    public static final String LANG_JA = "ja";
    public static final String LANG_KO = "ko";
    public static final String LANG_FR = "fr";
    public static final String LANG_DE = "de";
    public static final String LANG_ES = "es";
    public static final String LANG_RU = "ru";

    public static final String[] SUPPORTED_CODES = {LANG_ZH, LANG_EN, LANG_JA, LANG_KO, LANG_FR, LANG_DE, LANG_ES, LANG_RU};
    public static final String[] SHORT_LABELS = {"中", "EN", "日", "한", "FR", "DE", "ES", "RU"};
    public static final String[] DISPLAY_NAMES = {"中文 (简体)", "English", "日本語", "한국어", "Français", "Deutsch", "Español", "Русский"};

    public static String getSavedLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to Chinese when nothing has been saved.
        return prefs.getString(KEY_LANGUAGE, LANG_ZH);
    }

    public static void setLanguage(Context context, String langCode) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Accepts any string unchecked; apply writes asynchronously, and the change takes effect
        // only for contexts wrapped afterwards.
        prefs.edit().putString(KEY_LANGUAGE, langCode).apply();
    }

    /**
     * Copies the current configuration so other settings are kept and only the locale changes;
     * Locale.setDefault also changes the process-wide default used by formatting.
     */
    public static Context wrap(Context context) {
        String lang = getSavedLanguage(context);
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Maps the saved code to its index in the parallel arrays, e.g. "fr" gives 4; an unknown code
     * falls back to 0.
     */
    public static int getShortLabelIndex(Context context) {
        String lang = getSavedLanguage(context);
        for (int i = 0; i < SUPPORTED_CODES.length; i++) {
            if (SUPPORTED_CODES[i].equals(lang)) return i;
        }
        return 0;
    }
}
