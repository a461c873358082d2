package com.calnevio.org.bukhari.models;

/**
 * One book of the collection, as listed on the home screen.
 */
public class Chapter {
    private final Integer chapterNumber;
    private final String topic;

    public Chapter(Integer chapterNumber, String topic) {
        this.chapterNumber = chapterNumber;
        this.topic = topic;
    }

    public Integer getChapterNumber() {
        return chapterNumber;
    }

    public String getTopic() {
        return topic;
    }
}
