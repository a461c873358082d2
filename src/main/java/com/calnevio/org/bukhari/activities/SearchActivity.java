/*
 * Builds the search screen and runs a search each time the button is pressed. The trimmed field
 * text and the two spinner choices become a QueryDTO, which goes through TextService.searchHadith.
 * The hits show in a new HadithListRecyclerAdapter that passes the same query on to the reader.
 * The spinners hold the QueryDTO constants themselves, so the selected item's string is the value
 * the search compares against. Nothing is cached between searches, and each press queries the
 * database again.
 */
package com.calnevio.org.bukhari.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.org.bukhari.R;
import com.calnevio.org.bukhari.adapters.HadithListRecyclerAdapter;
import com.calnevio.org.bukhari.data.QueryDTO;
import com.calnevio.org.bukhari.data.Settings;
import com.calnevio.org.bukhari.data.TextService;
import com.calnevio.org.bukhari.data.Util;
import com.calnevio.org.bukhari.models.Hadith;

import java.util.Arrays;
import java.util.List;

/**
 * Keyword search of the Urdu or English translation. A result opens the reader with the query,
 * so the words are highlighted there.
 */
public class SearchActivity extends AppCompatActivity {

    private final Context context = this;
    /**
     * TextService holds no instance state, so one instance serves every search.
     */
    private final TextService textService = new TextService();
    private EditText searchField;
    private Spinner sourceSpinner;
    private Spinner matchSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setupTheme(context, getWindow());
        setContentView(R.layout.activity_search);
        loadToolbar();

        searchField = findViewById(R.id.search_field);
        searchField.setHint(Util.SEARCH_FIELD_HINT);
        // Uses the selected Urdu font, the same one the result rows use.
        searchField.setTypeface(Settings.UrduFont.getSelectedFont(context));
        // Position 0 is selected by default, so a search made without touching the spinners looks
        // in the Urdu text and matches anywhere.
        sourceSpinner = initializeSpinner(R.id.search_source_spinner, QueryDTO.SOURCE_URDU, QueryDTO.SOURCE_ENGLISH);
        matchSpinner = initializeSpinner(R.id.search_match_spinner, QueryDTO.MATCH_ANYWHERE, QueryDTO.MATCH_WHOLE_WORDS);
        findViewById(R.id.search_button).setOnClickListener(view -> search());
    }

    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Search");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Builds a spinner whose items are the given strings in their given order. The centred layout
     * styles the closed spinner, and the drop-down rows follow the dark or light theme.
     */
    private Spinner initializeSpinner(int id, String... options) {
        Spinner spinner = findViewById(id);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_center, Arrays.asList(options));
        adapter.setDropDownViewResource(Settings.Theme.isDarkTheme(context) ?
                R.layout.spinner_item_dark : R.layout.spinner_item_light);
        spinner.setAdapter(adapter);
        return spinner;
    }

    private void search() {
        // Trimming first means a field of only spaces counts as empty and gets the toast instead
        // of a search.
        String query = searchField.getText().toString().trim();
        if (query.isEmpty()) {
            Toast.makeText(context, "Invalid Input: Enter words to search", Toast.LENGTH_LONG).show();
            return;
        }

        // getSelectedItem is the very option string passed to initializeSpinner, e.g.
        // QueryDTO.SOURCE_ENGLISH, which searchHadith compares with equals to choose the english
        // column.
        QueryDTO queryDTO = new QueryDTO(query, sourceSpinner.getSelectedItem().toString(),
                matchSpinner.getSelectedItem().toString());
        List<Hadith> results = textService.searchHadith(context, queryDTO);

        // The notice and the list are both reset on every search, so an earlier result set is
        // replaced, not added to.
        findViewById(R.id.no_results).setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.search_results);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HadithListRecyclerAdapter(context, results, queryDTO));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, and the result of super is returned either way.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
