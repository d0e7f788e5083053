/*
 * Shows a full-width drop-down popup below an anchor view, holding a three-column grid of date
 * filter choices. The constructor inflates ppw_date_time_filter and builds a FilterDateAdapter
 * from the bean's date list and its default date for the current selection. It also makes a touch
 * on the empty area close the popup. Picking a date forwards it to the optional listener and then
 * dismisses. showAt and dismiss act only when the window's showing state fits and the activity is
 * not finishing.
 */
package com.telveto.salesman.module.filter.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding2.RecyclerEmptyBinding;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.other.FilterDate;
import com.telveto.salesman.model.bean.other.FilterDateBean;
import com.telveto.salesman.ui.luffy.LuffyCallbacks.ItemClickListener;

public class DateFilterPopup {
    private Activity activity;
    private RecyclerEmptyBinding binding;
    private PopupWindow popupWindow;

    private FilterDateAdapter adapter;

    public DateFilterPopup(Activity activity, FilterDateBean dateBean, FilterDate date,
                           ItemClickListener<FilterDate> listener) {
        this.activity = activity;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ppw_date_time_filter, null, false);
        // Width matches the parent and height wraps for now; showAt later sets the real height.
        // The final true makes the window focusable.
        popupWindow = new PopupWindow(binding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ViewUtils.getColorById(R.color.transparent)));
        // Outside touches do not close the window; closing goes through the emptyView touch
        // handler instead.
        popupWindow.setOutsideTouchable(false);

        binding.listView.setLayoutManager(new GridLayoutManager(activity, 3));
        // dateBean may be null; the list and the default date are then both null.
        adapter = new FilterDateAdapter(dateBean != null ? dateBean.getDateList() : null,
                dateBean != null ? dateBean.getDefaultDate(date) : null,
                date1 -> {
                    if(listener != null) {
                        listener.onItemClick(date1);
                    }
                    dismiss();
                });
        binding.listView.setAdapter(adapter);

        bindTouchListener();
    }

    private void bindTouchListener() {
        binding.emptyView.setOnTouchListener((view, motionEvent) -> {
            // Only the initial press dismisses. performClick's return value is passed back for
            // every event, so it decides whether the touch counts as consumed.
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return view.performClick();
        });
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAt(View view) {
        if (popupWindow != null && !popupWindow.isShowing() && activity != null && !activity.isFinishing()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            // Example: an anchor whose top is at 200 px with height 100 gives y = 300. On a 1920
            // px tall display the popup height becomes 1620, filling from the anchor's bottom to
            // the screen bottom.
            int y = location[1] + view.getHeight();
            int height = ScreenUtils.getDisplayMetrics().heightPixels - y;
            popupWindow.setHeight(height);
            // Zero offsets place the window's top at the anchor's bottom edge, matching the y used
            // for the height.
            popupWindow.showAsDropDown(view, 0, 0);
        }
    }

    public void dismiss() {
        // Calling this when the popup is already hidden, or once the activity is finishing, does
        // nothing.
        if(popupWindow != null && popupWindow.isShowing() && activity != null && !activity.isFinishing()) {
            popupWindow.dismiss();
        }
    }
}
