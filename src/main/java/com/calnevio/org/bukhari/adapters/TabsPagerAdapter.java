package com.calnevio.org.bukhari.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calnevio.org.bukhari.activities.PageFragment;
import com.calnevio.org.bukhari.data.QueryDTO;
import com.calnevio.org.bukhari.models.Hadith;

import java.util.List;

/**
 * The reader's pages: page p shows hadithList.get(size - 1 - p), the reverse of the list order,
 * as ViewActivity's position arithmetic expects. Pages are rebuilt with each new adapter, so a
 * changed setting or another book shows at once.
 */
public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Hadith> hadithList;
    private final QueryDTO queryDTO;
    private final String chapterName;

    public TabsPagerAdapter(FragmentManager fragmentManager, List<Hadith> hadithList, Context context,
                            QueryDTO queryDTO, String chapterName) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.hadithList = hadithList;
        this.queryDTO = queryDTO;
        this.chapterName = chapterName;
    }

    private Hadith getHadith(int position) {
        return hadithList.get(hadithList.size() - 1 - position);
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(getHadith(position), queryDTO, chapterName);
    }

    @Override
    public int getCount() {
        return hadithList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getHadith(position).getHadithNumber().toString();
    }
}
