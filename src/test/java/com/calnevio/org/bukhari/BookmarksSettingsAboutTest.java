/*
 * Robolectric tests that drive the bookmarks, settings and about screens through their views, each
 * starting from TestSupport.startApp. Bookmarks are created through BookmarkUtil and checked both
 * on screen and in the stored preference string. Settings are changed through their spinners and
 * checked in PreferenceUtil, on the demo text views and on a reader page. The about screen is
 * checked in both of its modes. TestSupport's open, started, row and clickButton supply launching,
 * started intents, list rows and dialog buttons.
 */
package com.calnevio.org.bukhari;

import static com.calnevio.org.bukhari.TestSupport.app;
import static com.calnevio.org.bukhari.TestSupport.clickButton;
import static com.calnevio.org.bukhari.TestSupport.open;
import static com.calnevio.org.bukhari.TestSupport.row;
import static com.calnevio.org.bukhari.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.org.bukhari.activities.AboutActivity;
import com.calnevio.org.bukhari.activities.BookmarksActivity;
import com.calnevio.org.bukhari.activities.SettingsActivity;
import com.calnevio.org.bukhari.activities.ViewActivity;
import com.calnevio.org.bukhari.data.BookmarkUtil;
import com.calnevio.org.bukhari.data.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarksSettingsAboutTest {

    @Before
    public void startTheApp() throws Exception {
        TestSupport.startApp();
    }

    /**
     * Text of the bookmark row at that position: the number, two spaces and the chapter title.
     */
    private static String rowText(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.bookmark_text)).getText().toString();
    }

    @Test
    public void bookmarksAreListedOpenedAndDeleted() {
        // Created out of order as 8, 4, 7; the list shows them by ascending number.
        BookmarkUtil.createBookmark(app(), 8);
        BookmarkUtil.createBookmark(app(), 4);
        BookmarkUtil.createBookmark(app(), 7);
        BookmarksActivity bookmarks = (BookmarksActivity) open(new Intent(app(), BookmarksActivity.class));
        RecyclerView list = bookmarks.findViewById(R.id.recycler_view_bookmark);
        // Three are saved but only two rows show: 7 is never listed, yet the final check finds it
        // still stored.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("4  باب: ایمان کی علامات", rowText(list, 0));
        assertEquals(View.GONE, bookmarks.findViewById(R.id.no_bookmarks).getVisibility());

        // Row 1 is hadith 8, so the click must start the reader with "8" as a String extra.
        row(list, 1).findViewById(R.id.bookmark_text).performClick();
        Intent intent = started(bookmarks);
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8", intent.getStringExtra("hadithNumber"));

        row(list, 0).findViewById(R.id.bookmark_delete).performClick();
        // Cancelling the confirmation leaves both rows.
        clickButton(AlertDialog.BUTTON_NEGATIVE);
        list = bookmarks.findViewById(R.id.recycler_view_bookmark);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.bookmark_delete).performClick();
        // Confirming removes row 0 (hadith 4), so hadith 8 moves up to row 0 in the same list
        // view.
        clickButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("8  باب: صبر کا بیان", rowText(list, 0));
        row(list, 0).findViewById(R.id.bookmark_delete).performClick();
        clickButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.no_bookmarks).getVisibility());
        // Once both listed bookmarks are deleted, only the unlisted 7 is left in the stored
        // string.
        assertEquals("{7}#", PreferenceUtil.getBookmarks(app()));
    }

    /**
     * Selects an option by its label and calls the listener directly, so the setting has taken
     * effect when choose returns. An unknown label fails the test instead of doing nothing.
     */
    private static void choose(SettingsActivity settings, int spinnerId, String option) {
        Spinner spinner = settings.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (option.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    @Test
    public void eachSettingIsSavedAndShownOnTheDemos() {
        PreferenceUtil.setUrduTextFontSize(app(), 30);
        SettingsActivity settings = (SettingsActivity) open(new Intent(app(), SettingsActivity.class));
        // The size stored before the screen opens is the one the spinner starts on.
        assertEquals("30", ((Spinner) settings.findViewById(R.id.urdu_font_size_spinner)).getSelectedItem());
        assertEquals("Light", ((Spinner) settings.findViewById(R.id.theme_spinner)).getSelectedItem());
        TextView arabic = settings.findViewById(R.id.text_demo);
        TextView urdu = settings.findViewById(R.id.urdu_text_demo);
        TextView english = settings.findViewById(R.id.english_text_demo);
        // Font sizes are in sp, so a demo's text size in pixels is the size times scaledDensity,
        // e.g. 40 * scale for Arabic size 40.
        float scale = settings.getResources().getDisplayMetrics().scaledDensity;

        choose(settings, R.id.arabic_text_spinner, "Arabic Simple");
        choose(settings, R.id.urdu_translations_spinner, "Hide");
        choose(settings, R.id.english_text_spinner, "Hide");
        assertEquals("Arabic Simple", PreferenceUtil.getArabicViewOptions(app()));
        assertEquals("Hide", PreferenceUtil.getUrduViewOptions(app()));
        assertEquals("Hide", PreferenceUtil.getEnglishViewOptions(app()));

        Typeface arabicFont = arabic.getTypeface();
        Typeface urduFont = urdu.getTypeface();
        Typeface englishFont = english.getTypeface();
        choose(settings, R.id.arabic_font_spinner, "Muhammadi");
        choose(settings, R.id.urdu_font_spinner, "Mehr");
        choose(settings, R.id.english_font_spinner, "Segeo UI");
        assertEquals("Muhammadi", PreferenceUtil.getArabicFont(app()));
        assertEquals("Mehr", PreferenceUtil.getUrduFont(app()));
        assertEquals("Segeo UI", PreferenceUtil.getEnglishFont(app()));
        // Each font choice must put a different Typeface object on its demo view.
        assertNotSame(arabicFont, arabic.getTypeface());
        assertNotSame(urduFont, urdu.getTypeface());
        assertNotSame(englishFont, english.getTypeface());

        choose(settings, R.id.arabic_font_size_spinner, "40");
        choose(settings, R.id.urdu_font_size_spinner, "20");
        choose(settings, R.id.english_font_size_spinner, "14");
        assertEquals(Integer.valueOf(40), PreferenceUtil.getArabicTextFontSize(app()));
        assertEquals(40 * scale, arabic.getTextSize(), 0.01);
        assertEquals(20 * scale, urdu.getTextSize(), 0.01);
        assertEquals(14 * scale, english.getTextSize(), 0.01);

        choose(settings, R.id.urdu_text_color_spinner, "Maroon");
        assertEquals("Maroon", PreferenceUtil.getUrduTextColor(app()));
        // A colour choice is stored by its name and applied as the resolved colour resource.
        assertEquals(ContextCompat.getColor(app(), R.color.maroon_text_color), urdu.getCurrentTextColor());

        choose(settings, R.id.text_alignment_spinner, "Center Justified");
        assertEquals("Center Justified", PreferenceUtil.getTextAlignment(app()));
        // Alignment is checked on a real reader page: the chapter text of hadith 5 must be centred
        // and justified between words.
        View page = ReaderTest.page(ReaderTest.reader(5), 5);
        TextView chapter = page.findViewById(R.id.chapter_text);
        // Masks the gravity so that only the centre bits are compared.
        assertEquals(Gravity.CENTER, chapter.getGravity() & Gravity.CENTER);
        assertEquals(android.text.Layout.JUSTIFICATION_MODE_INTER_WORD, chapter.getJustificationMode());
    }

    @Test
    public void themeChoiceRestartsSettingsAndOtherScreensUseIt() {
        SettingsActivity settings = (SettingsActivity) open(new Intent(app(), SettingsActivity.class));
        // Choosing the theme already in use keeps the activity open.
        choose(settings, R.id.theme_spinner, "Light");
        assertFalse(settings.isFinishing());
        choose(settings, R.id.theme_spinner, "Teal");
        // A different theme finishes the screen, and the intent it started reopens settings with
        // Teal selected.
        assertTrue(settings.isFinishing());
        SettingsActivity again = (SettingsActivity) open(started(settings));
        assertEquals("Teal", ((Spinner) again.findViewById(R.id.theme_spinner)).getSelectedItem());
        AboutActivity about = (AboutActivity) open(new Intent(app(), AboutActivity.class));
        // Another screen picks up the theme, as seen in its navigation bar colour.
        assertEquals(ContextCompat.getColor(app(), R.color.colorPrimary_Teal), about.getWindow().getNavigationBarColor());
    }

    @Test
    public void aboutShowsTheIntroductionOrTheAuthor() {
        AppCompatActivity about = (AppCompatActivity) open(new Intent(app(), AboutActivity.class));
        assertEquals("App Introduction", about.getSupportActionBar().getTitle());
        assertTrue(((TextView) about.findViewById(R.id.about)).getText().toString().startsWith("ہر طرح کی تعریف"));

        // With the aboutAuthor extra, the same activity shows the author's title and biography
        // instead.
        about = (AppCompatActivity) open(new Intent(app(), AboutActivity.class).putExtra("aboutAuthor", "aboutAuthor"));
        assertEquals("Imam Bukhari", about.getSupportActionBar().getTitle());
        assertTrue(((TextView) about.findViewById(R.id.about)).getText().toString().contains("امام بخاری (رح) کے حالات زندگی"));
    }
}
