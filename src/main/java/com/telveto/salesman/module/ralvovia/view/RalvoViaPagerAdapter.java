/*
 * Supplies three RalvoViaFragment tabs, with status keys "1", "2" and "3", all for the same pool
 * id and titled from string resources in that order. The constructor builds the fragment list.
 * instantiateItem then swaps each slot for whichever instance the FragmentManager actually
 * attaches, so getFragments returns the fragments in use.
 */
package com.telveto.salesman.module.ralvovia.view;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.helper.FormatUtils;

import com.telveto.salesman.R;

import java.util.ArrayList;
import java.util.List;

public class RalvoViaPagerAdapter extends FragmentPagerAdapter {
    /**
     * Title i labels tab i. getPageTitle indexes this array directly, so it needs at least as many
     * entries as the fragment list.
     */
    private String[] titles = {
            FormatUtils.getString(R.string.store_pool_available),
            FormatUtils.getString(R.string.store_pool_wait_cooperate),
            FormatUtils.getString(R.string.store_pool_recycle)
    };



    /**
     * Always holds three entries. The positions never change, only the instances stored at them.
     */
    private List<RalvoViaFragment> fragments = new ArrayList<>();

    public RalvoViaPagerAdapter(FragmentManager fm, long poolId) {
        super(fm);
        fragments.add(createStatusFragment("1", poolId));
        fragments.add(createStatusFragment("2", poolId));
        fragments.add(createStatusFragment("3", poolId));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When the FragmentManager already has a fragment for this position, for example after the
        // activity is re-created, it returns that one instead of calling getItem. Storing it here
        // means calls made through getFragments reach the fragment that actually has a view.
        Object item = super.instantiateItem(container, position);
        if (item instanceof RalvoViaFragment) {
            fragments.set(position, (RalvoViaFragment) item);
        }
        return item;
    }

    public List<RalvoViaFragment> getFragments() {
        // Returns the adapter's own list, not a copy.
        return fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


    /**
     * RalvoViaFragment reads these argument keys in onCreateView, so the key names must match
     * there.
     */
    private RalvoViaFragment createStatusFragment(String status, long poolId) {
        RalvoViaFragment fragment = new RalvoViaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status_key", status);
        bundle.putLong("store_pool_id", poolId);
        fragment.setArguments(bundle);

        return fragment;
    }
}
