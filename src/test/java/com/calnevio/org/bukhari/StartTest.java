/*
 * Robolectric tests for start-up and for TextService. The first test checks that Splash builds the
 * "bukhari" database from the asset and stores version 25. It then shows that a later start
 * rebuilds the database only when the stored version differs. The second test reads chapters and
 * hadith through TextService.
 */
package com.calnevio.org.bukhari;

import static com.calnevio.org.bukhari.TestSupport.app;
import static com.calnevio.org.bukhari.TestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.DatabaseUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.org.bukhari.activities.MainActivity;
import com.calnevio.org.bukhari.data.PreferenceUtil;
import com.calnevio.org.bukhari.data.TextService;
import com.calnevio.org.bukhari.models.Hadith;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Opens the app's database file directly, so the count reflects what is on disk and not what
     * any screen shows.
     */
    private static long chapterCount() {
        SQLiteDatabase database = SQLiteDatabase.openDatabase(app().getDatabasePath("bukhari").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        long count = DatabaseUtils.queryNumEntries(database, "chapters");
        database.close();
        return count;
    }

    @Test
    public void splashBuildsTheDatabaseFromTheAssetOnceAndOpensHome() throws Exception {
        // Fresh preferences report version 0 before the first start.
        assertEquals(Integer.valueOf(0), PreferenceUtil.getVersion(app()));
        MainActivity home = startApp();
        assertEquals(Integer.valueOf(25), PreferenceUtil.getVersion(app()));
        assertEquals(3, chapterCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // With version 25 stored, a local change to the database survives the next start.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(app().getDatabasePath("bukhari").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        database.delete("chapters", "number = ?", new String[]{"3"});
        database.close();
        startApp();
        assertEquals(2, chapterCount());

        // Another stored version rebuilds it from the asset.
        app().getSharedPreferences("properties", Context.MODE_PRIVATE).edit().putInt("version", 24).commit();
        startApp();
        assertEquals(3, chapterCount());
        assertEquals(Integer.valueOf(25), PreferenceUtil.getVersion(app()));
    }

    @Test
    public void textServiceReadsBooksAndHadith() throws Exception {
        TextService textService = new TextService();
        // Index 1 is the second chapter in the list.
        assertEquals("کتاب الایمان", textService.getChapters(app()).get(1).getTopic());
        assertEquals("کتاب العلم", textService.getChapterName(app(), "3"));

        List<Integer> numbers = new ArrayList<>();
        for (Hadith hadith : textService.getHadithList(app(), "2")) {
            numbers.add(hadith.getHadithNumber());
        }
        // Chapter "2" yields 4, 5, 6 and 8, in that order; 7 is absent.
        assertEquals(List.of(4, 5, 6, 8), numbers);

        Hadith hadith = textService.getHadith(app(), 8);
        assertEquals(Integer.valueOf(2), hadith.getChapterId());
        assertEquals("باب: صبر کا بیان", hadith.getChapter());
        assertNull(textService.getHadith(app(), 7));
        assertNull(textService.getHadith(app(), 14));
        // Hadith 7 and 14 return null. Hadith 3 exists but has no English text.
        assertNull(textService.getHadith(app(), 3).getEnglish());
    }
}
