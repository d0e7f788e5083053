/*
 * Supplies the two fixed pages of the store pager, a StoreDetailFragment and a
 * StoreFeedbackFragment. Both are created once in the constructor, each with its part of the
 * StoreViewPagerBean in its arguments. getItem returns those same instances, titles is indexed in
 * parallel with fragments, and setBean routes newer data to both.
 */
package com.telveto.salesman.module.store.detail.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telveto.salesman.app.BaseFragment;
import com.telveto.salesman.model.bean.store.StoreViewPagerBean;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * Titles in the same order as fragments: index 0 is the detail page and 1 the feedback page.
     */
    private String[] titles = new String[]{"门店详情", "历史反馈"};
    private List<BaseFragment> fragments = new ArrayList<>();
    private StoreDetailFragment detailFragment;
    private StoreFeedbackFragment feedbackFragment;

    public StoreDetailPagerAdapter(FragmentManager fm, StoreViewPagerBean bean) {
        super(fm);

        Bundle detailBargument = new Bundle();
        // These keys must match the ones each fragment reads in onCreateView.
        detailBargument.putSerializable("fragment_store_detail_bean", bean.getDetailBean());
        detailFragment = new StoreDetailFragment();
        detailFragment.setArguments(detailBargument);

        Bundle feedbackArgument = new Bundle();
        feedbackArgument.putSerializable("feedback_list", bean.getFeedbackList());
        feedbackFragment = new StoreFeedbackFragment();
        feedbackFragment.setArguments(feedbackArgument);

        fragments.add(detailFragment);
        fragments.add(feedbackFragment);
    }

    /**
     * Later data goes straight to the existing fragments. Their arguments are updated as well, so a
     * view created later starts from the latest data.
     */
    public void setBean(StoreViewPagerBean bean) {
        // getArguments() is non-null here because the constructor set a Bundle on both fragments.
        detailFragment.getArguments().putSerializable("fragment_store_detail_bean", bean.getDetailBean());
        feedbackFragment.getArguments().putSerializable("feedback_list", bean.getFeedbackList());
        detailFragment.setDetailBean(bean.getDetailBean());
        feedbackFragment.setFeedbackList(bean.getFeedbackList());
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time, so the pager never gets a fresh fragment for a
        // position.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
