/*
 * Shows the saved bookmarks in a vertical list, with a notice when there are none, and lets each
 * entry be opened in ViewActivity or deleted after a yes/no dialog. Both actions read the hadith
 * number from the tapped view's tag. The theme read in onCreate is kept so onRestart can compare
 * it with the current preference: a change restarts the activity with its original intent,
 * otherwise the list is rebuilt from BookmarkUtil, as it also is after each confirmed delete.
 */
package com.calnevio.org.bukhari.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.org.bukhari.R;
import com.calnevio.org.bukhari.adapters.BookmarksRecyclerAdapter;
import com.calnevio.org.bukhari.data.BookmarkUtil;
import com.calnevio.org.bukhari.data.PreferenceUtil;
import com.calnevio.org.bukhari.data.Settings;
import com.calnevio.org.bukhari.data.Util;
import com.calnevio.org.bukhari.models.Bookmark;

import java.util.List;

/**
 * Activity to show bookmarks
 */
public class BookmarksActivity extends AppCompatActivity {

    private final Context context = this;
    /**
     * Theme preference value at creation time; onRestart compares the current preference against
     * it to decide whether to recreate the activity.
     */
    private String theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = PreferenceUtil.getTheme(context);
        Util.setupTheme(context, this.getWindow());
        setContentView(R.layout.activity_bookmarks);
        loadToolbar();
        loadBookmarks();
    }

    /**
     * Load toolbar
     */
    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar) {
            supportActionBar.setTitle("Bookmarks");
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Confirm and delete bookmarks
     */
    public void deleteBookmark(View view) {
        // Any exception here, for example from a view whose tag is null, ends the method without
        // showing a dialog.
        try {
            final String hadithNumber = view.getTag().toString();
            AlertDialog.Builder alertDialog = Util.getAlertDialog(context);
            alertDialog.setTitle("Delete Bookmark");
            alertDialog.setMessage("Are you sure?");
            // On YES the bookmark is removed first and the list is reloaded afterwards, so the
            // rebuilt adapter no longer holds the deleted entry.
            alertDialog.setPositiveButton("YES", (dialog, which) -> {
                BookmarkUtil.deleteBookmark(context, hadithNumber);
                dialog.dismiss();
                loadBookmarks();
            });

            // Set Negative Button
            alertDialog.setNegativeButton("NO", (dialog, which) -> dialog.dismiss());
            alertDialog.create().show();
        } catch (Exception e) {
        }
    }

    /**
     * Open hadith
     */
    public void openBookmark(View view) {
        try {
            final String hadithNumber = view.getTag().toString();
            Intent intent = new Intent(context, ViewActivity.class);
            // ViewActivity receives the number as a string extra under the key hadithNumber.
            intent.putExtra("hadithNumber", hadithNumber);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (android.R.id.home == itemId) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Finishing and starting the same intent rebuilds the screen under the new theme; when the
        // theme is unchanged the list is reloaded instead, so it shows what is stored at that
        // moment.
        if (!PreferenceUtil.getTheme(context).equals(theme)) {
            final Intent intent = getIntent();
            finish();
            startActivity(intent);
        } else {
            loadBookmarks();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Rebuilds the whole list on each call: the empty notice is shown or hidden from the stored
     * list, and a new layout manager and adapter replace any previous ones.
     */
    private void loadBookmarks() {
        List<Bookmark> bookmarkList = BookmarkUtil.getBookmarkList(context);
        ((TextView) findViewById(R.id.no_bookmarks)).setTypeface(Settings.EnglishFont.ROBOTO.getFont(context));
        if (bookmarkList.isEmpty()) {
            findViewById(R.id.no_bookmarks).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.no_bookmarks).setVisibility(View.GONE);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view_bookmark);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BookmarksRecyclerAdapter adapter = new BookmarksRecyclerAdapter(context, bookmarkList);
        recyclerView.setAdapter(adapter);
    }
}
