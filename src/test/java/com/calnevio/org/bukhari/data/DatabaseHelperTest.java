/*
 * Plants a stale one-chapter "bukhari" database, opens it through DatabaseHelper, and checks that
 * chapter reads then come from the asset.
 */
package com.calnevio.org.bukhari.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void openingAnOlderStoredDatabaseReplacesItWithTheAsset() {
        Context context = RuntimeEnvironment.getApplication();
        // The database file cannot be created unless its directory already exists.
        context.getDatabasePath("bukhari").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("bukhari"), null);
        old.execSQL("CREATE TABLE chapters(number INTEGER, topic TEXT)");
        old.execSQL("INSERT INTO chapters VALUES (1, 'old')");
        // Version 9 is what the helper must treat as outdated.
        old.setVersion(9);
        old.close();

        DatabaseHelper helper = new DatabaseHelper(context);
        helper.getReadableDatabase();
        helper.close();

        // One planted row cannot yield three chapters, so passing shows the stored file was
        // replaced.
        assertEquals(3, new TextService().getChapters(context).size());
    }
}
