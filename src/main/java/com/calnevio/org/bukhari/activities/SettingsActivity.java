/*
 * Shows a settings screen whose spinners cover the theme, the Arabic, Urdu and English fonts and
 * font sizes, the Urdu text color, the text alignment and how each text is shown. Each spinner
 * starts on its stored preference, and every pick is written back through PreferenceUtil. onCreate
 * styles three sample TextViews from the current preferences, then builds the spinners. All
 * spinners share this activity as their listener, so onItemSelected branches on the spinner id.
 * Font, size and color picks restyle the matching sample at once, while a theme change restarts
 * the activity so the theme setup in onCreate runs again.
 */
package com.calnevio.org.bukhari.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calnevio.org.bukhari.R;
import com.calnevio.org.bukhari.data.PreferenceUtil;
import com.calnevio.org.bukhari.data.Settings;
import com.calnevio.org.bukhari.data.TextUtil;
import com.calnevio.org.bukhari.data.Util;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Alias of this activity, passed to every preference and settings helper.
     */
    private final Context context = SettingsActivity.this;
    /**
     * Row layout for the closed spinner, shared by all spinners; only the drop-down layout depends
     * on the theme.
     */
    private final int spinnerItemResource = R.layout.spinner_item_center;
    private TextView englishTextDemo;
    private TextView urduTextDemo;
    private TextView arabicTextDemo;
    /**
     * Read once in onCreate. It must be set before any spinner is built, because both initializer
     * methods read it to pick the drop-down row layout.
     */
    private boolean darkTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated after the theme setup.
        Util.setupTheme(context, getWindow());
        setContentView(R.layout.activity_settings);

        darkTheme = Settings.Theme.isDarkTheme(context);

        loadToolbar();

        englishTextDemo = findViewById(R.id.english_text_demo);
        englishTextDemo.setTypeface(Settings.EnglishFont.getSelectedFont(context));
        englishTextDemo.setTextSize(PreferenceUtil.getEnglishTextFontSize(context));

        urduTextDemo = findViewById(R.id.urdu_text_demo);


        urduTextDemo.setTypeface(Settings.UrduFont.getSelectedFont(context));
        urduTextDemo.setTextSize(PreferenceUtil.getUrduTextFontSize(context));

        arabicTextDemo = findViewById(R.id.text_demo);
        arabicTextDemo.setTypeface(Settings.ArabicFont.getSelectedFont(context));
        arabicTextDemo.setTextSize(PreferenceUtil.getArabicTextFontSize(context));

        // Size spinners open on the stored size. A Spinner reports its initial selection to
        // onItemSelected once laid out, so each stored value is written back unchanged.
        initializeFontSizeSpinner(R.id.arabic_font_size_spinner, PreferenceUtil.getArabicTextFontSize(context));
        initializeFontSizeSpinner(R.id.urdu_font_size_spinner, PreferenceUtil.getUrduTextFontSize(context));
        initializeFontSizeSpinner(R.id.english_font_size_spinner, PreferenceUtil.getEnglishTextFontSize(context));

        // Each spinner opens on the option whose text equals the stored preference string.
        initializeSpinner(R.id.arabic_font_spinner, Settings.ArabicFont.getOptions(), PreferenceUtil.getArabicFont(context));
        initializeSpinner(R.id.theme_spinner, Settings.Theme.getOptions(), PreferenceUtil.getTheme(context));
        initializeSpinner(R.id.urdu_font_spinner, Settings.UrduFont.getOptions(), PreferenceUtil.getUrduFont(context));
        initializeSpinner(R.id.urdu_text_color_spinner, Settings.TextColor.getOptions(), PreferenceUtil.getUrduTextColor(context));
        initializeSpinner(R.id.text_alignment_spinner, Settings.TextAlignment.getOptions(), PreferenceUtil.getTextAlignment(context));

        initializeSpinner(R.id.english_font_spinner, Settings.EnglishFont.getOptions(), PreferenceUtil.getEnglishFont(context));

        initializeSpinner(R.id.arabic_text_spinner, Settings.Arabic.getOptions(), PreferenceUtil.getArabicViewOptions(context));
        initializeSpinner(R.id.urdu_translations_spinner, Settings.Translator.getOptions(), PreferenceUtil.getUrduViewOptions(context));
        initializeSpinner(R.id.english_text_spinner, Settings.ShowHide.getOptions(), PreferenceUtil.getEnglishViewOptions(context));

    }

    /**
     * Installs the layout's toolbar as the action bar with a fixed title and an up arrow; the null
     * check covers the case where no action bar is set.
     */
    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Settings");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes this screen, returning to whatever activity opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The option text as shown. For size spinners it is a whole number from "12" to "60",
        // which the branches below parse with Integer.parseInt.
        String item = parent.getItemAtPosition(position).toString();
        // The sample views are looked up again on each selection, rather than relying only on the
        // fields set in onCreate.
        englishTextDemo = findViewById(R.id.english_text_demo);
        urduTextDemo = findViewById(R.id.urdu_text_demo);
        arabicTextDemo = findViewById(R.id.text_demo);
        Spinner spinner = (Spinner) parent;

        if (R.id.theme_spinner == spinner.getId()) {

            // The theme is read back both before and after saving. The initial callback reports
            // the stored theme, so the two match and no restart happens; only a real change
            // restarts.
            String oldTheme = PreferenceUtil.getTheme(context);
            PreferenceUtil.setTheme(context, item);
            String newTheme = PreferenceUtil.getTheme(context);

            // Restart so the new theme is applied
            if (!newTheme.equals(oldTheme)) {
                // Reuses the launching intent, so the restarted screen is the same settings
                // screen.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }

        } else if (R.id.arabic_text_spinner == spinner.getId()) {

            // View options are only stored; no sample on this screen shows them.
            PreferenceUtil.setArabicViewOptions(context, item);

        } else if (R.id.urdu_translations_spinner == spinner.getId()) {

            PreferenceUtil.setUrduViewOptions(context, item);

        } else if (R.id.english_text_spinner == spinner.getId()) {

            PreferenceUtil.setEnglishViewOptions(context, item);

        } else if (R.id.arabic_font_spinner == spinner.getId()) {

            PreferenceUtil.setArabicFont(context, item);
            arabicTextDemo.setTypeface(Settings.ArabicFont.getSelectedFont(context));

        } else if (R.id.arabic_font_size_spinner == spinner.getId()) {

            // For example, picking "20" stores 20, and the Arabic sample is resized from the value
            // read back, so it shows the stored size.
            PreferenceUtil.setArabicTextFontSize(context, Integer.parseInt(item));
            arabicTextDemo.setTextSize(PreferenceUtil.getArabicTextFontSize(context));

        } else if (R.id.urdu_font_spinner == spinner.getId()) {

            PreferenceUtil.setUrduFont(context, item);
            urduTextDemo.setTypeface(Settings.UrduFont.getSelectedFont(context));

        } else if (R.id.urdu_font_size_spinner == spinner.getId()) {

            PreferenceUtil.setUrduTextFontSize(context, Integer.parseInt(item));
            urduTextDemo.setTextSize(PreferenceUtil.getUrduTextFontSize(context));

        } else if (R.id.english_font_spinner == spinner.getId()) {

            PreferenceUtil.setEnglishFont(context, item);
            englishTextDemo.setTypeface(Settings.EnglishFont.getSelectedFont(context));

        } else if (R.id.english_font_size_spinner == spinner.getId()) {

            PreferenceUtil.setEnglishTextFontSize(context, Integer.parseInt(item));
            englishTextDemo.setTextSize(PreferenceUtil.getEnglishTextFontSize(context));

        } else if (R.id.urdu_text_color_spinner == spinner.getId()) {

            PreferenceUtil.setUrduTextColor(context, item);
            urduTextDemo.setTextColor(Settings.TextColor.getSelectedUrduTextColor(context));

        } else if (R.id.text_alignment_spinner == spinner.getId()) {

            // Alignment is stored and then passed to TextUtil; no sample view on this screen is
            // changed here.
            PreferenceUtil.setTextAlignment(context, item);
            TextUtil.updateTextAlignment(context);
        }
    }

    /**
     * Required by the listener interface; nothing to do when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    /**
     * Builds the 49 size options "12" through "60" and turns the stored size into a list position.
     */
    private void initializeFontSizeSpinner(int id, int selectedValue) {
        List<String> sizeOptions = new ArrayList<>();

        for (int size = 12; size <= 60; size++) {
            sizeOptions.add(size + "");
        }

        // Options start at 12, so the index is the size minus 12
        initializeFontSizeSpinner(id, sizeOptions, (selectedValue - 12));
    }

    /**
     * Shared by the size spinners: binds the options, this listener and the theme-based drop-down
     * layout, then selects by position.
     */
    private void initializeFontSizeSpinner(int id, List<String> options, int selectedValue) {

        Spinner spinner = findViewById(id);
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, spinnerItemResource, options);
        adapter.setDropDownViewResource(darkTheme ? R.layout.spinner_item_dark : R.layout.spinner_item_light);
        spinner.setAdapter(adapter);
        spinner.setSelection(selectedValue);
    }

    /**
     * Same binding as the size spinners, but the initial position is found by exact string match
     * of the stored value against the option list.
     */
    private void initializeSpinner(int id, List<String> options, String selectedValue) {

        Spinner spinner = findViewById(id);
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, spinnerItemResource, options);
        adapter.setDropDownViewResource(darkTheme ? R.layout.spinner_item_dark : R.layout.spinner_item_light);
        spinner.setAdapter(adapter);
        spinner.setSelection(options.indexOf(selectedValue));
    }
}
