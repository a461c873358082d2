/*
 * Fills a grid with link cells, each a label and an icon taken from two parallel arrays at the
 * same position. The font and the theme tint are looked up once in the constructor and applied to
 * every cell in getView, which reuses a recycled view when one is given.
 */
package com.calnevio.org.bukhari.data;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.calnevio.org.bukhari.R;

public class LinksAdapter extends BaseAdapter {

    private final Context context;
    private final String[] linkNames;
    /**
     * Read at the same indices as linkNames, so it must be at least as long.
     */
    private final int[] linkImages;
    private final Typeface englishFont;
    private final int themeColorResourceId;

    public LinksAdapter(Context context, String[] linkNames, int[] linkImages) {
        this.context = context;
        this.linkNames = linkNames;
        this.linkImages = linkImages;
        this.englishFont = Settings.EnglishFont.getDefaultFont().getFont(context);
        this.themeColorResourceId = Util.getThemeColorResource(context);
    }

    @Override
    public int getCount() {
        // The cell count comes from linkNames alone.
        return linkNames.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is given out, and getItemId returns 0 for every position as well.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View grid;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null && layoutInflater != null) {
            grid = layoutInflater.inflate(R.layout.gridview_layout, parent, false);
        } else {
            grid = view;
        }
        // A recycled cell is bound again, as it may have shown another position.
        TextView textView = grid.findViewById(R.id.gridview_link_text);
        ImageView imageView = grid.findViewById(R.id.gridview_link_image);
        textView.setText(linkNames[position]);
        textView.setTypeface(englishFont);
        imageView.setImageResource(linkImages[position]);
        // Every icon is tinted with the theme color, which overrides the drawable's own colors.
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(context, themeColorResourceId)));
        return grid;
    }
}
