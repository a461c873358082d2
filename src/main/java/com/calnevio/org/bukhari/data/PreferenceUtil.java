/*
 * Reads and writes the app's settings in the private SharedPreferences file "properties", one key
 * per setting. Every call fetches the preferences itself, so callers need only a Context. Setters
 * use apply, which updates the in-memory values at once and writes to disk in the background.
 * Getters return a fixed default when a key has never been written, so the app works before any
 * setting is saved. Enum-valued settings are stored as the text of their toString, and bookmarks
 * as the single string that BookmarkUtil builds.
 */
package com.calnevio.org.bukhari.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnevio.org.bukhari.BuildConfig;

public class PreferenceUtil {
    public static void setTheme(Context context, String theme) {
        // The file name and each key string locate the stored data: renaming either makes earlier
        // values unreadable, and the getter then falls back to its default.
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("theme", theme);
        editor.apply();
    }

    public static String getTheme(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // The default is the text of Settings.Theme.LIGHT, and a stored value is not checked
        // against the enum here.
        return prefs.getString("theme", Settings.Theme.LIGHT.toString());
    }

    public static void setVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // This always stores the app's version code, whatever the caller. getVersion returns 0 until
        // it has run once.
        editor.putInt("version", BuildConfig.VERSION_CODE);
        editor.apply();
    }

    public static Integer getVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        return prefs.getInt("version", 0);
    }

    public static String getBookmarks(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // An empty string means no bookmarks, and BookmarkUtil then finds nothing to parse.
        return prefs.getString("bookmarks", "");
    }

    public static void setBookmarks(Context context, String bookmarks) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Overwrites the whole list, so callers pass the full string, as BookmarkUtil does after
        // reading and editing it.
        editor.putString("bookmarks", bookmarks);
        editor.apply();
    }

    public static void setUrduTextColor(Context context, String color) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("urduTextColor", color);
        editor.apply();
    }

    public static String getUrduTextColor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // The default is Settings.TextColor.DEFAULT as text.
        return prefs.getString("urduTextColor", Settings.TextColor.DEFAULT.toString());
    }

    public static void setLastReadAuto(Context context, Integer lastRead) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Passing null unboxes the Integer and throws NullPointerException, and the same holds for
        // every Integer setter below.
        editor.putInt("lastReadHadith", lastRead);
        editor.apply();
    }

    public static Integer getLastReadAuto(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // The automatic and manual last-read positions use separate keys, and both default to
        // hadith 1 when unset.
        return prefs.getInt("lastReadHadith", 1);
    }

    public static void setLastReadManual(Context context, Integer lastRead) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("lastReadHadithManual", lastRead);
        editor.apply();
    }

    public static Integer getLastReadManual(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        return prefs.getInt("lastReadHadithManual", 1);
    }

    public static void setArabicTextFontSize(Context context, Integer fontSize) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The getters below default to 24 for Arabic, 22 for Urdu and 18 for English, and stored
        // sizes are taken as given with no range check.
        editor.putInt("arabicTextFontSize", fontSize);
        editor.apply();
    }

    public static void setUrduTextFontSize(Context context, Integer fontSize) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("urduTextFontSize", fontSize);
        editor.apply();
    }

    public static void setEnglishTextFontSize(Context context, Integer fontSize) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("englishTextFontSize", fontSize);
        editor.apply();
    }

    public static Integer getArabicTextFontSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        return prefs.getInt("arabicTextFontSize", 24);
    }

    public static Integer getUrduTextFontSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        return prefs.getInt("urduTextFontSize", 22);
    }

    public static Integer getEnglishTextFontSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        return prefs.getInt("englishTextFontSize", 18);
    }

    public static void setArabicFont(Context context, String font) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("arabicFont", font);
        editor.apply();
    }

    public static String getArabicFont(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // The default is the text of the Arabic font enum's default font, and the English and Urdu
        // font getters follow the same pattern with their own enums.
        return prefs.getString("arabicFont", Settings.ArabicFont.getDefaultFont().toString());
    }

    public static void setEnglishFont(Context context, String font) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("englishFont", font);
        editor.apply();
    }

    public static String getEnglishFont(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        return prefs.getString("englishFont", Settings.EnglishFont.getDefaultFont().toString());
    }

    public static String getUrduFont(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        return prefs.getString("urduFont", Settings.UrduFont.getDefaultFont().toString());
    }

    public static void setUrduFont(Context context, String font) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("urduFont", font);
        editor.apply();
    }

    public static String getArabicViewOptions(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // Stored under "arabicViewOption", defaulting to Settings.Arabic.COLORED.
        return prefs.getString("arabicViewOption", Settings.Arabic.COLORED.toString());
    }

    public static void setArabicViewOptions(Context context, String option) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("arabicViewOption", option);
        editor.apply();
    }

    public static String getUrduViewOptions(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // The key is "appUrduViewOption", and the default comes from Settings.Translator rather
        // than an Urdu-named enum.
        return prefs.getString("appUrduViewOption", Settings.Translator.COLORED.toString());
    }

    public static void setUrduViewOptions(Context context, String option) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("appUrduViewOption", option);
        editor.apply();
    }

    public static String getEnglishViewOptions(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // English text defaults to shown.
        return prefs.getString("englishViewOption", Settings.ShowHide.SHOW.toString());
    }

    public static void setEnglishViewOptions(Context context, String option) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("englishViewOption", option);
        editor.apply();
    }

    public static Boolean isIslamOneIntroShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // Stays false until setIslamOneIntroShown runs, and no method in this class sets it back
        // to false.
        return prefs.getBoolean("islamOneInfo", false);
    }

    public static void setIslamOneIntroShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Always writes true, since the method takes no value.
        editor.putBoolean("islamOneInfo", true);
        editor.apply();
    }

    public static String getTextAlignment(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // The default is Settings.TextAlignment.DEFAULT as text.
        return prefs.getString("textAlignment", Settings.TextAlignment.DEFAULT.toString());
    }

    public static void setTextAlignment(Context context, String alignment) {
        SharedPreferences prefs = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("textAlignment", alignment);
        editor.apply();
    }

}
