/*
 * Lists Chapter rows as a number and a topic. A tap starts HadithListActivity with the chapter
 * number as a String extra; e.g. the second row in HomeTest sends "2". filterList replaces the
 * shown list and redraws it. Its static ViewHolder is visible to the package and also serves
 * HadithListRecyclerAdapter.
 */
package com.calnevio.org.bukhari.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.org.bukhari.R;
import com.calnevio.org.bukhari.activities.HadithListActivity;
import com.calnevio.org.bukhari.data.Settings;
import com.calnevio.org.bukhari.models.Chapter;

import java.util.List;

/**
 * The home screen's list of books. A tap opens the book's hadith list.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private final Context context;
    private final Typeface urduFont;
    /**
     * Replaced by filterList, so it may hold only a subset of the books.
     */
    private List<Chapter> chapters;

    public MenuAdapter(Context context, List<Chapter> chapters) {
        this.context = context;
        this.chapters = chapters;
        this.urduFont = Settings.UrduFont.getSelectedFont(context);
    }

    public void filterList(List<Chapter> filteredChapters) {
        chapters = filteredChapters;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Chapter chapter = chapters.get(position);
        holder.number.setText(chapter.getChapterNumber().toString());
        holder.title.setText(chapter.getTopic());
        holder.title.setTypeface(urduFont);
        // Set again on every bind, so a recycled row opens the chapter it now shows.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, HadithListActivity.class);
            intent.putExtra("chapterNumber", chapter.getChapterNumber().toString());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    /**
     * Holds the two list_item text views, found once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.item_number);
            title = itemView.findViewById(R.id.item_title);
        }
    }
}
