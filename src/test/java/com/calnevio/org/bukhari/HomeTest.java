/*
 * Robolectric tests of the home screen and of the hadith list it leads to. They cover the book
 * list and its filter, the last-read button, the link grid, the options menu, the first-launch
 * intro and the dark theme. Each test starts the app through TestSupport.startApp and checks the
 * started intents, the latest dialog and the latest toast. TestSupport.open turns a started intent
 * into the next activity when a test needs to go on there.
 */
package com.calnevio.org.bukhari;

import static com.calnevio.org.bukhari.TestSupport.app;
import static com.calnevio.org.bukhari.TestSupport.assertStarted;
import static com.calnevio.org.bukhari.TestSupport.clickItem;
import static com.calnevio.org.bukhari.TestSupport.clickMenu;
import static com.calnevio.org.bukhari.TestSupport.clickRow;
import static com.calnevio.org.bukhari.TestSupport.dialog;
import static com.calnevio.org.bukhari.TestSupport.goTo;
import static com.calnevio.org.bukhari.TestSupport.idle;
import static com.calnevio.org.bukhari.TestSupport.open;
import static com.calnevio.org.bukhari.TestSupport.row;
import static com.calnevio.org.bukhari.TestSupport.startApp;
import static com.calnevio.org.bukhari.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.org.bukhari.activities.AboutActivity;
import com.calnevio.org.bukhari.activities.BookmarksActivity;
import com.calnevio.org.bukhari.activities.HadithListActivity;
import com.calnevio.org.bukhari.activities.MainActivity;
import com.calnevio.org.bukhari.activities.SearchActivity;
import com.calnevio.org.bukhari.activities.SettingsActivity;
import com.calnevio.org.bukhari.activities.ViewActivity;
import com.calnevio.org.bukhari.data.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static GridView grid(Activity activity) {
        return activity.findViewById(R.id.links_gridview);
    }

    /**
     * Gets the cell view from the grid's adapter and clicks it, then lets queued work run before
     * the caller checks what was started.
     */
    private static void clickLink(Activity activity, int position) {
        GridView grid = grid(activity);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    /**
     * Share actions come wrapped in a chooser; this checks the wrapper and returns the intent
     * inside it.
     */
    private static Intent sent(Activity activity) {
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void homeListsBooksAndOpensTheTappedOne() throws Exception {
        MainActivity home = startApp();
        RecyclerView books = list(home);
        // The test data holds three books, and row 1 is the book numbered 2.
        assertEquals(3, books.getAdapter().getItemCount());
        TextView topic = row(books, 1).findViewById(R.id.item_title);
        assertEquals("کتاب الایمان", topic.getText().toString());

        clickRow(books, 1);
        Intent intent = started(home);
        assertEquals(HadithListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("chapterNumber"));
    }

    @Test
    public void topicFilterNarrowsAndRestoresTheBooks() throws Exception {
        MainActivity home = startApp();
        EditText search = home.findViewById(R.id.editTextSearch);
        // The filter works on topic text: "ایمان" leaves one book, the shared "کتاب ال" keeps all
        // three, a word found in no topic leaves none, and empty text restores the full list.
        search.setText("ایمان");
        assertEquals(1, list(home).getAdapter().getItemCount());
        search.setText("کتاب ال");
        assertEquals(3, list(home).getAdapter().getItemCount());
        search.setText("نہیں");
        assertEquals(0, list(home).getAdapter().getItemCount());
        search.setText("");
        assertEquals(3, list(home).getAdapter().getItemCount());
    }

    @Test
    public void lastReadOpensAutoDirectlyOrOffersTheDialog() throws Exception {
        MainActivity home = startApp();
        // Only an auto position is set, so the button opens hadith 9 with no dialog.
        PreferenceUtil.setLastReadAuto(app(), 9);
        home.findViewById(R.id.open_last_read_button).performClick();
        assertEquals("9", started(home).getStringExtra("hadithNumber"));

        // Once a manual position exists as well, the button offers a choice between the two.
        PreferenceUtil.setLastReadManual(app(), 5);
        home.findViewById(R.id.open_last_read_button).performClick();
        clickItem(home.getString(R.string.open_manual_last_read_button));
        assertEquals("5", started(home).getStringExtra("hadithNumber"));

        home.findViewById(R.id.open_last_read_button).performClick();
        clickItem(home.getString(R.string.open_auto_last_read_button));
        assertEquals("9", started(home).getStringExtra("hadithNumber"));
        // Opening the auto position leaves the manual one stored.
        assertEquals(Integer.valueOf(5), PreferenceUtil.getLastReadManual(app()));

        home.findViewById(R.id.open_last_read_button).performClick();
        clickItem(home.getString(R.string.clear_manual_last_read_button));
        assertEquals("9", started(home).getStringExtra("hadithNumber"));
        // Clearing the manual position still opens the auto one (9), and the manual value reads
        // back as 1.
        assertEquals(Integer.valueOf(1), PreferenceUtil.getLastReadManual(app()));
    }

    @Test
    public void goToLinkOpensTheReaderAtTheNumberOrTheOneBefore() throws Exception {
        MainActivity home = startApp();
        clickLink(home, 0);
        // A number that exists opens the reader at that number.
        goTo("8");
        Intent intent = started(home);
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8", intent.getStringExtra("hadithNumber"));

        clickLink(home, 0);
        goTo("7");
        // Asking for 7 opens the reader at the one before it, 6.
        assertEquals("6", started(home).getStringExtra("hadithNumber"));

        clickLink(home, 0);
        // A number past the end starts nothing and reports this with a toast.
        goTo("99");
        assertNull(started(home));
        assertEquals("Hadith not Found", ShadowToast.getTextOfLatestToast());

        clickLink(home, 0);
        Object first = dialog();
        // Empty input gives a toast, a new go-to dialog is showing, and still nothing is started.
        goTo("");
        assertEquals("Invalid Input: Enter Hadith Number", ShadowToast.getTextOfLatestToast());
        assertNotSame(first, dialog());
        assertTrue(dialog().isShowing());
        assertNull(started(home));
    }

    @Test
    public void otherLinksOpenTheirScreensAndIntents() throws Exception {
        MainActivity home = startApp();
        // Grid positions 0 to 7 are go-to, search, bookmarks, author, a dialog, a web page, rating
        // and sharing. Each is checked by the intent it starts or the dialog it shows.
        clickLink(home, 1);
        assertStarted(home, SearchActivity.class);
        clickLink(home, 2);
        assertStarted(home, BookmarksActivity.class);
        clickLink(home, 3);
        assertTrue(started(home).hasExtra("aboutAuthor"));
        clickLink(home, 4);
        assertTrue(dialog().isShowing());
        clickLink(home, 5);
        assertEquals("http://hadith-site.example/hadithchapters/bukhari", started(home).getDataString());
        clickLink(home, 6);
        assertEquals("market://details?id=com.calnevio.org.bukhari", started(home).getDataString());
        clickLink(home, 7);
        assertTrue(sent(home).getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.calnevio.org.bukhari"));

        View cell = grid(home).getAdapter().getView(0, null, grid(home));
        ImageView icon = cell.findViewById(R.id.gridview_link_image);
        // In the light theme the icons are tinted with colorPrimary.
        assertEquals(ContextCompat.getColor(home, R.color.colorPrimary),
                ImageViewCompat.getImageTintList(icon).getDefaultColor());
        // A cell recycled for another position shows that position's label.
        cell = grid(home).getAdapter().getView(1, cell, grid(home));
        assertEquals("Search", ((TextView) cell.findViewById(R.id.gridview_link_text)).getText().toString());
    }

    @Test
    public void mainMenuItemsDoTheirJobs() throws Exception {
        MainActivity home = startApp();
        // No dialog exists before the menu's go-to item opens one.
        assertNull(ShadowDialog.getLatestDialog());
        clickMenu(home, R.id.action_goto);
        assertTrue(dialog().isShowing());
        clickMenu(home, R.id.action_bookmark);
        assertStarted(home, BookmarksActivity.class);
        clickMenu(home, R.id.action_settings);
        assertStarted(home, SettingsActivity.class);
        clickMenu(home, R.id.action_about);
        // The plain about item has no aboutAuthor extra; the author item adds it to the same
        // activity.
        assertFalse(started(home).hasExtra("aboutAuthor"));
        clickMenu(home, R.id.action_author);
        Intent author = started(home);
        assertEquals(AboutActivity.class.getName(), author.getComponent().getClassName());
        assertTrue(author.hasExtra("aboutAuthor"));
        clickMenu(home, R.id.action_share_app);
        assertEquals(Intent.ACTION_SEND, sent(home).getAction());
        clickMenu(home, R.id.action_rate_app);
        assertEquals("market://details?id=com.calnevio.org.bukhari", started(home).getDataString());
        clickMenu(home, R.id.action_more_apps);
        assertTrue(started(home).getDataString().startsWith("market://dev?id="));
    }

    @Test
    public void introIsShownOnTheFirstLaunchOnly() throws Exception {
        // On the first launch the intro dialog shows and the shown flag is stored.
        startApp(true);
        assertTrue(dialog().isShowing());
        assertTrue(PreferenceUtil.isIslamOneIntroShown(app()));
        TextView message = dialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("IslamOne"));

        Object first = dialog();
        // A second launch shows no new dialog: the latest dialog is still the first one.
        startApp(true);
        assertSame(first, dialog());
    }

    @Test
    public void hadithListShowsFiltersAndOpensTheBooksHadith() throws Exception {
        MainActivity home = startApp();
        clickRow(list(home), 1);
        HadithListActivity hadithList = (HadithListActivity) open(started(home));
        RecyclerView rows = list(hadithList);
        // Book 2 holds four hadith in ascending order, the last being 8.
        assertEquals(4, rows.getAdapter().getItemCount());
        TextView last = row(rows, 3).findViewById(R.id.item_number);
        assertEquals("8", last.getText().toString());

        EditText search = hadithList.findViewById(R.id.editTextSearch);
        // The filter matches chapter text ("صبر") and hadith numbers ("5"); the one remaining row
        // opens hadith 5.
        search.setText("صبر");
        assertEquals(1, rows.getAdapter().getItemCount());
        search.setText("5");
        assertEquals(1, rows.getAdapter().getItemCount());
        clickRow(rows, 0);
        Intent intent = started(hadithList);
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("hadithNumber"));
        search.setText("");
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    @Test
    public void darkThemeAppliesAndAThemeChangeRebuildsTheScreen() throws Exception {
        MainActivity home = startApp();
        // Changing the theme preference and restarting finishes the home screen, and the intent it
        // starts opens a home in the dark theme.
        PreferenceUtil.setTheme(app(), "Dark");
        home.onRestart();
        assertTrue(home.isFinishing());
        MainActivity dark = (MainActivity) open(started(home));

        TypedValue primary = new TypedValue();
        dark.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        // The dark theme maps colorPrimary to the dark colour and tints the grid icons with
        // darkIconColor.
        assertEquals(R.color.colorPrimary_Dark, primary.resourceId);
        ImageView icon = grid(dark).getAdapter().getView(0, null, grid(dark)).findViewById(R.id.gridview_link_image);
        ColorStateList tint = ImageViewCompat.getImageTintList(icon);
        assertEquals(ContextCompat.getColor(dark, R.color.darkIconColor), tint.getDefaultColor());
        assertEquals(ContextCompat.getColor(dark, R.color.colorPrimary_Dark), dark.getWindow().getNavigationBarColor());

        clickMenu(dark, R.id.action_goto);
        // Dialog text must be white in the dark theme.
        TextView message = TestSupport.find(dialog().getWindow().getDecorView(), TextView.class);
        assertEquals(ContextCompat.getColor(dark, R.color.white), message.getCurrentTextColor());
    }
}
