/*
 * Checks that ChangeLocalization.setLocale records the device language in MyPrefs on first use
 * only when the language is supported, and that a stored language is applied to the resource
 * configuration. Tests change the default locale, and it is put back after each test.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChangeLocalizationTest {
    /**
     * Read when the test instance is built, before any case changes the default.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    private String storedAfterFirstUse(String deviceLanguage) {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing makes each call a first use, and commit writes synchronously so setLocale reads
        // the emptied state.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        Locale.setDefault(new Locale(deviceLanguage));
        ChangeLocalization.setLocale(context);
        return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("language", "");
    }

    @Test
    public void storesOnlyTheThreeAppLanguagesOnFirstUse() {
        assertEquals("az", storedAfterFirstUse("az"));
        assertEquals("ru", storedAfterFirstUse("ru"));
        // An unsupported device language such as de stores nothing, so the default empty string is
        // returned.
        assertEquals("", storedAfterFirstUse("de"));
    }

    @Test
    public void appliesTheStoredLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("language", "ru").commit();
        ChangeLocalization.setLocale(context);
        assertEquals("ru", context.getResources().getConfiguration().locale.getLanguage());
    }
}
