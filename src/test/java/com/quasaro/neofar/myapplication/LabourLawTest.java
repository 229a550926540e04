/*
 * Follows the labour-law path from the main screen's drawer to one chapter's article list. It
 * checks sharing and saving of articles, then the list of saved articles reached from settings,
 * including deletion. Every test goes through openChapter, which expands the first section and
 * clicks its second chapter.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LabourLawTest {

    @Before
    public void setUp() {
        AppTestHost.setUp();
    }

    /** Drawer > law > the first section > its second chapter: the articles of chapter 2. */
    private MaddeList openChapter() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.law, 0);
        LaborLaw law = AppTestHost.startNext(main, LaborLaw.class);
        ExpandableListView sections = law.findViewById(R.id.elvMain);
        assertEquals(3, sections.getExpandableListAdapter().getGroupCount());
        sections.expandGroup(0);
        // With group 0 expanded, flat position 0 is the section header and 1 and 2 are its
        // chapters, so position 2 is the second chapter.
        View chapter = sections.getAdapter().getView(2, null, sections);
        assertEquals("2-ci fəsil. Əmək münasibətlərinin subyektləri", ((TextView) chapter.findViewById(android.R.id.text1)).getText().toString());
        // Passing the flat position and id makes the list run its child-click handling as a tap
        // would.
        sections.performItemClick(chapter, 2, sections.getAdapter().getItemId(2));
        return AppTestHost.startNext(law, MaddeList.class);
    }

    @Test
    public void aChapterOpensItsArticles() {
        ListView articles = openChapter().findViewById(R.id.listview);
        assertEquals(Arrays.asList("Maddə 3. İşçi", "Maddə 4. İşəgötürən"), AppTestHost.column(articles, R.id.madde_name));
    }

    @Test
    public void anArticleIsSharedAndSavedOnce() {
        MaddeList chapter = openChapter();
        ListView articles = chapter.findViewById(R.id.listview);
        AppTestHost.row(articles, 0).findViewById(R.id.share).performClick();
        // The shared text is the article name, a blank line and then the article body.
        assertTrue(AppTestHost.sharedText(chapter).startsWith("Maddə 3. İşçi\n\nİşçi işəgötürənlə"));

        AppTestHost.row(articles, 0).findViewById(R.id.save).performClick();
        // Confirming the dialog stores the article. Resetting forgets that dialog, so the next
        // check can tell that no new dialog opened.
        AppTestHost.clickPositive(ShadowDialog.getLatestDialog());
        ShadowDialog.reset();
        AppTestHost.row(articles, 0).findViewById(R.id.save).performClick();
        // A second save of the same article opens no dialog and shows the already-saved toast
        // instead.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("Bu maddə artıq saxlanılıb", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedArticlesAreListedSharedAndDeleted() {
        ListView articles = openChapter().findViewById(R.id.listview);
        for (int i = 0; i < 2; i++) {
            // Saves both articles of the chapter, confirming each dialog.
            AppTestHost.row(articles, i).findViewById(R.id.save).performClick();
            AppTestHost.clickPositive(ShadowDialog.getLatestDialog());
        }
        SavedMaddeList saved = AppTestHost.startNext(AppTestHost.tapSetting("SavedMadde"), SavedMaddeList.class);
        ListView rows = saved.findViewById(R.id.listview);
        assertEquals(Arrays.asList("Maddə 3. İşçi", "Maddə 4. İşəgötürən"), AppTestHost.column(rows, R.id.madde_name));

        AppTestHost.row(rows, 1).findViewById(R.id.share).performClick();
        assertTrue(AppTestHost.sharedText(saved).startsWith("Maddə 4. İşəgötürən\n\n"));

        AppTestHost.row(rows, 0).findViewById(R.id.delete_btn).performClick();
        // Idles the main looper so any posted list refresh has run before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Maddə 4. İşəgötürən"), AppTestHost.column(rows, R.id.madde_name));
        // Reopening the screen shows that the delete reached storage and not just the visible
        // list.
        saved = AppTestHost.startNext(AppTestHost.tapSetting("SavedMadde"), SavedMaddeList.class);
        assertEquals(1, ((ListView) saved.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
