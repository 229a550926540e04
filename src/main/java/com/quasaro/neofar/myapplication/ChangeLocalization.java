/*
 * Applies the app's saved language to a context's resources, choosing and storing one from the
 * device language the first time. setLocale reads the "language" key from the private "MyPrefs"
 * store; when it is unset and the device language is az, en or ru, that code is saved and used.
 * The chosen locale is then written into the resource configuration, so callers run it before
 * inflating views.
 */
package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class ChangeLocalization {

    private static SharedPreferences sharedPref;

    public static void setLocale(Context context) {

        sharedPref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String languageToLoad = sharedPref.getString("language", "");
        Locale locale = new Locale(languageToLoad);

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        String lang = Locale.getDefault().getLanguage();

        SharedPreferences.Editor editor;

        // For any other device language nothing is stored, so this check runs again on every call.
        if (languageToLoad.isEmpty()) {

            sharedPref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            editor = sharedPref.edit();

            if (Locale.getDefault().getLanguage().equals("az")) {
                locale = new Locale("az");
                editor.putString("language", "az");
                editor.apply();
            } else if (Locale.getDefault().getLanguage().equals("en")) {
                locale = new Locale("en");
                editor.putString("language", "en");
                editor.apply();
            } else if (Locale.getDefault().getLanguage().equals("ru")) {
                locale = new Locale("ru");
                editor.putString("language", "ru");
                editor.apply();
            }

        }

        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }
}
