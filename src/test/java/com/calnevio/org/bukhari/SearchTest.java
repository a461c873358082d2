/*
 * Robolectric tests for SearchActivity, each opened after a full start through Splash. The search
 * helper sets the source and match spinners, types the words, presses the search button and idles,
 * then returns the results list. Matching results are opened through the ViewActivity intent they
 * start. Spinner position 0 for source gives QueryDTO.SOURCE_URDU and position 1 for match gives
 * MATCH_WHOLE_WORDS, as the first test's checks on the intent show.
 */
package com.calnevio.org.bukhari;

import static com.calnevio.org.bukhari.TestSupport.app;
import static com.calnevio.org.bukhari.TestSupport.clickRow;
import static com.calnevio.org.bukhari.TestSupport.idle;
import static com.calnevio.org.bukhari.TestSupport.open;
import static com.calnevio.org.bukhari.TestSupport.row;
import static com.calnevio.org.bukhari.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.org.bukhari.activities.SearchActivity;
import com.calnevio.org.bukhari.activities.ViewActivity;
import com.calnevio.org.bukhari.data.QueryDTO;
import com.calnevio.org.bukhari.data.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        TestSupport.startApp();
        search = (SearchActivity) open(new Intent(app(), SearchActivity.class));
    }

    private RecyclerView search(String words, int source, int match) {
        ((Spinner) search.findViewById(R.id.search_source_spinner)).setSelection(source);
        ((Spinner) search.findViewById(R.id.search_match_spinner)).setSelection(match);
        ((EditText) search.findViewById(R.id.search_field)).setText(words);
        // Idling after the click lets the search's queued main-thread work fill the results before
        // they are read.
        search.findViewById(R.id.search_button).performClick();
        idle();
        return search.findViewById(R.id.search_results);
    }

    /**
     * row() measures and lays out the list first, since view holders exist only for rows that have
     * been laid out.
     */
    private static String number(RecyclerView results, int position) {
        return ((TextView) row(results, position).findViewById(R.id.item_number)).getText().toString();
    }

    @Test
    public void searchFindsAHadithAndTheReaderHighlightsTheWords() {
        assertEquals(Util.SEARCH_FIELD_HINT, ((EditText) search.findViewById(R.id.search_field)).getHint());
        // An Urdu, whole-word search for "نیت" gives one result, hadith 1.
        RecyclerView results = search("نیت", 0, 1);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("1", number(results, 0));

        clickRow(results, 0);
        Intent intent = started(search);
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("hadithNumber"));
        // The row's intent carries both the hadith number and the QueryDTO, so the reader knows
        // what to highlight.
        QueryDTO query = (QueryDTO) intent.getSerializableExtra("queryDTO");
        assertEquals(QueryDTO.SOURCE_URDU, query.getSearchSource());
        assertEquals(QueryDTO.MATCH_WHOLE_WORDS, query.getSearchMatch());

        View page = ReaderTest.page((ViewActivity) open(intent), 1);
        Spanned urdu = (Spanned) ((TextView) page.findViewById(R.id.urdu_text)).getText();
        BackgroundColorSpan[] spans = urdu.getSpans(0, urdu.length(), BackgroundColorSpan.class);
        // The reader marks exactly one BackgroundColorSpan in the Urdu text, and that span covers
        // the searched word.
        assertEquals(1, spans.length);
        assertEquals("نیت", urdu.subSequence(urdu.getSpanStart(spans[0]), urdu.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void englishSearchAndWholeWordsDifferFromAnywhere() {
        // Upper-case "FAITH" still finds hadith 4.
        RecyclerView results = search("FAITH", 1, 0);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("4", number(results, 0));

        results = search("intent", 1, 0);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("1", number(results, 0));
        assertEquals(View.GONE, search.findViewById(R.id.no_results).getVisibility());

        // The same words that hit hadith 1 with match 0 give nothing with match 1, and the
        // no_results view then becomes visible.
        results = search("intent", 1, 1);
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_results).getVisibility());

        results = search("intent", 0, 0);
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void emptyQueryShowsAToastAndSearchesNothing() {
        RecyclerView results = search("  ", 0, 0);
        assertEquals("Invalid Input: Enter words to search", ShadowToast.getTextOfLatestToast());
        // A blank query stops before any adapter is set on the results list.
        assertNull(results.getAdapter());
    }
}
