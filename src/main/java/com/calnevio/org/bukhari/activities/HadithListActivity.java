/*
 * Lists the hadiths of one chapter, whose number arrives as the chapterNumber intent extra, and
 * filters that list as the user types in a search field. A last-read button either jumps straight
 * to the automatic last-read position or offers a dialog to choose automatic, manual or clearing
 * the manual mark. The options menu opens settings, goes back, or passes other items to Util. On
 * restart the activity recreates itself when it was left for settings or when the stored theme
 * differs from the one read at creation.
 */
package com.calnevio.org.bukhari.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.org.bukhari.R;
import com.calnevio.org.bukhari.adapters.HadithListRecyclerAdapter;
import com.calnevio.org.bukhari.data.HidingScrollListener;
import com.calnevio.org.bukhari.data.PreferenceUtil;
import com.calnevio.org.bukhari.data.Settings;
import com.calnevio.org.bukhari.data.TextService;
import com.calnevio.org.bukhari.data.Util;
import com.calnevio.org.bukhari.models.Hadith;

import java.util.ArrayList;
import java.util.List;

public class HadithListActivity extends AppCompatActivity {
    private final TextService textService = new TextService();
    private final Context context = this;
    /**
     * Full, unfiltered list for the chapter; filter always searches this rather than the adapter's
     * current subset, so shortening the query widens the results again.
     */
    private List<Hadith> hadithList;
    private String chapterNumber;
    private EditText editTextSearch;
    private HadithListRecyclerAdapter adapter;
    /**
     * True only between choosing settings from the menu and the next onRestart, which uses it to
     * force a rebuild.
     */
    private boolean redirectFromSettings;
    private String theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setupTheme(context, this.getWindow());
        theme = PreferenceUtil.getTheme(context);

        setContentView(R.layout.activity_main);
        final Intent intent = getIntent();
        chapterNumber = intent.getStringExtra("chapterNumber");

        initToolbar();
        loadHadithList();
        // Runs after loadHadithList: the scroll listener registered there reads editTextSearch,
        // which is assigned only here, and the list must exist before the text watcher can filter
        // it.
        initSearchField();
        Util.setLinks(context, findViewById(R.id.links_gridview));

        setLastReadButton();
    }

    /**
     * Set on click listener on last read button
     */
    private void setLastReadButton() {
        Button button = findViewById(R.id.open_last_read_button);

        button.setTypeface(Settings.EnglishFont.RUBIK.getFont(context));
        button.setOnClickListener(view -> {
            // A value of 1 is what the clear option stores, so after clearing, the button goes
            // straight to the automatic position; any other value offers the three-option dialog.
            if (PreferenceUtil.getLastReadManual(context) == 1) {
                //open automatic last read
                Util.gotoLastReadAuto(context);
            } else {
                showLastReadOptionsInDialog();
            }
        });
    }

    /**
     * show dialog with 3 options
     */
    private void showLastReadOptionsInDialog() {
        String autoLabel = context.getString(R.string.open_auto_last_read_button);
        String manualLabel = context.getString(R.string.open_manual_last_read_button);
        String clearLabel = context.getString(R.string.clear_manual_last_read_button);

        final CharSequence[] items = {autoLabel, manualLabel, clearLabel};

        AlertDialog.Builder alertDialog = Util.getAlertDialog(context);
        alertDialog.setTitle("Select Option");
        alertDialog.setItems(items, (dialogInterface, item) -> {
            // The chosen entry is matched by its label text, ignoring case; the automatic label
            // matches neither test below and falls through to the automatic jump.
            String option = items[item].toString();
            if (option.equalsIgnoreCase(manualLabel)) {
                //open manual lastRead
                Util.gotoLastReadManual(context);
                return;
            }

            if (option.equalsIgnoreCase(clearLabel)) {
                //clear manual last read
                PreferenceUtil.setLastReadManual(context, 1);
            }
            Util.gotoLastReadAuto(context);
        }).setNegativeButton("Cancel", (dialog, i) -> dialog.cancel());

        alertDialog.show();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void loadHadithList() {
        hadithList = textService.getHadithList(context, chapterNumber);
        adapter = new HadithListRecyclerAdapter(context, hadithList);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                // When the listener reports hiding, focus leaves the search field, and its focus
                // listener puts the hint back.
                editTextSearch.clearFocus();
            }

            @Override
            public void onShow() {

            }
        });
    }

    private void initSearchField() {
        editTextSearch = findViewById(R.id.editTextSearch);
        editTextSearch.setText("");
        editTextSearch.setHint(Util.SEARCH_HADITH_TEXT);
        editTextSearch.setTypeface(Settings.UrduFont.getSelectedFont(context));
        editTextSearch.clearFocus();
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after every edit, including deletions, so each keystroke rebuilds
                // the visible list from the full list.
                filter(s.toString());
            }
        });

        editTextSearch.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                editTextSearch.setHint("");
            } else {
                editTextSearch.setHint(Util.SEARCH_HADITH_TEXT);
            }
        });
    }

    private void filter(String query) {
        List<Hadith> filteredList = new ArrayList<>();
        for (Hadith item : hadithList) {
            try {
                // Case-sensitive substring test on the chapter text or the hadith number's string
                // form: query 12 matches numbers 12, 112 and 120, and an empty query matches every
                // item, restoring the full list. An item whose check throws is left out rather
                // than stopping the loop.
                if (item.getChapter().contains(query) || item.getHadithNumber().toString().contains(query)) {
                    filteredList.add(item);
                }
            } catch (Exception e) {
            }
        }

        // update recyclerview
        adapter.filterList(filteredList);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        // Reset on every menu selection so only a settings selection leaves the flag true.
        redirectFromSettings = false;
        if (R.id.action_settings == menuItemId) {
            redirectFromSettings = true;
            Intent intent = new Intent(context, SettingsActivity.class);
            context.startActivity(intent);
            return true;
        }

        if (android.R.id.home == menuItemId) {
            this.onBackPressed();
            return true;
        }

        // Every other item is handed to Util and reported as handled, so the superclass never
        // receives it.
        Util.handleMainMenuClick(context, item.getItemId());
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();

        boolean themeChanged = !PreferenceUtil.getTheme(context).equals(theme);

        // Finishing and starting the same intent rebuilds the screen, picking up any settings or
        // theme change; the flag is cleared on both paths so a later ordinary restart does not
        // rebuild.
        if (redirectFromSettings || themeChanged) {
            redirectFromSettings = false;
            final Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
        redirectFromSettings = false;
    }
}
