/*
 * Builds the app's home screen with a toolbar, a chapter search field, the chapter list, a links
 * grid and a last-read button. `chapters` holds the full list from TextService and is never
 * narrowed. Typing in the search field runs `filter`, which passes a new matching list to the
 * shared MenuAdapter. The theme read in onCreate and the `redirectFromSettings` flag set when
 * Settings is opened are checked in onRestart, which rebuilds the activity by finishing it and
 * restarting its own intent.
 */
package com.calnevio.org.bukhari.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.org.bukhari.R;
import com.calnevio.org.bukhari.adapters.MenuAdapter;
import com.calnevio.org.bukhari.data.HidingScrollListener;
import com.calnevio.org.bukhari.data.PreferenceUtil;
import com.calnevio.org.bukhari.data.Settings;
import com.calnevio.org.bukhari.data.TextService;
import com.calnevio.org.bukhari.data.TextUtil;
import com.calnevio.org.bukhari.data.Util;
import com.calnevio.org.bukhari.models.Chapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private final Context context = this;

    /**
     * Set only when the Settings menu item starts SettingsActivity, and cleared on every other
     * menu click and in onRestart, so only a return from that screen forces a rebuild.
     */
    private boolean redirectFromSettings;

    private List<Chapter> chapters;
    private EditText editTextSearch;

    private final TextService textService = new TextService();
    private MenuAdapter menuListAdapter;
    /**
     * Theme preference captured at creation; onRestart compares the current preference against it
     * to detect a change made elsewhere.
     */
    private String theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setupTheme(context, getWindow());
        // Read after Util.setupTheme so that the stored value matches the theme this instance was
        // built with.
        theme = PreferenceUtil.getTheme(context);
        setContentView(R.layout.activity_main);
        TextUtil.updateTextAlignment(context);
        initToolbar();
        // Runs before loadChapters so that `editTextSearch` is assigned before the scroll listener
        // that clears its focus is attached.
        initSearchField();
        loadChapters();
        Util.setLinks(context, findViewById(R.id.links_gridview));
        setLastReadButton();
        Util.showIslamOneIntro(context, false);
    }

    private void setLastReadButton() {
        Button button = findViewById(R.id.open_last_read_button);
        button.setTypeface(Settings.EnglishFont.RUBIK.getFont(context));
        button.setOnClickListener(click -> {
            int status = PreferenceUtil.getLastReadManual(context);

            // A stored value of 1 calls Util.gotoLastReadAuto directly; any other value shows the
            // three-option dialog instead.
            if (1 == status) {
                Util.gotoLastReadAuto(context);
                return;
            }

            showLastReadOptionsInDialog();
        });
    }

    private void showLastReadOptionsInDialog(){
        String autoLastReadText = context.getString(R.string.open_auto_last_read_button);
        String manualLastReadText = context.getString(R.string.open_manual_last_read_button);
        String clearLastReadText = context.getString(R.string.clear_manual_last_read_button);

        final CharSequence[] items = {
                autoLastReadText, manualLastReadText, clearLastReadText
        };

        AlertDialog.Builder alertDialog = Util.getAlertDialog(context);

        alertDialog.setTitle("Select Option")
                .setItems(items, (dialog, which) -> {
                    // Options are matched by their displayed text, ignoring case. The manual
                    // option returns early, and both the auto and clear options fall through to
                    // the auto call.
                    String selectedOption = items[which].toString();
                    if (selectedOption.equalsIgnoreCase(manualLastReadText)){
                        Util.gotoLastReadManual(context);
                        return;
                    }

                    // if user has selected "Clear Last Read"
                    if(selectedOption.equalsIgnoreCase(clearLastReadText)){
                        // setting value to auto last read
                        PreferenceUtil.setLastReadManual(context, 1);
                    }

                    // auto mode for all other two  options
                    Util.gotoLastReadAuto(context);
                })
                .setNegativeButton(("Cancel"),
                        (dialog, which) ->
                                dialog.cancel());
        alertDialog.show();
    }
    private void initToolbar() {
        Toolbar myToolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(myToolbar);
    }

    private void loadChapters() {
        chapters = textService.getChapters(context);
        // The adapter starts with the unfiltered list; filtering hands it fresh lists and leaves
        // `chapters` intact, so clearing the search can restore every entry.
        menuListAdapter = new MenuAdapter(context, chapters);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(menuListAdapter);

        recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                // Dropping focus while the list scrolls also restores the hint, through the focus
                // listener set up in initSearchField.
                editTextSearch.clearFocus();
            }

            @Override
            public void onShow() {
            }
        });
    }

    private void initSearchField(){
        editTextSearch = findViewById(R.id.editTextSearch);
        // Cleared before the TextWatcher is added, so this call does not trigger `filter` before
        // `chapters` and the adapter exist.
        editTextSearch.setText("");
        editTextSearch.setHint(Util.SEARCH_CHAPTER_TEXT);
        Typeface typeface = Settings.UrduFont.getSelectedFont(context);
        editTextSearch.setTypeface(typeface);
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
                filter(s.toString());
            }
        });

        editTextSearch.setOnFocusChangeListener((v, hasFocus) -> {
            // The hint is hidden while the field has focus and put back when focus leaves.
            if(hasFocus){
                editTextSearch.setHint("");
            }else {
                editTextSearch.setHint(Util.SEARCH_CHAPTER_TEXT);
            }
        });
    }

    /**
     * Keeps each chapter whose topic contains the text, ignoring case; for example, "prayer"
     * matches a topic "Book of Prayer". Empty text matches all chapters, because contains("") is
     * true.
     */
    private void filter(String text) {
        List<Chapter> filteredChapters = new ArrayList<>();

        for (Chapter chapter : chapters) {
            if (chapter.getTopic().toLowerCase().contains(text.toLowerCase())) {
                filteredChapters.add(chapter);
            }
        }

        menuListAdapter.filterList(filteredChapters);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Reset on every selection so that a previous settings visit does not leak into a later
        // restart check.
        redirectFromSettings = false;

        if (R.id.action_settings == id) {
            redirectFromSettings = true;
            Intent intent = new Intent(context, SettingsActivity.class);
            context.startActivity(intent);
            return true;
        }

        // Every item other than Settings is delegated by id to Util.handleMainMenuClick and
        // reported as handled.
        Util.handleMainMenuClick(context, item.getItemId());
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        boolean hasThemeChanged = !PreferenceUtil.getTheme(context).equals(theme);
        // Rebuilds after any return from Settings, or when the theme preference differs from the
        // one captured in onCreate. Finishing and restarting the same intent makes onCreate run
        // again with the new preferences.
        if (redirectFromSettings || hasThemeChanged) {
            redirectFromSettings = false;
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
        // Also cleared when no rebuild happens, so the flag never carries over to a later restart.
        redirectFromSettings = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
