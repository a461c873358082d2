package com.calnevio.org.bukhari.models;

/**
 * A saved hadith, listed by its number and chapter title.
 */
public class Bookmark {
    private final Integer hadithNumber;
    private final String chapter;

    public Bookmark(Integer hadithNumber, String chapter) {
        this.hadithNumber = hadithNumber;
        this.chapter = chapter;
    }

    public Integer getHadithNumber() {
        return hadithNumber;
    }

    public String getChapter() {
        return chapter;
    }
}
