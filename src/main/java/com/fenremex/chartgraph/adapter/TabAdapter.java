/*
 * Keeps each tab's fragment, title and icon in three lists that addFragment grows together, so one
 * position indexes all three. The pager calls getItem, getCount and getPageTitle. The tab strip
 * calls getTabView or getSelectedTabView, which build the same view and differ only in colour.
 */
package com.fenremex.chartgraph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenremex.chartgraph.R;

import java.util.ArrayList;

/**
 * Pager adapter of the Data and Chart tabs. Each tab's custom view shows its icon and title; the selected one is
 * drawn in another colour.
 */
public class TabAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private final ArrayList<String> mFragmentTitleList = new ArrayList<>();
    private final ArrayList<Integer> mFragmentIconList = new ArrayList<>();
    private Context context;

    public TabAdapter(FragmentManager fm, Context context) {
        // With this behaviour only the fragment on screen is resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    /**
     * Call order gives tab order. The pager is not notified here.
     */
    public void addFragment(Fragment fragment, String title, int icon) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
        mFragmentIconList.add(icon);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    public View getTabView(int position) {
        return buatTabView(position, R.color.tab_unselected);
    }

    public View getSelectedTabView(int position) {
        return buatTabView(position, R.color.tab_selected);
    }

    private View buatTabView(int position, int warna) {
        // A new view is inflated on every call with no parent, and the caller attaches it. The
        // colour tints both the title text and the icon.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tab, null);
        TextView tvTab = view.findViewById(R.id.tv_tab);
        ImageView ivTab = view.findViewById(R.id.iv_tab);
        tvTab.setText(mFragmentTitleList.get(position));
        tvTab.setTextColor(ContextCompat.getColor(context, warna));
        ivTab.setImageResource(mFragmentIconList.get(position));
        ivTab.setColorFilter(ContextCompat.getColor(context, warna));
        return view;
    }
}
