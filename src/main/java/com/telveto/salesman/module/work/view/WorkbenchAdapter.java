/*
 * Renders workbench entrances as square grid cells and routes a tap on a cell to the screen that
 * its entrance flags select. setEntrances, or the static updateAdapter helper for a RecyclerView
 * already using this adapter, replaces the list and refreshes. Each holder sizes its cell to a
 * third of the screen width, and bind then fills the label and icon and installs the click
 * dispatch. Ids are positions, which fits the stable-id setting in WorkbenchFragment.
 */
package com.telveto.salesman.module.work.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.account.viewmodel.LoginViewModel;
import app.databinding2.IconRowBinding;
import app.helper.ActivityNavigator;
import app.helper.ScreenUtils;
import b.f.a.h.push.PushRouter;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.account.WorkbenchEntranceDataBean;
import com.telveto.salesman.model.bean.achievement.Employee;
import com.telveto.salesman.model.bean.bill.BillTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchAdapter extends RecyclerView.Adapter<WorkbenchAdapter.EntranceViewHolder> {

    private List<WorkbenchEntranceDataBean.Entrance> entrances = new ArrayList<>();

    @Override
    public EntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconRowBinding binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_workbench, parent, false);
        return new EntranceViewHolder(binding);
    }

    /**
     * Copies the entries; a null or empty list clears the grid.
     */
    public void setEntrances(final List<WorkbenchEntranceDataBean.Entrance> entrances) {
        this.entrances.clear();
        if (entrances != null && !entrances.isEmpty()) {
            this.entrances.addAll(entrances);
        }
        notifyDataSetChanged();
    }

    public static void updateAdapter(RecyclerView recyclerView, List<WorkbenchEntranceDataBean.Entrance> entrances) {
        // Does nothing when the view has no adapter or one of another kind.
        if(recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof WorkbenchAdapter) {
            ((WorkbenchAdapter) recyclerView.getAdapter()).setEntrances(entrances);
        }
    }

    @Override
    public void onBindViewHolder(EntranceViewHolder holder, int position) {
        holder.bind(this.entrances.get(position));
    }

    @Override
    public int getItemCount() {
        return entrances.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class EntranceViewHolder extends RecyclerView.ViewHolder {

        IconRowBinding entranceBinding;

        public EntranceViewHolder(IconRowBinding entranceBinding) {
            super(entranceBinding.getRoot());
            // The screen width minus 2 dp is split three ways for the three-column grid. On a 1080
            // px screen where 2 dp is 6 px, each cell is (1080 - 6) / 3 = 358 px square, and
            // integer division drops any remainder.
            int size = (ScreenUtils.getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(2.0F)) / 3;
            entranceBinding.container.getLayoutParams().height = size;
            entranceBinding.container.getLayoutParams().width = size;
            this.entranceBinding = entranceBinding;
        }

        void bind(WorkbenchEntranceDataBean.Entrance entrance) {
            this.entranceBinding.label.setText(entrance.getEntryName());
            this.entranceBinding.icon.setImageDrawable(entrance.getDrawable());

            // The flags are tested in this order and the first true one wins; an entrance with
            // none of them set does nothing on tap.
            this.entranceBinding.container.setOnClickListener(v -> {
                // 登记新人
                if(entrance.isStoreRecord()) {
                    ActivityNavigator.openCreateAccountName(v.getContext());
                }
                // 门店订单
                else if(entrance.isStoreBill()) {
                    ActivityNavigator.openStoreBillList(v.getContext(), null, BillTypeEnum.BILL_NORMAL);
                }
                // 门店售后单
                else if(entrance.isStoreAfterSalesBill()) {
                    ActivityNavigator.openStoreBillList(v.getContext(), null, BillTypeEnum.BILL_PICK_UP);
                }
                // KPI考核
                else if(entrance.isKPI()) {
                    // Users with access to every store get the achievement list; others open the
                    // detail screen with a null employee, which the inline comment marks as their
                    // own KPI.
                    if(LoginViewModel.getCurrentUser().isHasAllStorePrivilege())
                        ActivityNavigator.openAchievementList(v.getContext());           // 销售经理
                    else
                        ActivityNavigator.openAchievementDetail(v.getContext(), (Employee)null);      // 我的KPI考核
                }
                // 空学园
                else if(entrance.isTrainSchool()) {
                    ActivityNavigator.openKXSchool(v.getContext());
                }
                // 小超看板
                else if(entrance.isStoreBoard()) {
                    ActivityNavigator.openStoreBoard(v.getContext());
                }
                // 门店公排
                else if(entrance.isRalvoVia()) {
                    // This entry has no fixed screen; its app path is handed to PushRouter to
                    // resolve.
                    PushRouter.getInstance().routeTo(v.getContext(), entrance.getAppPath());
                }
            });

        }
    }

}
