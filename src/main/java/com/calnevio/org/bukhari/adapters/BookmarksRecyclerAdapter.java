/*
 * Binds one row per Bookmark, in the order of the given list. Each row shows the number, two
 * spaces and the chapter title, e.g. "4  " followed by the title for hadith 4. Clicks are not
 * handled here: the number tags are the only link to the code that handles them.
 */
package com.calnevio.org.bukhari.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.org.bukhari.R;
import com.calnevio.org.bukhari.data.Settings;
import com.calnevio.org.bukhari.models.Bookmark;

import java.util.List;

/**
 * The bookmarks list. Each row's text and delete button carry the hadith number as their tag,
 * which BookmarksActivity's openBookmark and deleteBookmark read.
 */
public class BookmarksRecyclerAdapter extends RecyclerView.Adapter<BookmarksRecyclerAdapter.ViewHolder> {

    private final Context context;
    /**
     * Read once in the constructor, so a font change shows only in an adapter built afterwards.
     */
    private final Typeface urduFont;
    private final List<Bookmark> bookmarkList;

    public BookmarksRecyclerAdapter(Context context, List<Bookmark> bookmarkList) {
        this.context = context;
        this.bookmarkList = bookmarkList;
        this.urduFont = Settings.UrduFont.getSelectedFont(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.bookmark_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Bookmark bookmark = bookmarkList.get(position);
        holder.text.setText(bookmark.getHadithNumber() + "  " + bookmark.getChapter());
        holder.text.setTypeface(urduFont);
        // Both tags are the Integer hadith number, not the row position, so a handler reaching a
        // row gets the bookmark itself whatever its place in the list.
        holder.text.setTag(bookmark.getHadithNumber());
        holder.delete.setTag(bookmark.getHadithNumber());
    }

    @Override
    public int getItemCount() {
        return bookmarkList.size();
    }

    /**
     * Looks up the two views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final View delete;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.bookmark_text);
            delete = itemView.findViewById(R.id.bookmark_delete);
        }
    }
}
