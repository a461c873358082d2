package com.calnevio.org.bukhari.models;

import java.io.Serializable;

/**
 * One hadith with its texts. It is Serializable because PageFragment puts it into a Bundle. The
 * coloured texts carry HTML font tags and may be null, as may the English translation.
 */
public class Hadith implements Serializable {
    private final Integer hadithNumber;
    private final Integer chapterId;
    private final String chapter;
    private final String arabic;
    private final String arabicColored;
    private final String urdu;
    private final String urduColored;
    private final String english;

    public Hadith(Integer hadithNumber, Integer chapterId, String chapter, String arabic,
                  String arabicColored, String urdu, String urduColored, String english) {
        this.hadithNumber = hadithNumber;
        this.chapterId = chapterId;
        this.chapter = chapter;
        this.arabic = arabic;
        this.arabicColored = arabicColored;
        this.urdu = urdu;
        this.urduColored = urduColored;
        this.english = english;
    }

    public Integer getHadithNumber() {
        return hadithNumber;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    /**
     * The chapter title within the book, shown in the lists and as the page heading.
     */
    public String getChapter() {
        return chapter;
    }

    public String getArabic() {
        return arabic;
    }

    public String getArabicColored() {
        return arabicColored;
    }

    public String getUrdu() {
        return urdu;
    }

    public String getUrduColored() {
        return urduColored;
    }

    public String getEnglish() {
        return english;
    }
}
