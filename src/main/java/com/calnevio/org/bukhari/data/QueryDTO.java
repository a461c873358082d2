/*
 * Carries one search request: the query text, where to search and how words must match. Every
 * field is a String, so the whole object can go through Java serialization. The constants are the
 * values searchSource and searchMatch are meant to hold, but the constructor and setters accept
 * any string, including null.
 */
package com.calnevio.org.bukhari.data;

import java.io.Serializable;

public class QueryDTO implements Serializable {
    // Where SearchActivity searches (searchSource) and how the words match (searchMatch).
    public static final String SOURCE_URDU = "Urdu Translation";
    public static final String SOURCE_ENGLISH = "English Translation";
    public static final String MATCH_ANYWHERE = "Anywhere";
    public static final String MATCH_WHOLE_WORDS = "Whole Words";

    private String searchQuery;
    private String searchSource;
    private String searchMatch;

    public QueryDTO(String searchQuery, String searchSource, String searchMatch) {
        this.searchQuery = searchQuery;
        this.searchSource = searchSource;
        this.searchMatch = searchMatch;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public String getSearchSource() {
        return searchSource;
    }

    public void setSearchSource(String searchSource) {
        this.searchSource = searchSource;
    }

    public String getSearchMatch() {
        return searchMatch;
    }

    public void setSearchMatch(String searchMatch) {
        this.searchMatch = searchMatch;
    }
}
