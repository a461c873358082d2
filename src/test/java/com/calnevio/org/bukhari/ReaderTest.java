/*
 * Robolectric tests for the hadith reader (ViewActivity), each run after the app has been started
 * through Splash. A test opens the reader at a hadith number and uses the page helper to find the
 * view of that hadith's page fragment. It then checks texts, colour spans, card visibility, menu
 * and option-dialog actions, and the values stored through PreferenceUtil. Settings written in one
 * step of a test stay in the app's preferences and decide what later readers in that test show, so
 * the steps within a test depend on their order.
 */
package com.calnevio.org.bukhari;

import static com.calnevio.org.bukhari.TestSupport.app;
import static com.calnevio.org.bukhari.TestSupport.assertStarted;
import static com.calnevio.org.bukhari.TestSupport.clickItem;
import static com.calnevio.org.bukhari.TestSupport.clickMenu;
import static com.calnevio.org.bukhari.TestSupport.goTo;
import static com.calnevio.org.bukhari.TestSupport.idle;
import static com.calnevio.org.bukhari.TestSupport.open;
import static com.calnevio.org.bukhari.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calnevio.org.bukhari.activities.BookmarksActivity;
import com.calnevio.org.bukhari.activities.PageFragment;
import com.calnevio.org.bukhari.activities.SettingsActivity;
import com.calnevio.org.bukhari.activities.ViewActivity;
import com.calnevio.org.bukhari.data.PreferenceUtil;
import com.calnevio.org.bukhari.models.Hadith;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @Before
    public void startTheApp() throws Exception {
        // Runs Splash to completion so the database exists and the intro is marked as seen before
        // any reader is opened.
        TestSupport.startApp();
    }

    static ViewActivity reader(int hadithNumber) {
        // The number goes in as a String extra under "hadithNumber", the same form the reader puts
        // in the intent it starts (see the getStringExtra check at the end of the menu test).
        Intent intent = new Intent(app(), ViewActivity.class).putExtra("hadithNumber", String.valueOf(hadithNumber));
        return (ViewActivity) open(intent);
    }

    /**
     * The view of the page that shows this hadith.
     */
    static View page(ViewActivity reader, int hadithNumber) {
        // Drains the main looper first, so the pager's queued fragment work has run and the pages
        // exist before the fragment list is read.
        idle();
        for (Fragment fragment : reader.getSupportFragmentManager().getFragments()) {
            // requireArguments is called on every fragment the manager holds, before the type
            // check, so each of them is expected to carry a "hadith" argument.
            Hadith hadith = (Hadith) fragment.requireArguments().getSerializable("hadith");
            // A page fragment counts only when its view exists, because the helpers read child
            // views from it.
            if (fragment instanceof PageFragment && hadith.getHadithNumber() == hadithNumber && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page for hadith " + hadithNumber);
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean shown(View page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean coloured(View page, int id) {
        CharSequence text = ((TextView) page.findViewById(id)).getText();
        // Expects the TextView to hold a Spanned; the result is true when at least one
        // ForegroundColorSpan lies anywhere in the text.
        return ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class).length > 0;
    }

    private static ViewPager pager(ViewActivity reader) {
        return reader.findViewById(R.id.pager);
    }

    @Test
    public void readerOpensAtTheHadithWithPagesInReverseOrder() {
        ViewActivity reader = reader(5);
        ViewPager pager = pager(reader);
        // Hadith 5 is in chapter 2, which holds 4, 5, 6 and 8, so there are 4 pages. Titles run in
        // reverse, [8, 6, 5, 4], so hadith 5 is at position 2.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("8", pager.getAdapter().getPageTitle(0));
        assertEquals("4", pager.getAdapter().getPageTitle(3));

        View page = page(reader, 5);
        assertEquals("فصل: کتاب الایمان", text(page, R.id.book_text));
        assertEquals("باب: نماز ایمان میں سے ہے", text(page, R.id.chapter_text));
        assertTrue(text(page, R.id.arabic_text).startsWith("نص تجريبي للحديث الخامس"));
        assertTrue(text(page, R.id.urdu_text).startsWith("یہ حدیث نمبر 5"));
        assertTrue(text(page, R.id.english_text).contains("fifth hadith"));
        // Opening a page records it as the automatic last read; moving to position 0 (hadith 8)
        // changes the value to 8.
        assertEquals(Integer.valueOf(5), PreferenceUtil.getLastReadAuto(app()));

        pager.setCurrentItem(0);
        assertEquals(Integer.valueOf(8), PreferenceUtil.getLastReadAuto(app()));
    }

    @Test
    public void cardsFollowTheSettings() {
        // Under default settings both Arabic and Urdu carry colour spans. Hadith 4 shows its
        // English card, but hadith 3 has no English text, so its card is hidden.
        View page = page(reader(4), 4);
        assertTrue(coloured(page, R.id.arabic_text));
        assertTrue(coloured(page, R.id.urdu_text));
        assertTrue(shown(page, R.id.english_card));
        assertFalse(shown(page(reader(3), 3), R.id.english_card));

        // A new reader is opened after each change so that its pages are built under the new
        // settings.
        PreferenceUtil.setArabicViewOptions(app(), "Arabic Simple");
        PreferenceUtil.setUrduViewOptions(app(), "Maulana M. Abdullah");
        PreferenceUtil.setEnglishViewOptions(app(), "Hide");
        page = page(reader(4), 4);
        assertFalse(coloured(page, R.id.arabic_text));
        assertFalse(coloured(page, R.id.urdu_text));
        assertTrue(shown(page, R.id.urdu_card));
        assertFalse(shown(page, R.id.english_card));

        PreferenceUtil.setArabicViewOptions(app(), "Hide");
        PreferenceUtil.setUrduViewOptions(app(), "Hide");
        page = page(reader(4), 4);
        assertFalse(shown(page, R.id.arabic_card));
        assertFalse(shown(page, R.id.urdu_card));

        PreferenceUtil.setArabicViewOptions(app(), "Arabic Colored");
        PreferenceUtil.setUrduViewOptions(app(), "Maulana M. Dawood Raaz");
        // With the Night theme, even the coloured options produce no foreground spans in either
        // text.
        PreferenceUtil.setTheme(app(), "Night");
        page = page(reader(4), 4);
        assertFalse(coloured(page, R.id.arabic_text));
        assertFalse(coloured(page, R.id.urdu_text));
    }

    @Test
    public void readerMenuGoesToTogglesAndOpensSettings() {
        ViewActivity reader = reader(5);
        clickMenu(reader, R.id.action_goto);
        goTo("10");
        // Hadith 10 lies in the chapter with five hadith, so the pager is rebuilt with 5 pages.
        // substring(5) removes the five-character "فصل: " prefix seen in the book text.
        assertEquals(5, pager(reader).getAdapter().getCount());
        assertEquals("10", pager(reader).getAdapter().getPageTitle(pager(reader).getCurrentItem()));
        assertEquals("کتاب العلم", text(page(reader, 10), R.id.book_text).substring(5));

        clickMenu(reader, R.id.action_goto);
        goTo("7");
        // Going to 7, which TextService does not return, leaves the reader on the page titled 6.
        assertEquals("6", pager(reader).getAdapter().getPageTitle(pager(reader).getCurrentItem()));
        clickMenu(reader, R.id.action_goto);
        goTo("99");
        assertEquals("Hadith not Found", ShadowToast.getTextOfLatestToast());

        // The toggles flip Arabic between "Hide" and "Arabic Colored", and Urdu between "Maulana
        // M. Abdullah" and "Maulana M. Dawood Raaz". Hadith 6 is the current page here.
        clickMenu(reader, R.id.action_toggle_arabic);
        assertEquals("Hide", PreferenceUtil.getArabicViewOptions(app()));
        assertFalse(shown(page(reader, 6), R.id.arabic_card));
        clickMenu(reader, R.id.action_toggle_arabic);
        assertEquals("Arabic Colored", PreferenceUtil.getArabicViewOptions(app()));
        assertTrue(shown(page(reader, 6), R.id.arabic_card));
        clickMenu(reader, R.id.action_toggle_urdu);
        assertEquals("Maulana M. Abdullah", PreferenceUtil.getUrduViewOptions(app()));
        clickMenu(reader, R.id.action_toggle_urdu);
        assertEquals("Maulana M. Dawood Raaz", PreferenceUtil.getUrduViewOptions(app()));

        clickMenu(reader, R.id.action_bookmark);
        // Each started() call takes the next started intent off the shadow's queue, so these
        // checks must stay in this order. The last one sees the intent that onRestart starts.
        assertStarted(reader, BookmarksActivity.class);
        clickMenu(reader, R.id.action_settings);
        assertStarted(reader, SettingsActivity.class);
        // After moving to position 0 (hadith 8), onRestart finishes the reader and starts a new
        // one at hadith 8.
        pager(reader).setCurrentItem(0);
        reader.onRestart();
        assertTrue(reader.isFinishing());
        assertEquals("8", started(reader).getStringExtra("hadithNumber"));
    }

    @Test
    public void optionsMarkBookmarkShareCopyAndFullScreen() {
        ViewActivity reader = reader(5);
        View page = page(reader, 5);
        page.findViewById(R.id.options_button).performClick();
        clickItem("Set Manual Last Read");
        assertEquals(Integer.valueOf(5), PreferenceUtil.getLastReadManual(app()));

        page.findViewById(R.id.options_button).performClick();
        clickItem("Save as Bookmark");
        // One bookmark is stored as "{5}#".
        assertEquals("{5}#", PreferenceUtil.getBookmarks(app()));

        page.findViewById(R.id.options_button).performClick();
        clickItem("Share Hadith");
        // The first item opens a second list dialog, and clickItem always acts on the latest
        // dialog. The started intent is a wrapper whose EXTRA_INTENT holds the send intent with
        // the text.
        clickItem("Share Complete Hadith");
        Intent send = started(reader).getParcelableExtra(Intent.EXTRA_INTENT);
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("صحیح البخاری\nکتاب: کتاب الایمان\nباب: باب: نماز ایمان میں سے ہے\nحدیث نمبر: 5\n\n"));
        assertTrue(shared.contains("\n\nTranslation:\nSample translation of the fifth hadith"));

        page.findViewById(R.id.options_button).performClick();
        clickItem("Copy Hadith");
        clickItem("Copy English Translation Only");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.endsWith("حدیث نمبر: 5\n\nTranslation:\nSample translation of the fifth hadith, about prayer; not the full text."));

        page.findViewById(R.id.options_button).performClick();
        clickItem("Toggle Full Screen");
        // Full screen hides the toolbar and sets FLAG_FULLSCREEN on the window; the page's
        // full_screen_button clears both.
        assertEquals(View.GONE, reader.findViewById(R.id.tool_bar).getVisibility());
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        page.findViewById(R.id.full_screen_button).performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.tool_bar).getVisibility());
        assertEquals(0, reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void copyingMissingEnglishShowsAnError() {
        ViewActivity reader = reader(3);
        page(reader, 3).findViewById(R.id.options_button).performClick();
        clickItem("Copy Hadith");
        clickItem("Copy English Translation Only");
        // Hadith 3 has no English text, so copying the English alone shows the error toast
        // instead.
        assertEquals("An unexpected error occured while copying Hadith", ShadowToast.getTextOfLatestToast());
    }
}
