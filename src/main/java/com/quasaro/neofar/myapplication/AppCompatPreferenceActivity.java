package com.quasaro.neofar.myapplication;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An AppCompat activity, with toolbar support, that hosts the framework's PreferenceFragment.
 */
public abstract class AppCompatPreferenceActivity extends AppCompatActivity {
}
