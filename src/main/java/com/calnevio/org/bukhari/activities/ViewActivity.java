/*
 * Shows one chapter's hadiths as pages of a ViewPager, opened at the hadith number passed as a
 * string extra. onCreate reads the intent, sets up the toolbar and tab strip, and then loads the
 * hadith, its chapter's list and the chapter name through TextService into a TabsPagerAdapter.
 * Pages run in reverse list order, so list index and page position convert as size minus index
 * minus one in both directions. The current hadith number is saved as last read on open and on
 * each page change. Menu actions toggle the Arabic and Urdu display, jump to another hadith, or
 * open settings and reload on return.
 */
package com.calnevio.org.bukhari.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.calnevio.org.bukhari.R;
import com.calnevio.org.bukhari.adapters.TabsPagerAdapter;
import com.calnevio.org.bukhari.data.PreferenceUtil;
import com.calnevio.org.bukhari.data.QueryDTO;
import com.calnevio.org.bukhari.data.Settings;
import com.calnevio.org.bukhari.data.TextService;
import com.calnevio.org.bukhari.data.Util;
import com.calnevio.org.bukhari.models.Hadith;

import java.util.List;

public class ViewActivity extends AppCompatActivity {

    private final Context context = ViewActivity.this;
    private String chapterName;
    /**
     * Null unless the intent carries a "queryDTO" extra; it is passed on to the pager adapter as
     * is.
     */
    private QueryDTO queryDTO;
    private List<Hadith> hadithList;
    private PagerTabStrip pagerTabStrip;
    private Toolbar toolbar;
    private ViewPager pager;
    /**
     * The hadith being viewed. It changes on page swipes and on the go-to dialog, and it reopens
     * the screen after a settings visit.
     */
    private Integer hadithNumber;
    /**
     * Set only when settings is opened from the menu, and read in onRestart to decide whether to
     * reload.
     */
    private boolean redirectFromSettings;
    private final TextService textService = new TextService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setupTheme(context, getWindow());
        setContentView(R.layout.activity_tab_view);
        initInputParams();
        initToolbar();
        initPager();
        loadViewPager();
    }

    private void initInputParams() {
        Intent intent = getIntent();
        // The "hadithNumber" extra must be present as a numeric string, since it is parsed
        // directly.
        hadithNumber = Integer.parseInt(intent.getStringExtra("hadithNumber"));
        PreferenceUtil.setLastReadAuto(context, hadithNumber);

        if (intent.hasExtra("queryDTO")) {
            queryDTO = (QueryDTO) intent.getSerializableExtra("queryDTO");
        }
    }

    private void initPager() {
        pager = findViewById(R.id.pager);
        pagerTabStrip = findViewById(R.id.tab_heading);
        if (Settings.Theme.isDarkTheme(context)) {
            pagerTabStrip.setTabIndicatorColor(ContextCompat.getColor(context, R.color.backgroundDark));
        } else {
            pagerTabStrip.setTabIndicatorColor(Color.WHITE);
        }
        // Only the TextView children present in the strip at this point are restyled.
        adjustPagerTabStripTextSize();
        addPageScrollListener();
    }

    private void addPageScrollListener() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages are shown in reverse order of the list
                hadithNumber = hadithList.get(hadithList.size() - position - 1).getHadithNumber();
                PreferenceUtil.setLastReadAuto(context, hadithNumber);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
    }

    private void loadViewPager() {

        Hadith hadith = textService.getHadith(context, hadithNumber);
        // The chapter id is passed as a string to both chapter queries.
        hadithList = textService.getHadithList(context, hadith.getChapterId().toString());
        chapterName = textService.getChapterName(context, hadith.getChapterId().toString());

        updatePagerAdapter();
    }

    private void updatePagerAdapter() {
        // A new adapter is built on every call, so the pages are rebuilt with the current display
        // preferences after a toggle or a jump.
        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(),
                hadithList, context, queryDTO, chapterName);
        pager.setAdapter(tabsPagerAdapter);
        // The page is positioned only after the adapter is attached, using the reversed index from
        // getHadithIndex.
        pager.setCurrentItem(getHadithIndex(hadithNumber, hadithList));
    }

    private void adjustPagerTabStripTextSize() {
        // Top padding is 8 pixels and bottom padding is 4, since setPadding takes pixels.
        final int PADDING = 8;
        for (int i = 0; i < pagerTabStrip.getChildCount(); ++i) {
            View nextChild = pagerTabStrip.getChildAt(i);
            if (nextChild instanceof TextView) {
                TextView textViewToConvert = (TextView) nextChild;
                textViewToConvert.setTypeface(Settings.ArabicFont.ALQALAM.getFont(context));
                textViewToConvert.setTextSize(16);
                textViewToConvert.setPadding(0, PADDING, 0, PADDING / 2);
            }
        }
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Converts a hadith number to a page position. For example, in a 5-item list, a match at index
     * 1 gives page 3. A number of -1, or a number that is not in the list, gives the last page,
     * which shows list index 0.
     */
    private Integer getHadithIndex(Integer hadithNumber, List<Hadith> hadithList) {

        if (hadithNumber != -1) {
            for (int i = 0; i < hadithList.size(); i++) {
                if (hadithNumber.equals(hadithList.get(i).getHadithNumber())) {
                    return this.hadithList.size() - i - 1;
                }
            }
        }
        return this.hadithList.size() - 1;
    }

    /**
     * Sets or clears only the fullscreen bit, leaving the other window flags as they were.
     */
    private void setFullscreen(boolean enabled) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (enabled) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Toolbar visibility is the only state: a visible toolbar is hidden and the window goes
     * fullscreen, otherwise both are restored.
     */
    public void toggleFullScreen(View view) {
        if (toolbar.getVisibility() == View.VISIBLE) {
            toolbar.setVisibility(View.GONE);
            setFullscreen(true);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            setFullscreen(false);
        }

    }

    public void showOptions(View view) {
        Util.showOptions(context, hadithNumber, toolbar, getWindow());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Cleared on every menu click, so only the settings branch below leaves it true.
        redirectFromSettings = false;
        if (android.R.id.home == id) {
            finish();
            return true;

        } else if (R.id.action_goto == id) {
            showGoToHadithDialog(context);
            return true;

        } else if (R.id.action_toggle_arabic == id) {
            boolean arabicHidden = Settings.Arabic.isArabicHidden(context);
            // Toggles between two states: hidden Arabic becomes COLORED, and any other setting
            // becomes HIDE.
            Settings.Arabic arabic = arabicHidden ? Settings.Arabic.COLORED : Settings.Arabic.HIDE;
            PreferenceUtil.setArabicViewOptions(context, arabic.toString());
            updatePagerAdapter();
            return true;

        } else if (R.id.action_toggle_urdu == id) {
            boolean coloredTranslation = Settings.Translator.isColoredTranslationSelected(context);
            // Colored translation becomes SIMPLE, and any other setting becomes COLORED.
            Settings.Translator translator = coloredTranslation ? Settings.Translator.SIMPLE : Settings.Translator.COLORED;
            PreferenceUtil.setUrduViewOptions(context, translator.toString());
            updatePagerAdapter();
            return true;

        } else if (R.id.action_settings == id) {
            redirectFromSettings = true;
            Intent intent = new Intent(context, SettingsActivity.class);
            context.startActivity(intent);
            return true;
        }

        // Other ids go to the shared main-menu handler, and the click is always reported as
        // handled.
        Util.handleMainMenuClick(context, item.getItemId());

        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Reload with the current hadith after returning from settings
        if (redirectFromSettings) {
            redirectFromSettings = false;
            Intent intent = getIntent();
            intent.putExtra("hadithNumber", hadithNumber.toString());
            finish();
            startActivity(intent);
        }

        // Also cleared when the restart has another cause, so a later unrelated restart does not
        // reload.
        redirectFromSettings = false;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void showGoToHadithDialog(final Context context) {
        AlertDialog.Builder alertDialog = Util.getAlertDialog(context);
        final TextService databaseService = new TextService();

        LinearLayout layoutOfAlert = new LinearLayout(context);
        layoutOfAlert.setOrientation(LinearLayout.VERTICAL);

        final EditText input = new EditText(context);
        // At most four digits with numeric input, so non-empty text parses to a value from 0 to
        // 9999.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        input.setHintTextColor(Color.GRAY);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint("7563");

        TextView message = new TextView(context);
        message.setText("\n   Enter Hadith Number");

        int color = Util.getDialogColor(context);
        input.setTextColor(color);
        message.setTextColor(color);

        layoutOfAlert.addView(message);
        layoutOfAlert.addView(input);

        alertDialog.setView(layoutOfAlert);
        alertDialog.setTitle("Go to Hadith");

        alertDialog.setPositiveButton("GO", (dialog, whichButton) -> {

            // Empty input shows a toast and opens a fresh dialog instead of parsing.
            if (input.getText().toString().isEmpty()) {
                Toast.makeText(context, "Invalid Input: Enter Hadith Number",
                        Toast.LENGTH_LONG).show();
                showGoToHadithDialog(context);
                return;
            }

            int hadithNumber = Integer.parseInt(input.getText().toString().trim());
            Hadith hadith = databaseService.getHadith(context, hadithNumber);
            // Fall back to the previous number when the exact one is missing
            if (hadith == null && hadithNumber > 1) {
                hadith = databaseService.getHadith(context, hadithNumber - 1);
            }
            if (hadith != null) {
                // The local variable shadows the field, hence the qualified name. loadViewPager
                // then loads that hadith's chapter and positions the pager on it.
                ViewActivity.this.hadithNumber = hadith.getHadithNumber();
                loadViewPager();
            } else {
                Toast.makeText(context, "Hadith not Found", Toast.LENGTH_LONG).show();
            }
        });

        alertDialog.setNegativeButton("Cancel", (dialog, whichButton) -> dialog.cancel());

        alertDialog.show();
    }
}
