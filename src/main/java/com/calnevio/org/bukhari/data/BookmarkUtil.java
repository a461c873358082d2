/*
 * Stores bookmarked hadith numbers in one preference string, each entry written as "{n}#", so
 * bookmarks for 3 and then 12 read "{3}#{12}#". createBookmark appends an entry unless it is
 * already present and shows a toast with the outcome. deleteBookmark cuts the entry out of the
 * string. getBookmarkList strips the braces, looks up each number through TextService and returns
 * the hadith it finds, sorted by number.
 */
package com.calnevio.org.bukhari.data;

import android.content.Context;
import android.widget.Toast;

import com.calnevio.org.bukhari.models.Bookmark;
import com.calnevio.org.bukhari.models.Hadith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookmarkUtil {

    public static void createBookmark(Context context, Integer hadithId) {
        String bookmarkString = PreferenceUtil.getBookmarks(context);
        // The braces mark both ends of the number, so "{5}" never matches inside "{15}".
        final String hadithBookmark = "{"+hadithId+"}";

        if(checkBookmarkExist(context, hadithBookmark, bookmarkString)) {
            return;
        }

        // The trailing "#" is the separator that checkBookmarkExist and getBookmarkList split on.
        bookmarkString += hadithBookmark + "#";
        PreferenceUtil.setBookmarks(context, bookmarkString);
        String message = "Bookmark created";
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static boolean checkBookmarkExist(Context context, final String hadithBookmark, String bookmarkString) {
        // split drops trailing empty strings, so "{3}#{12}#" gives exactly two entries to compare.
        String[] bookmarksArray = bookmarkString.split("#");
        for(String s : bookmarksArray) {
            if(s.equals(hadithBookmark)) {
                String message = "Bookmark already exist";
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    public static void deleteBookmark(Context context, String hadithId) {

        try {
            String bookmarkString = PreferenceUtil.getBookmarks(context);
            // Removing "{5}#" as a whole leaves "{15}#" untouched, and an id that is not stored
            // leaves the string unchanged.
            bookmarkString = bookmarkString.replace("{"+hadithId+"}#","");
            PreferenceUtil.setBookmarks(context, bookmarkString);
        } catch (Exception e) {
        }

    }

    public static List<Bookmark> getBookmarkList(Context context) {
        try {
            String bookmarkString = PreferenceUtil.getBookmarks(context);
            bookmarkString = bookmarkString.replace("{","");
            bookmarkString = bookmarkString.replace("}","");
            // Example: "{12}#{3}#" becomes "12#3#" and splits into "12" and "3". An empty string
            // splits into one empty entry, which fails to parse and is skipped below.
            String[] bookmarksArray = bookmarkString.split("#");
            List<Bookmark> bookmarkList = new ArrayList<>();
            TextService textService = new TextService();

            for(String hadithNumber : bookmarksArray) {
                try {
                    Hadith hadith = textService.getHadith(context, Integer.parseInt(hadithNumber));
                    if(hadith != null)
                        bookmarkList.add(new Bookmark(hadith.getHadithNumber(), hadith.getChapter()));
                } catch (Exception ignored) {

                }
            }
            // Sorts ascending by hadith number, so the example above comes out as 3, 12 whatever
            // order the bookmarks were added in.
            Collections.sort(bookmarkList, (first, second) ->  first.getHadithNumber() - second.getHadithNumber());
            return bookmarkList;
        } catch (Exception e) {
            return new ArrayList<>();
        }


    }
}
