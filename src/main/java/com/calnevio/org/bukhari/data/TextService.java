package com.calnevio.org.bukhari.data;

import android.content.Context;
import android.database.Cursor;

import com.calnevio.org.bukhari.models.Chapter;
import com.calnevio.org.bukhari.models.Hadith;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads the books and hadith from the database that DatabaseHelper copies from the asset. The
 * first call builds that copy, so Splash calls getChapters to prepare the database.
 */
public class TextService {

    private static final String[] HADITH_COLUMNS = {"number", "chapter_id", "chapter", "arabic",
            "arabic_colored", "urdu", "urdu_colored", "english"};

    public List<Chapter> getChapters(Context context) {
        List<Chapter> chapters = new ArrayList<>();
        DatabaseHelper databaseHelper = openDatabase(context);
        try (Cursor cursor = databaseHelper.query("chapters", new String[]{"number", "topic"},
                null, null, "number")) {
            while (cursor.moveToNext()) {
                chapters.add(new Chapter(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            databaseHelper.close();
        }
        return chapters;
    }

    /**
     * The book's hadith in ascending number order.
     */
    public List<Hadith> getHadithList(Context context, String chapterNumber) {
        return queryHadith(context, "chapter_id = ?", new String[]{chapterNumber});
    }

    /**
     * Returns null when no hadith has this number.
     */
    public Hadith getHadith(Context context, Integer hadithNumber) {
        List<Hadith> hadithList = queryHadith(context, "number = ?", new String[]{hadithNumber.toString()});
        return hadithList.isEmpty() ? null : hadithList.get(0);
    }

    /**
     * The topic of the book with this number, or null when there is none.
     */
    public String getChapterName(Context context, String chapterId) {
        DatabaseHelper databaseHelper = openDatabase(context);
        try (Cursor cursor = databaseHelper.query("chapters", new String[]{"topic"}, "number = ?",
                new String[]{chapterId}, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            databaseHelper.close();
        }
    }

    /**
     * Finds the hadith whose Urdu or English translation, as the query's source says, holds the
     * query's words: SQL narrows the rows with LIKE, and the query's pattern keeps those that
     * match as its match option says (anywhere, or whole words only).
     */
    public List<Hadith> searchHadith(Context context, QueryDTO queryDTO) {
        boolean english = QueryDTO.SOURCE_ENGLISH.equals(queryDTO.getSearchSource());
        Pattern pattern = TextUtil.getSearchPattern(queryDTO);
        List<Hadith> results = new ArrayList<>();
        for (Hadith hadith : queryHadith(context, (english ? "english" : "urdu") + " LIKE ?",
                new String[]{"%" + queryDTO.getSearchQuery().trim() + "%"})) {
            if (pattern.matcher(english ? hadith.getEnglish() : hadith.getUrdu()).find()) {
                results.add(hadith);
            }
        }
        return results;
    }

    private List<Hadith> queryHadith(Context context, String selection, String[] selectionArgs) {
        List<Hadith> hadithList = new ArrayList<>();
        DatabaseHelper databaseHelper = openDatabase(context);
        try (Cursor cursor = databaseHelper.query("hadith", HADITH_COLUMNS, selection, selectionArgs,
                "number")) {
            while (cursor.moveToNext()) {
                hadithList.add(new Hadith(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7)));
            }
        } finally {
            databaseHelper.close();
        }
        return hadithList;
    }

    private DatabaseHelper openDatabase(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        try {
            databaseHelper.createDataBase();
        } catch (IOException e) {
            throw new Error("Error creating database", e);
        }
        databaseHelper.openDataBase();
        return databaseHelper;
    }
}
