package com.calnevio.org.bukhari.data;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for the reader. Texts are shown as HTML, because the coloured variants carry font
 * tags.
 */
public class TextUtil {

    /**
     * The alignment that updateTextAlignment last read; setText applies it.
     */
    private static boolean centerJustified;

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isValid(String text) {
        return !isEmpty(text);
    }

    /**
     * Trims the text and turns its line breaks into HTML breaks. Null gives "".
     */
    public static String refineText(String text) {
        return text == null ? "" : text.trim().replaceAll("\r?\n", "<br>");
    }

    public static void setHtmlText(TextView textView, String text) {
        textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Shows the text as HTML with the search words of queryDTO, when there is one, highlighted,
     * and centred and justified when that alignment is chosen.
     */
    public static void setText(Context context, QueryDTO queryDTO, String text, TextView textView) {
        SpannableString spannable = new SpannableString(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        Pattern pattern = getSearchPattern(queryDTO);
        if (pattern != null) {
            Matcher matcher = pattern.matcher(spannable);
            while (matcher.find()) {
                spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(Color.BLACK), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
        if (centerJustified) {
            textView.setGravity(Gravity.CENTER);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            }
        }
    }

    public static void updateTextAlignment(Context context) {
        centerJustified = Settings.TextAlignment.isTextAlignmentCenterJustified(context);
    }

    /**
     * The search words as a pattern that ignores case: anywhere in a text, or only where no
     * letter or digit stands beside them when whole words are asked for. Null when there is no
     * query.
     */
    static Pattern getSearchPattern(QueryDTO queryDTO) {
        if (queryDTO == null || isEmpty(queryDTO.getSearchQuery())) {
            return null;
        }
        String words = Pattern.quote(queryDTO.getSearchQuery().trim());
        if (QueryDTO.MATCH_WHOLE_WORDS.equals(queryDTO.getSearchMatch())) {
            words = "(?<![\\p{L}\\p{M}\\p{N}])" + words + "(?![\\p{L}\\p{M}\\p{N}])";
        }
        return Pattern.compile(words, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }
}
