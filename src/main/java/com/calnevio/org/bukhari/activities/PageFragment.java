/*
 * Shows one hadith as a swipeable page: a book-name line and a chapter header, then Arabic, Urdu
 * and English cards, styled from font, size, colour and show/hide preferences. newInstance packs
 * the hadith, query object and book name into the argument bundle. onCreateView first unpacks them
 * and reads the dark-theme flag, then binds the views, then fills them; setHadithText needs both
 * earlier steps. Coloured Arabic and Urdu variants have their markup removed under the dark theme
 * and are used as given otherwise.
 */
package com.calnevio.org.bukhari.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.calnevio.org.bukhari.R;
import com.calnevio.org.bukhari.data.PreferenceUtil;
import com.calnevio.org.bukhari.data.QueryDTO;
import com.calnevio.org.bukhari.data.Settings;
import com.calnevio.org.bukhari.data.TextUtil;
import com.calnevio.org.bukhari.models.Hadith;

public class PageFragment extends Fragment {

    private Context context;
    private TextView arabicTextView;
    private TextView urduTextView;
    private TextView englishTextView;
    private TextView bookNameTextView;
    private TextView chapterNameTextView;
    private CardView arabicCard;
    private CardView urduCard;
    private CardView englishCard;

    private Hadith hadith;
    private QueryDTO queryDTO;
    private String bookName;
    private boolean darkTheme;

