/*
 * Shows Hadith rows as a number and a chapter title, reusing MenuAdapter's ViewHolder because both
 * inflate list_item with the same two views. filterList swaps in another list and redraws every
 * row. Each bind sets a new click listener bound to that row's hadith, so a recycled row opens the
 * hadith it shows now. The number goes as a String extra, and the QueryDTO goes along only when
 * one was given; TextUtil.getSearchPattern returns null without one, so nothing is highlighted
 * then.
 */
package com.calnevio.org.bukhari.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.org.bukhari.R;
import com.calnevio.org.bukhari.activities.ViewActivity;
import com.calnevio.org.bukhari.data.QueryDTO;
import com.calnevio.org.bukhari.data.Settings;
import com.calnevio.org.bukhari.models.Hadith;

import java.util.List;

/**
 * A list of hadith by number and chapter title. A tap opens the reader at that hadith, with the
 * search words when the list holds search results.
 */
public class HadithListRecyclerAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private final Context context;
    private final Typeface urduFont;
    private final QueryDTO queryDTO;
    /**
     * Not final because filterList replaces it; binding and getItemCount always read the current
     * list.
     */
    private List<Hadith> hadithList;

    public HadithListRecyclerAdapter(Context context, List<Hadith> hadithList) {
        // No query, so rows open the reader without highlighting.
        this(context, hadithList, null);
    }

    public HadithListRecyclerAdapter(Context context, List<Hadith> hadithList, QueryDTO queryDTO) {
        this.context = context;
        this.hadithList = hadithList;
        this.queryDTO = queryDTO;
        this.urduFont = Settings.UrduFont.getSelectedFont(context);
    }

    public void filterList(List<Hadith> filteredList) {
        hadithList = filteredList;
        // Refreshes the whole list, since the new one may differ at any position or in length.
        notifyDataSetChanged();
    }

    @Override
    public MenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuAdapter.ViewHolder holder, int position) {
        Hadith hadith = hadithList.get(position);
        holder.number.setText(hadith.getHadithNumber().toString());
        holder.title.setText(hadith.getChapter());
        holder.title.setTypeface(urduFont);
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, ViewActivity.class);
            // Sent as a String, e.g. "5" for hadith 5, which is the form HomeTest reads back with
            // getStringExtra.
            intent.putExtra("hadithNumber", hadith.getHadithNumber().toString());
            if (queryDTO != null) {
                intent.putExtra("queryDTO", queryDTO);
            }
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return hadithList.size();
    }
}
