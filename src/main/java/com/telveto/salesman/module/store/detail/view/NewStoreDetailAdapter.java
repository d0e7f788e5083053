/*
 * Builds the store detail list from a mixed list of section objects, picking each row's layout
 * from the runtime class of its element. Any List becomes the info grid, StoreoperateBean the
 * operation grid, StoreViewPagerBean the detail/feedback pager, String a top image URL,
 * StoreLibrary the address row and StoreTag the tag row. onCreateDataViewHolder inflates the
 * matching layout, and each holder sets up its own nested adapter once. onBindDataViewHolder
 * derives the type again from the data and hands the element to that holder. setDataList swaps the
 * whole list and redraws every row.
 */
package com.telveto.salesman.module.store.detail.view;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageOnlyBinding;
import app.databinding2.ListWithEmptyBinding;
import app.databinding2.ModelTextBinding;
import app.databinding2.RecyclerBinding;
import app.databinding2.RecyclerListBinding2;
import app.databinding2.TabPagerBinding;
import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.store.detail.viewmodel.StoreLibraryToggle;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreInfo;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreTag;
import com.telveto.salesman.model.bean.store.StoreViewPagerBean;
import com.telveto.salesman.model.bean.store.StoreoperateBean;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewStoreDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids, one per section; getDataViewType returns them, and both switch statements
     * must list the same set.
     */
    private static final int VIEW_TYPE_STORE_INFO = 4097;
    private static final int VIEW_TYPE_STORE_OPERATE = 4098;
    private static final int VIEW_TYPE_STORE_VIEWPAGER = 4099;
    private static final int VIEW_TYPE_STORE_IMAGE = 4100;
    private static final int VIEW_TYPE_STORE_ADDRESS = 4101;
    private static final int VIEW_TYPE_STORE_TAG = 4102;


    /**
     * Section objects in display order; setDataList keeps the caller's list object itself rather
     * than a copy.
     */
    private List<Object> dataList = new ArrayList<>();

    @Override
    public int getDataCount() {
        return dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_STORE_INFO:
                // Each layout must inflate to the binding class it is cast to, or the cast throws
                // ClassCastException.
                RecyclerBinding recyclerBinding = (RecyclerBinding) inflateBinding(parent, R.layout.item_newstoredetail_storeinfo);
                holder = new StoreInfoSectionViewHolder(recyclerBinding);
                break;
            case VIEW_TYPE_STORE_OPERATE:
                ListWithEmptyBinding listWithEmptyBinding = (ListWithEmptyBinding) inflateBinding(parent, R.layout.item_newstoredetail_storeoperate);
                holder = new StoreOperateSectionViewHolder(listWithEmptyBinding);
                break;
            case VIEW_TYPE_STORE_VIEWPAGER:
                TabPagerBinding viewPagerBinding = (TabPagerBinding) inflateBinding(parent, R.layout.item_newstoredetail_storeviewpager);
                holder = new StoreViewPagerViewHolder(viewPagerBinding);
                break;
            case VIEW_TYPE_STORE_IMAGE:
                ImageOnlyBinding imageOnlyBinding = (ImageOnlyBinding) inflateBinding(parent, R.layout.item_newstoredetail_storeimage);
                holder = new StoreImageViewHolder(imageOnlyBinding);
                break;
            case VIEW_TYPE_STORE_ADDRESS:
                ModelTextBinding modelTextBinding = (ModelTextBinding) inflateBinding(parent, R.layout.item_newstoredetail_storeaddress);
                holder = new StoreAddressViewHolder(modelTextBinding);
                break;
            case VIEW_TYPE_STORE_TAG:
                RecyclerListBinding2 recyclerListBinding2 = (RecyclerListBinding2) inflateBinding(parent, R.layout.item_newstoredetail_storetag);
                holder = new StoreTagSectionViewHolder(recyclerListBinding2);
                break;
            default:
        }
        return holder;
    }


    /**
     * Tag row: one StoreTagAdapter per holder, laid out by a FlexboxLayoutManager and refilled on
     * each bind.
     */
    class StoreTagSectionViewHolder extends RecyclerView.ViewHolder {

        StoreTagAdapter tagAdapter;

        public StoreTagSectionViewHolder(RecyclerListBinding2 itemBinding) {
            super(itemBinding.getRoot());
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(itemBinding.getRoot().getContext());
            layoutManager.setAlignItems(1);
            layoutManager.setJustifyContent(4);
            tagAdapter = new StoreTagAdapter();
            // Stable ids must be switched on before setAdapter, because RecyclerView rejects the
            // change once the adapter has observers.
            tagAdapter.setHasStableIds(true);
            itemBinding.recyclerView.setLayoutManager(layoutManager);
            itemBinding.recyclerView.setAdapter(tagAdapter);
        }

        void bindTags(List<String> tags) {
            tagAdapter.setTags(tags);
        }
    }

    class StoreInfoSectionViewHolder extends RecyclerView.ViewHolder {

        StoreInfoAdapter infoAdapter = new StoreInfoAdapter();

        public StoreInfoSectionViewHolder(RecyclerBinding itemBinding) {
            super(itemBinding.getRoot());
            infoAdapter.setHasStableIds(true);
            // Three columns here match StoreInfoAdapter, which hides the divider on every third
            // cell.
            itemBinding.recyclerView.setLayoutManager(new GridLayoutManager(itemBinding.getRoot().getContext(), 3));
            itemBinding.recyclerView.setAdapter(infoAdapter);
        }

        void bindInfos(List<StoreInfo> infos) {
            infoAdapter.setInfos(infos);
        }
    }

    class StoreOperateSectionViewHolder extends RecyclerView.ViewHolder {

        ListWithEmptyBinding binding;
        StoreOperateAdapter operateAdapter;

        public StoreOperateSectionViewHolder(ListWithEmptyBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            operateAdapter = new StoreOperateAdapter();
            operateAdapter.setHasStableIds(true);
            // Four columns here match StoreOperateAdapter, which treats positions 0 to 3 as the
            // first row and every fourth cell as a row end.
            itemBinding.recyclerView.setLayoutManager(new GridLayoutManager(itemBinding.getRoot().getContext(), 4));
            itemBinding.recyclerView.setAdapter(operateAdapter);
        }

        /**
         * bean must be non-null; its list refills the grid on every bind.
         */
        void bindOperate(StoreoperateBean bean) {
            operateAdapter.setOperates(bean.getList());
            binding.tvEmpty.setText(bean.getSignInfo());
            // The sign text is shown only when getSignInfo() is non-null and FormatUtils.isEmpty
            // reports its string form as non-empty. Otherwise the view is GONE, so it takes no
            // space.
            if (bean.getSignInfo() != null && !FormatUtils.isEmpty(bean.getSignInfo().toString())) {
                binding.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.tvEmpty.setVisibility(View.GONE);
            }
        }
    }

    class StoreViewPagerViewHolder extends RecyclerView.ViewHolder {

        TabPagerBinding binding;

        public StoreViewPagerViewHolder(TabPagerBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        void bindViewPager(StoreViewPagerBean bean) {
            // The pager adapter is created on the first bind only, from the FragmentManager of the
            // hosting activity, so the item's context must be a FragmentActivity. Later binds pass
            // the new bean to the existing adapter, and its fragments are kept.
            if (binding.viewPager.getAdapter() == null) {
                StoreDetailPagerAdapter adapter = new StoreDetailPagerAdapter(((FragmentActivity)
                        binding.getRoot().getContext()).getSupportFragmentManager(), bean);
                binding.viewPager.setAdapter(adapter);
            } else {
                ((StoreDetailPagerAdapter) binding.viewPager.getAdapter()).setBean(bean);
            }
            // Relinking tabs and selecting tab 0 happen on every bind, so a rebind returns the
            // pager to the first page. getTabAt(0) relies on the adapter having at least one page,
            // and StoreDetailPagerAdapter always has two.
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            binding.tabLayout.getTabAt(0).select();
            // A limit of 2 is at least the page count minus one, so both pages stay alive.
            binding.viewPager.setOffscreenPageLimit(2);
            // Integer division: a 1080-pixel-wide screen gives 154, used as the outer margin of
            // the first and last tab.
            int margin = ScreenUtils.getDisplayMetrics().widthPixels / 7;
            styleTabs(binding.tabLayout, margin, 0);
        }
    }

    class StoreImageViewHolder extends RecyclerView.ViewHolder {

        ImageOnlyBinding binding;

        public StoreImageViewHolder(ImageOnlyBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            int width = ScreenUtils.getDisplayMetrics().widthPixels;
            // Height follows a 375:210 width-to-height ratio of the screen width; 1080 pixels wide
            // gives 226800 / 375 = 604.8, truncated to 604.
            itemBinding.image.getLayoutParams().height = (int) (width * 210 / 375f);
        }
    }

    class StoreAddressViewHolder extends RecyclerView.ViewHolder {

        ModelTextBinding binding;

        public StoreAddressViewHolder(ModelTextBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        /**
         * A StoreLibraryToggle model is created once per holder and reused; each bind passes the
         * new StoreLibrary to it.
         */
        void bindAddress(StoreLibrary bean) {
            if (binding.getModel() == null) {
                binding.setModel(new StoreLibraryToggle());
            }
            binding.getModel().toggleLibrary(bean);
        }
    }

    public void setDataList(List<Object> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getDataViewType(int position) {
        Object obj = dataList.get(position);
        // Any List, whatever its element type, is taken as the info section and later cast
        // unchecked to List<StoreInfo>, so only StoreInfo lists may be placed here.
        if (obj instanceof List) {
            return VIEW_TYPE_STORE_INFO;
        } else if (obj instanceof StoreoperateBean) {
            return VIEW_TYPE_STORE_OPERATE;
        } else if (obj instanceof StoreViewPagerBean) {
            return VIEW_TYPE_STORE_VIEWPAGER;
        } else if (obj instanceof String) {
            return VIEW_TYPE_STORE_IMAGE;
        } else if (obj instanceof StoreLibrary) {
            return VIEW_TYPE_STORE_ADDRESS;
        } else if (obj instanceof StoreTag) {
            return VIEW_TYPE_STORE_TAG;
        } else {
            // Other objects fall back to the base class's view type.
            return super.getDataViewType(position);
        }
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the element rather than read from the holder, so it matches
        // the holder only if dataList has not changed since the last notify.
        int viewType = getDataViewType(position);
        Object obj = dataList.get(position);
        switch (viewType) {
            case VIEW_TYPE_STORE_INFO:
                List<StoreInfo> infos = (List<StoreInfo>) obj;
                ((StoreInfoSectionViewHolder) holder).bindInfos(infos);
                break;
            case VIEW_TYPE_STORE_OPERATE:
                StoreoperateBean operateBean = (StoreoperateBean) obj;
                ((StoreOperateSectionViewHolder) holder).bindOperate(operateBean);
                break;
            case VIEW_TYPE_STORE_VIEWPAGER:
                StoreViewPagerBean viewPagerBean = (StoreViewPagerBean) obj;
                ((StoreViewPagerViewHolder) holder).bindViewPager(viewPagerBean);
                break;
            case VIEW_TYPE_STORE_IMAGE:
                String image = (String) obj;
                ((StoreImageViewHolder) holder).binding.image.setImageUrl(image);
                break;
            case VIEW_TYPE_STORE_ADDRESS:
                StoreLibrary storeLibrary = (StoreLibrary) obj;
                ((StoreAddressViewHolder) holder).bindAddress(storeLibrary);
                break;
            case VIEW_TYPE_STORE_TAG:
                StoreTag s = (StoreTag) obj;
                ((StoreTagSectionViewHolder) holder).bindTags(s.getStoreTagList());
            default:
        }
    }

    /**
     * Removes each tab's minimum width and horizontal padding, then sets its margins. The first
     * tab gets (startMargin, endMargin), the last gets (endMargin, startMargin), and any middle
     * tab gets endMargin on both sides. With the pager's two tabs and margins 154 and 0, the first
     * tab is pushed 154 in from the start and the second 154 in from the end. If the first child
     * of tabLayout is not a ViewGroup, nothing changes; a single tab takes only the first-tab
     * branch.
     */
    public void styleTabs(TabLayout tabLayout, int startMargin, int endMargin) {
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            int childCount = tabStripGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tabView = tabStripGroup.getChildAt(i);
                tabView.setMinimumWidth(0);
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    if (i == 0) {
                        setMargins(layoutParams, startMargin, endMargin);
                    } else if (i == childCount - 1) {
                        setMargins(layoutParams, endMargin, startMargin);
                    } else {
                        setMargins(layoutParams, endMargin, endMargin);
                    }
                }
            }

            tabLayout.requestLayout();
        }
    }

    /**
     * On API 17 and above, both the relative start/end margins and the absolute left/right margins
     * get the same values; older versions only support left/right.
     */
    private void setMargins(ViewGroup.MarginLayoutParams lp, int start, int end) {
        if (Build.VERSION.SDK_INT >= 17) {
            lp.setMarginStart(start);
            lp.setMarginEnd(end);

            lp.leftMargin = start;
            lp.rightMargin = end;
        } else {
            lp.leftMargin = start;
            lp.rightMargin = end;
        }
    }

}