    /**
     * Values go into the argument bundle rather than fields, because Android keeps fragment
     * arguments when it recreates a fragment.
     */
    public static PageFragment newInstance(Hadith hadith, QueryDTO queryDTO, String bookName) {
        PageFragment fragment = new PageFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("hadith", hadith);
        bundle.putSerializable("queryDTO", queryDTO);
        bundle.putString("bookName", bookName);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_view_layout, container, false);
        initializeObjects();
        initializeComponents(view);
        setHadithText();
        return view;
    }

    private void initializeComponents(View view){
        arabicCard = view.findViewById(R.id.arabic_card);
        urduCard = view.findViewById(R.id.urdu_card);
        englishCard = view.findViewById(R.id.english_card);
        chapterNameTextView = view.findViewById(R.id.chapter_text);
        bookNameTextView = view.findViewById(R.id.book_text);
        arabicTextView = view.findViewById(R.id.arabic_text);
        urduTextView = view.findViewById(R.id.urdu_text);
        englishTextView = view.findViewById(R.id.english_text);
    }

    private void initializeObjects(){
        Bundle bundle = getArguments();
        if(bundle != null){
            hadith = (Hadith) bundle.getSerializable("hadith");
            queryDTO = (QueryDTO) bundle.getSerializable("queryDTO");
            bookName = bundle.getString("bookName");
        }
        // The host activity serves as context for every preference lookup. `darkTheme` is read
        // once here, each time the view is created.
        context = getActivity();
        darkTheme = Settings.Theme.isDarkTheme(context);
    }

    private void setHadithText() {
        Typeface urduPref = Settings.UrduFont.getSelectedFont(context);
        Typeface arabicPref = Settings.ArabicFont.getSelectedFont(context);
        int urduTextSize = PreferenceUtil.getUrduTextFontSize(context);
        int arabicTextSize = PreferenceUtil.getArabicTextFontSize(context);
        // This colour comes from the Urdu setting and is applied only to the Urdu text view.
        int textColor = Settings.TextColor.getSelectedUrduTextColor(context);

        // The header takes its size and typeface from the Urdu preferences, not from the Arabic
        // ones.
        setChapter(urduTextSize, urduPref);
        setArabicText(arabicTextSize, arabicPref);
        setUrduText(urduTextSize, urduPref, textColor);
        setEnglishText();
    }

    private void setLineSpacing(){
        if(Settings.UrduFont.applyLineSpacing(context)){
            // TextView.setLineSpacing(add, mult) adds 1.08 pixels of extra spacing and also
            // multiplies the line height by 1.08.
            urduTextView.setLineSpacing(1.08f, 1.08f);
        }
    }

    private void setEnglishText() {
        String englishText = hadith.getEnglish();

        // The card is hidden when the English translation is switched off or the text is empty.
        if(!Settings.ShowHide.showEnglishTranslation(context) || TextUtil.isEmpty(englishText)) {
            englishCard.setVisibility(View.GONE);
            return;
        }

        TextUtil.setText(context, queryDTO, englishText, englishTextView);
        englishTextView.setTextSize(PreferenceUtil.getEnglishTextFontSize(context));
        Typeface typeface = Settings.EnglishFont.getSelectedFont(context);
        englishTextView.setTypeface(typeface);
    }

    private void setUrduText(int urduTextSize, Typeface urduPref, int textColor) {
        String urduText = getUrduText();
        // Refinement runs before the emptiness check, so text that refines to nothing also hides
        // the card.
        urduText = TextUtil.refineText(urduText);

        if(!Settings.ShowHide.showUrduTranslation(context) || TextUtil.isEmpty(urduText)) {
            urduCard.setVisibility(View.GONE);
            return;
        }

        urduCard.setVisibility(View.VISIBLE);

        TextUtil.setText(context, queryDTO, urduText, urduTextView);
        urduTextView.setTextSize(urduTextSize);
        urduTextView.setTypeface(urduPref);
        urduTextView.setTextColor(textColor);

        setLineSpacing();
    }

    /**
     * Returns the plain Urdu text when the simple translation is selected or no coloured variant
     * exists. Otherwise it returns the coloured variant, with its tags stripped under the dark
     * theme.
     */
    private String getUrduText() {
        String text = hadith.getUrdu();

        if(Settings.Translator.isSimpleTranslationSelected(context)) {
            return text;
        }

        String coloredText = hadith.getUrduColored();

        if(TextUtil.isEmpty(coloredText)){
            return text;
        }

        if(darkTheme) {
            // The non-greedy pattern removes each tag on its own; for example, "<b>x</b> y"
            // becomes "x y" rather than losing everything between the first "<" and the last ">".
            text = coloredText.replaceAll("<.*?>", "");
        } else {
            text = coloredText;
        }

        return text;
    }

    private void setArabicText(int arabicTextSize, Typeface arabicPref) {

        if(Settings.Arabic.isArabicHidden(context)) {
            arabicCard.setVisibility(View.GONE);
            return;
        }
        // Arabic text is rendered as HTML through setHtmlText and does not receive the query
        // object that the other texts are passed.
        TextUtil.setHtmlText(arabicTextView, getArabicText());

        arabicTextView.setTextSize(arabicTextSize);
        arabicTextView.setTypeface(arabicPref);
    }

    private String getArabicText() {

        if(Settings.Arabic.isSimpleArabicSelected(context)) {
            return hadith.getArabic();
        }

        String text = hadith.getArabic();
        String coloredText = hadith.getArabicColored();

        if(TextUtil.isEmpty(coloredText)){
            return text;
        }

        if(darkTheme){
            text = coloredText.replaceAll("<.*?>", "");
        } else {
            // Coloured text that contains "div" is used unchanged. Other coloured text is wrapped
            // in a font tag with a fixed colour; for example, "abc" becomes "<font
            // color=...>abc</font>".
            if(coloredText.contains("div")) {
                text = coloredText;
            } else {
                text = "<font  color=\"#0033FF\">" + coloredText + "</font>";
            }
        }

        return text;
    }

    private void setChapter(int urduTextSize, Typeface urduPref) {
        // A fixed label is put in front of the book name on the book line.
        String chapter = "فصل: ";
        TextUtil.setText(context, queryDTO, chapter + bookName, bookNameTextView);
        // The book line is four points smaller than the Urdu size; for example, a size of 20 gives
        // 16.
        bookNameTextView.setTextSize(urduTextSize - 4);
        bookNameTextView.setTypeface(urduPref);
        chapter = hadith.getChapter();

        // Chapter text that fails TextUtil.isValid hides the chapter view rather than showing it
        // empty.
        if (TextUtil.isValid(chapter)) {
            chapter = TextUtil.refineText(chapter);
            TextUtil.setText(context, queryDTO, chapter, chapterNameTextView);
            chapterNameTextView.setTextSize(urduTextSize);
            chapterNameTextView.setTypeface(urduPref);
        } else {
            chapterNameTextView.setVisibility(View.GONE);
        }

        // One theme-dependent colour is shared by both the book line and the chapter line.
        int color = darkTheme ? ContextCompat.getColor(context, R.color.dark_arabic_text_color):
                ContextCompat.getColor(context, R.color.teal_text_color);

        bookNameTextView.setTextColor(color);
        chapterNameTextView.setTextColor(color);
    }
}
