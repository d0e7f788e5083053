/*
 * Supplies the four home tabs in fixed order, wait done 0, store area 1, workbench 2, account 3,
 * which HomepageActivity relies on for its tab indexes. The list starts with new fragments;
 * instantiateItem swaps in whatever instance the pager actually uses, such as one the
 * FragmentManager restored, so later lookups reach the live fragment rather than an unused one.
 */
package com.telveto.salesman.module.homepage.view;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telveto.salesman.app.BaseFragment;
import com.telveto.salesman.module.account.view.AccountFragment;
import com.telveto.salesman.module.store.visit.view.StoreAreaFragment;
import com.telveto.salesman.module.store.visit.view.WaitDoneFragment;
import com.telveto.salesman.module.work.view.WorkbenchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * HomepagePagerAdapter
 */

public class HomepagePagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public HomepagePagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        fragments.add(new WaitDoneFragment());
        fragments.add(new StoreAreaFragment());
        fragments.add(new WorkbenchFragment());
        fragments.add(new AccountFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof BaseFragment) {
            fragments.set(position, (BaseFragment) item);
        }
        return item;
    }

    /**
     * Returns the first StoreAreaFragment in the list, or null if there is none; with the fixed
     * list it is the one at position 1.
     */
    public StoreAreaFragment getStoreAreaFragment() {
        StoreAreaFragment areaFragment = null;
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof StoreAreaFragment) {
                areaFragment = (StoreAreaFragment) fragment;
                break;
            }
        }
        return areaFragment;
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }
}
