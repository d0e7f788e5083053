/*
 * Drives a full-screen photo pager: one drawee view is built per path up front, the adapter serves
 * those prebuilt views, and the title shows the 1-based position over the total. Removing a photo
 * deletes its file, drops the path and the view at the same index so both lists stay aligned,
 * posts the remaining paths with the store id on the event bus, and rebuilds the pages; once none
 * are left the activity is finished.
 */
package app.store.visit.map;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.helper.StorageFiles;
import app.helper.RxBus;
import app.helper.StringListHolder;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.EasySimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class StorePhotoPagerViewModel implements ViewPager.OnPageChangeListener {

    //page indicator, "current/total"
    public ObservableField<String> title = new ObservableField<>();

    //single photo mode
    public ObservableBoolean singlePhoto = new ObservableBoolean();

    //path to display
    private List<String> photoPaths = new ArrayList<>();

    //photo views
    private List<EasySimpleDraweeView> photoViews = new ArrayList<>();

    private Activity activity;

    private int storeId;

    private PhotoPagerAdapter pagerAdapter;

    /**
     * photoPaths keeps the caller's own list, so removals also shrink it. Views are built after
     * activity is set because createPhotoView needs it for context and resources.
     */
    public StorePhotoPagerViewModel(Activity activity, List<String> photoPaths, int storeId, boolean singlePhoto) {
        this.activity = activity;
        this.photoPaths = photoPaths;
        this.storeId = storeId;
        this.singlePhoto.set(singlePhoto);

        updatePageTitle(1);

        for (String path : photoPaths) {
            photoViews.add(createPhotoView(path));
        }

        pagerAdapter = new PhotoPagerAdapter();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager positions are 0-based; with 3 photos, selecting index 1 shows 2/3.
        updatePageTitle(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    //remove photo, close the page when none is left
    public void removePhoto(int position) {
        if (photoPaths.size() > position) {
            String deletePath = photoPaths.remove(position);
            photoViews.remove(position);
            StorageFiles.deletePath(deletePath);
            RxBus.getInstance().post(new StringListHolder(photoPaths, storeId));
            // With getItemPosition returning POSITION_NONE, this makes the pager drop and recreate
            // every page from the updated view list.
            pagerAdapter.notifyDataSetChanged();
        }

        // The emptiness check runs even when nothing was removed, so an already empty list also
        // closes the page.
        if (photoPaths.size() == 0) {
            activity.finish();
        }
    }


    public void updatePageTitle(int position) {
        if (this.title != null && this.photoPaths != null) {
            this.title.set(position + "/" + photoPaths.size());
        }
    }


    public PhotoPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }

    /**
     * Scales the image to fit inside the page and shows the placeholder until the file is loaded.
     */
    private EasySimpleDraweeView createPhotoView(String filePath) {
        EasySimpleDraweeView photoView = new EasySimpleDraweeView(activity);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(activity.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setPlaceholderImage(R.drawable.place_holder_180)
                .build();
        photoView.setHierarchy(hierarchy);
        photoView.setFilePath(filePath);
        return photoView;
    }

    //view pager adapter to display photo
    public class PhotoPagerAdapter extends PagerAdapter {

        private PhotoPagerAdapter() {

        }

        @Override
        public int getCount() {
            return photoViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //the position may be out of range after a photo was removed
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each prebuilt view is added and returned as the page key, which isViewFromObject
            // then matches by identity.
            container.addView(photoViews.get(position));
            return photoViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        //rebuild pages after a photo was removed
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
