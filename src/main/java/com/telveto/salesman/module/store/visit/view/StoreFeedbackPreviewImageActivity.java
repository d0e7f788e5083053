/*
 * Full-screen pager for previewing feedback photos given as a string list in the intent, driven by
 * StorePhotoPagerViewModel. The view model supplies the pager adapter and also listens for page
 * changes. In edit mode a delete icon removes the current photo, steps back one page and refreshes
 * the title.
 */
package com.telveto.salesman.module.store.visit.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding2.TitleViewPagerBinding;
import app.store.visit.map.StorePhotoPagerViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

import java.util.ArrayList;

public class StoreFeedbackPreviewImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleViewPagerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_store_visit_preview_image);

        ArrayList<String> imageList = getIntent().getStringArrayListExtra("image_list");
        // The edit flag decides both the view model's delete mode and whether the delete icon is
        // shown.
        boolean showDelete = getIntent().getBooleanExtra("is_edit", false);
        int type = getIntent().getIntExtra("type", 0);
        StorePhotoPagerViewModel viewModel = new StorePhotoPagerViewModel(this, imageList, type, showDelete);
        binding.setViewModel(viewModel);
        binding.viewPager.setAdapter(viewModel.getPagerAdapter());
        binding.viewPager.addOnPageChangeListener(viewModel);
        // Starts on the page given by the index extra, or on the first page if none is given.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        binding.titleBar.setIvRightVisibility(showDelete ? View.VISIBLE : View.GONE);
        binding.titleBar.setIvLeftClickListener(v -> finish());
        binding.titleBar.setIvRightClickListener(v -> {
            // Example: deleting at index 2 removes that photo, shows page 1 and sets the title
            // number to 2; at index 0 the requested page is -1, which ViewPager clamps to 0, and
            // the title number is 1.
            int index = binding.viewPager.getCurrentItem();
            viewModel.removePhoto(index);
            binding.viewPager.setCurrentItem(index - 1);
            viewModel.updatePageTitle(index == 0 ? 1 : index);
        });
    }
}
