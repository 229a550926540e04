/*
 * Resolves the app's launcher intent through the package manager and starts the activity it names.
 * It checks that this is the main screen, with a categories tab, a search tab and content in both
 * pages.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppTestHost.setUp();
    }

    @Test
    public void launcherStartsMainActivityWithBothTabs() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one launcher activity must be declared. Its package and class are then set on
        // the intent so that this activity starts.
        assertEquals(1, found.size());
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        MainActivity activity = AppTestHost.start(launcher);

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Kateqoriyalar", tabs.getTabAt(0).getText().toString());
        assertEquals("Axtarış", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        List<String> texts = AppTestHost.texts(pager);
        // Category names found among the pager's texts show that the first page was inflated, and
        // the keyword field shows the search page was too.
        assertTrue(texts.toString(), texts.contains("İT") && texts.contains("Ev işçiləri"));
        assertTrue(activity.findViewById(R.id.searched_keyword) != null);
    }
}
