/*
 * Binds an EmployeeAchievementViewModel to an achievement screen. Eight observable fields of the
 * model drive text, pie charts, padding, enabled state, click handlers and the visibility of the
 * layout's views, plus seven included item-info bindings. Field changes and setViewModel only OR a
 * bit into mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes and
 * clears those bits, re-reads only the fields whose sections are dirty, and writes the results to
 * the views before running the included bindings. Five small listener classes forward clicks to
 * view-model methods and are re-pointed whenever the model changes.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.achievement.viewmodel.EmployeeAchievementViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.achievement.EmployeeAchievement;
import com.telveto.salesman.model.bean.achievement.EmployeeAchievementDataBean;
import com.telveto.salesman.ui.progress.KXPieChart;

public class EmployeeAchievementBinding extends PieChartBinding2 {

    /**
     * Describes the three containers, at binding indices 23, 36 and 48, that hold included
     * view_achievement_item_info layouts, and the indices 51 to 57 those includes fill in the
     * mapped array. It is filled once in the static block and read by mapBindings in the public
     * constructor.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps three plain view ids to binding indices 58 to 60. These views carry no binding
     * expressions of their own; they exist in the array so the private constructor can hand them
     * to the superclass.
     */
    private static final SparseIntArray VIEW_IDS;
    /**
     * The five cached listeners start null. Each is created the first time executeBindings sees a
     * non-null view model together with bit 0x100 or 0x200. After that the same instance is reused
     * and only re-pointed through setValue, so a model change does not allocate new listeners.
     */
    private SignClickListener mStoreClickListener;
    private AchievementClickListener mAchievementClickListener;
    private StoreClickListener mStoreClickListenerB;
    private AgentClickListener mAgentClickListener;
    private BillClickListener mBillClickListener;
    /**
     * Starts with every bit set; the constructor's closing call to invalidateAll() replaces this with 0x200.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final TextView storeSalesValue;
    private final AppCompatImageView storeIcon;
    private final View storeDivider;
    private final LinearLayout storeLeisureLayout;
    private final TextView storeLeisureTitle;
    private final TextView storeLeisureValue;
    private final View leisureDivider;
    private final LinearLayout billRankLayout;
    private final TextView billRankValue;
    private final View billRankDivider;
    private final AppCompatTextView arrowDropView;
    private final RelativeLayout orderRankRoot;
    private final TextView orderRankTitle;
    private final LinearLayout orderRankContainer;
    /**
     * This and the other HeaderBinding fields are the seven included item-info bindings. They are
     * registered with setContainedBinding, get text, hint and background from executeBindings, and
     * are executed, invalidated and polled for pending work together with this binding.
     */
    private final HeaderBinding signPieChart;
    private final HeaderBinding targetPieChart;
    private final View orderDivider;
    private final LinearLayout orderStatLayout;
    private final LinearLayout newStoreLayout;
    private final TextView newStoreValue;
    private final View newStoreDivider;
    private final RelativeLayout agentBillLayout;
    private final LinearLayout achievementContentLayout;
    private final TextView agentBillValue;
    private final TextView agentBillAmountView;
    private final RelativeLayout signStatLayout;
    private final TextView signStatValue;
    private final LinearLayout signStatContainer;
    private final HeaderBinding orderPieChart;
    private final HeaderBinding storePieChart;
    private final HeaderBinding activePieChart;
    private final View signStatDivider;
    private final LinearLayout partOneLayout;
    private final LinearLayout partTwoLayout;
    private final TextView partTwoValue;
    private final View partTwoDivider;
    private final LinearLayout partThreeLayout;
    private final TextView partThreeValue;
    private final View partThreeDivider;
    private final RelativeLayout agentTargetLayout;
    private final TextView agentTargetValue;
    private final LinearLayout agentTargetContainer;
    private final HeaderBinding agentPieChart;
    private final HeaderBinding targetStorePieChart;
    private final View loadingDivider;
    private final ProgressBar loadingProgress;
    private final LinearLayout errorLayout;
    private final View errorDivider;
    private final LinearLayout refreshLayout2;
    private final TextView titleBarTextView;

    /**
     * Entry point for an inflated view: mapBindings walks the view and fills a 61-slot array.
     * Index 0 is the root, 51 to 57 are the includes described by INCLUDES, and 58 to 60 are the
     * id-only views from VIEW_IDS. The private constructor then pulls every view out of that array
     * by index.
     */
    public EmployeeAchievementBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 61, INCLUDES, VIEW_IDS));
    }

    /**
     * Handler for slot 5, displayStatus. Only propertyId 0, the whole-value change that
     * ObservableField.set reports, marks bit 0x20. That bit reruns the section that recomputes all
     * twelve section visibilities. Any other id returns false, so no rebind is requested.
     */
    private boolean onChangeDisplayStatus(ObservableField<EmployeeAchievementDataBean.DisplayStatus> displayStatusField, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 4, errorVisible. It marks bit 0x10, which lies in the 0x318 mask. A change
     * therefore re-reads errorVisible and reapplies the visibility pair of
     * achievementContentLayout and refreshLayout.
     */
    private boolean onChangeViewModelStoreFlag(ObservableBoolean observable, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 2, loading. Bit 0x4 falls in mask 0x30c, which re-reads loading and
     * recomputes the progress-bar visibility. It also falls in mask 0x304, which pushes the value
     * to setRefreshing.
     */
    private boolean onChangeViewModelArrowFlag(ObservableBoolean observable, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 1, popupShowing. Bit 0x2 falls only in mask 0x302, so a change swaps the
     * arrow drawable on arrowDropView and touches nothing else.
     */
    private boolean onChangeViewModelBillFlag(ObservableBoolean observable, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * The model is stored before bit 0x100 is marked, so the next pass reads the new model. Bit
     * 0x100 is in every section mask, so every field is re-read and re-registered against the new
     * model and all five listeners are re-pointed. requestRebind only schedules executeBindings;
     * it does not run it here.
     */
    @Override
    public void setViewModel(EmployeeAchievementViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * The dirty bits are copied and cleared while holding the lock, so a change that arrives
     * during this pass sets fresh bits for the next pass instead of being lost. Values are first
     * computed section by section, each behind its own mask, and then applied to views behind the
     * same masks. The defaults given to a skipped section are therefore never written to a view.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reading the field once into a local makes every section of this pass work from the same
        // model.
        EmployeeAchievementViewModel viewModel = mViewModel;
        Drawable drawable = null;
        Object achievementObject = null;
        String newStoreFormatString;
        boolean errorVisible;
        int hasDataVisibility;
        SignClickListener signClickListener;
        Drawable arrowDrawable;
        AchievementClickListener achievementClickListener;
        StoreClickListener storeClickListener;
        AgentClickListener agentClickListener;
        int iconVisibility;
        float agentTargetAmountFloat;
        float agentBillAmountFloat;
        float actualPlanSignStoreCountFloat;
        float orderStoreCountFloat;
        String planSignStoreCountFormat;
        float activeStoreCountFloat;
        float planSignStoreCountFloat;
        String signStoreCountPercentage;
        String storeBillSalesPrice;
        String orderStorePercentage;
        String storeBillLeisureFoodPrice;
        String signStoreCountFormat;
        String activeStoreCountFormat;
        SpannableStringBuilder orderStoreRankNumFormatSpannable;
        int partOneVisibility;
        int errorLayoutVisibility;
        int orderStatVisibility;
        float dimension;
        String storeBillSalesTitle;
        float storeCountFloat;
        String agentBillAmountFormat;
        String storeBillLeisureFoodTitle;
        String agentBillPercentage;
        String titleBarTitle;
        String orderStoreCountFormat;
        String agentTargetAmountFormat;
        float dimension1;
        String activeStorePercentage;
        String storeCountFormat;
        String actualPlanSignStoreCountFormat;
        String title;
        ObservableField<EmployeeAchievement> achievementField;
        SpannableStringBuilder billRankNumFormatSpannable;
        boolean loading;
        boolean enabled;
        int billAmountVisibility;
        int partTwoVisibility;
        int partThreeVisibility;
        int signStatVisibility;
        int newStoreVisibility;
        int orderRankVisibility;
        int leisureVisibility;
        int billRankVisibility;
        int agentTargetVisibility;
        BillClickListener billClickListener;
        // Bits 0x1 to 0x80 come from the eight observable slots, 0x100 from setViewModel and 0x200
        // from invalidateAll(). Each section tests its own bit plus 0x300, so a new view model or a full
        // rebind recomputes everything. For example, a change in slot 0 alone sets 0x1, and 0x1 &
        // 0x302 is 0, so the arrow drawable is left as it is.
        if ((0x3ffL & flags) != 0L) {
            // Slot 0, hasData, decides only the visibility of arrowDropView. True gives 0
            // (View.VISIBLE); false or a missing model gives 8 (View.GONE).
            long hasDataBits = flags & 0x301L;
            if (hasDataBits != 0L) {
                ObservableBoolean hasDataField;
                if (viewModel != null) {
                    hasDataField = viewModel.hasData;
                } else {
                    hasDataField = null;
                }
                // updateRegistration points slot 0 at the current model's field. Passing null when
                // there is no model leaves the slot watching nothing, so the field of a replaced
                // model no longer triggers this binding.
                updateRegistration(0, hasDataField);
                boolean hasData;
                if (hasDataField != null) {
                    hasData = hasDataField.get();
                } else {
                    hasData = false;
                }
                if (hasDataBits != 0L) {
                    flags |= hasData ? 8192L : 4096L;
                }
                if (!hasData) {
                    hasDataVisibility = 8;
                } else {
                    hasDataVisibility = 0;
                }
            } else {
                hasDataVisibility = 0;
            }
            // Listeners change only when the model is replaced (0x100) or on a full rebind
            // (0x200). With a null model all five stay null, and applying them later removes the
            // click handlers from the views.
            if ((flags & 0x300L) != 0L && viewModel != null) {
                SignClickListener signListenerField = mStoreClickListener;
                if (signListenerField == null) {
                    signListenerField = new SignClickListener();
                    mStoreClickListener = signListenerField;
                }
                // setValue returns the listener itself for a non-null model, so the cached
                // instance is what the views receive.
                signClickListener = signListenerField.setValue(viewModel);
                AchievementClickListener achievementListenerField = mAchievementClickListener;
                if (achievementListenerField == null) {
                    achievementListenerField = new AchievementClickListener();
                    mAchievementClickListener = achievementListenerField;
                }
                achievementClickListener = achievementListenerField.setValue(viewModel);
                StoreClickListener storeListenerField = mStoreClickListenerB;
                if (storeListenerField == null) {
                    storeListenerField = new StoreClickListener();
                    mStoreClickListenerB = storeListenerField;
                }
                storeClickListener = storeListenerField.setValue(viewModel);
                AgentClickListener agentListenerField = mAgentClickListener;
                if (agentListenerField == null) {
                    agentListenerField = new AgentClickListener();
                    mAgentClickListener = agentListenerField;
                }
                agentClickListener = agentListenerField.setValue(viewModel);
                BillClickListener billListenerField = mBillClickListener;
                if (billListenerField == null) {
                    billListenerField = new BillClickListener();
                    mBillClickListener = billListenerField;
                }
                billClickListener = billListenerField.setValue(viewModel);
            } else {
                signClickListener = null;
                billClickListener = null;
                achievementClickListener = null;
                storeClickListener = null;
                agentClickListener = null;
            }
            // Slot 1, popupShowing. True selects the up-arrow drawable. False, or no model,
            // selects the down-arrow. The drawable is later set as the right drawable of
            // arrowDropView.
            long arrowBits = flags & 0x302L;
            if (arrowBits != 0L) {
                ObservableBoolean popupShowingField;
                if (viewModel != null) {
                    popupShowingField = viewModel.popupShowing;
                } else {
                    popupShowingField = null;
                }
                updateRegistration(1, popupShowingField);
                boolean popupShowing;
                if (popupShowingField != null) {
                    popupShowing = popupShowingField.get();
                } else {
                    popupShowing = false;
                }
                if (arrowBits != 0L) {
                    flags |= popupShowing ? 562949953421312L : 281474976710656L;
                }
                if (popupShowing) {
                    arrowDrawable = ViewDataBinding.getDrawableFromResource(arrowDropView, com.telveto.salesman.R.drawable.sl_arrow_drop_up_c0_24dp);
                } else {
                    arrowDrawable = ViewDataBinding.getDrawableFromResource(arrowDropView, com.telveto.salesman.R.drawable.sl_arrow_drop_down_c0_24dp);
                }
            } else {
                arrowDrawable = null;
            }
            // Slot 2, loading, is read whenever loading or the achievement changed (0x4 or 0x8),
            // because both feed the progress-bar visibility computed after this block. The same
            // value also reaches setRefreshing.
            long loadingBits = flags & 0x30cL;
            if (loadingBits != 0L) {
                ObservableBoolean loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.loading;
                } else {
                    loadingField = null;
                }
                updateRegistration(2, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
                // When loading is true this adds 0x80000000. That bit is one of those the
                // achievementMissing test after this block checks.
                if (loadingBits != 0L) {
                    flags |= loading ? 2147483648L : 1073741824L;
                }
            } else {
                loading = false;
            }
            EmployeeAchievement achievement;
            // Labeled block. If an achievement is present, all 27 values are read and the break
            // skips the reset lines. If there is no field, no value, or mask 0x308 is clear, every
            // string becomes null and every float becomes 0. activeStorePercentage is cleared
            // inside each branch because the shared reset lines leave it out.
            achievementBlock:
            {
                // Slot 3 is also in the error mask 0x318 and the loading mask 0x30c. A new
                // achievement therefore re-evaluates the error and progress layouts as well as the
                // text and charts.
                if ((flags & 0x308L) != 0L) {
                    if (viewModel != null) {
                        achievementField = viewModel.achievement;
                    } else {
                        achievementField = null;
                    }
                    updateRegistration(3, achievementField);
                    if (achievementField != null) {
                        achievement = achievementField.get();
                    } else {
                        achievement = null;
                    }
                    if (achievement != null) {
                        activeStorePercentage = achievement.getActiveStorePercentage();
                        actualPlanSignStoreCountFormat = achievement.getActualPlanSignStoreCountFormat();
                        storeBillSalesTitle = achievement.getStoreBillSalesTitle();
                        agentTargetAmountFloat = achievement.getAgentTargetAmountFloat();
                        storeCountFloat = achievement.getStoreCountFloat();
                        agentBillAmountFormat = achievement.getAgentBillAmountFormat();
                        agentBillAmountFloat = achievement.getAgentBillAmountFloat();
                        storeCountFormat = achievement.getStoreCountFormat();
                        actualPlanSignStoreCountFloat = achievement.getActualPlanSignStoreCountFloat();
                        newStoreFormatString = achievement.getNewStoreFormatString();
                        storeBillLeisureFoodTitle = achievement.getStoreBillLeisureFoodTitle();
                        agentBillPercentage = achievement.getAgentBillPercentage();
                        titleBarTitle = achievement.getTitleBarTitle();
                        billRankNumFormatSpannable = achievement.getBillRankNumFormatSpannable();
                        orderStoreCountFloat = achievement.getOrderStoreCountFloat();
                        orderStoreCountFormat = achievement.getOrderStoreCountFormat();
                        planSignStoreCountFormat = achievement.getPlanSignStoreCountFormat();
                        activeStoreCountFloat = achievement.getActiveStoreCountFloat();
                        planSignStoreCountFloat = achievement.getPlanSignStoreCountFloat();
                        signStoreCountPercentage = achievement.getSignStoreCountPercentage();
                        storeBillSalesPrice = achievement.getStoreBillSalesPrice();
                        orderStorePercentage = achievement.getOrderStorePercentage();
                        agentTargetAmountFormat = achievement.getAgentTargetAmountFormat();
                        storeBillLeisureFoodPrice = achievement.getStoreBillLeisureFoodPrice();
                        signStoreCountFormat = achievement.getSignStoreCountFormat();
                        activeStoreCountFormat = achievement.getActiveStoreCountFormat();
                        orderStoreRankNumFormatSpannable = achievement.getOrderStoreRankNumFormatSpannable();
                        break achievementBlock;
                    } else {
                        activeStorePercentage = null;
                    }
                } else {
                    achievementField = null;
                    achievement = null;
                    activeStorePercentage = null;
                }
                actualPlanSignStoreCountFormat = null;
                storeBillSalesTitle = null;
                agentBillAmountFormat = null;
                storeCountFormat = null;
                newStoreFormatString = null;
                storeBillLeisureFoodTitle = null;
                agentBillPercentage = null;
                titleBarTitle = null;
                billRankNumFormatSpannable = null;
                orderStoreCountFormat = null;
                planSignStoreCountFormat = null;
                signStoreCountPercentage = null;
                storeBillSalesPrice = null;
                orderStorePercentage = null;
                agentTargetAmountFormat = null;
                storeBillLeisureFoodPrice = null;
                signStoreCountFormat = null;
                activeStoreCountFormat = null;
                orderStoreRankNumFormatSpannable = null;
                agentTargetAmountFloat = 0.0F;
                storeCountFloat = 0.0F;
                agentBillAmountFloat = 0.0F;
                actualPlanSignStoreCountFloat = 0.0F;
                orderStoreCountFloat = 0.0F;
                activeStoreCountFloat = 0.0F;
                planSignStoreCountFloat = 0.0F;
            }
            // Slot 4, errorVisible, feeds only the pair of visibilities for
            // achievementContentLayout and refreshLayout computed after this block. It is read
            // when errorVisible or the achievement changed, since both enter that pair.
            long errorBits = flags & 0x318L;
            if (errorBits != 0L) {
                ObservableBoolean errorVisibleField;
                if (viewModel != null) {
                    errorVisibleField = viewModel.errorVisible;
                } else {
                    errorVisibleField = null;
                }
                updateRegistration(4, errorVisibleField);
                if (errorVisibleField != null) {
                    errorVisible = errorVisibleField.get();
                } else {
                    errorVisible = false;
                }
                // Whichever branch runs, one of 0x10000 (false) or 0x80000000000 (true) is added.
                // Both belong to the 0x80080010000 mask tested after this block, so
                // achievementMissing is always recomputed whenever this section runs.
                if (errorBits != 0L) {
                    long errorFlags;
                    long errorFlagsHigh;
                    if (errorVisible) {
                        errorFlags = flags | 0x20000L;
                        errorFlagsHigh = 8796093022208L;
                    } else {
                        errorFlags = flags | 0x10000L;
                        errorFlagsHigh = 4398046511104L;
                    }
                    flags = errorFlags | errorFlagsHigh;
                }
            } else {
                errorVisible = false;
            }
            // Slot 5. Each DisplayStatus flag becomes one visibility, 0 when true and 8 when
            // false. The pairing goes by code, not by matching names: for example
            // showPartThreeTitle drives partOneVisibility and displayOrderStoreStat drives
            // signStatVisibility. Check the apply block under mask 0x320 for the views each value
            // reaches.
            long displayStatusBits = flags & 0x320L;
            if (displayStatusBits != 0L) {
                ObservableField<EmployeeAchievementDataBean.DisplayStatus> displayStatusField;
                if (viewModel != null) {
                    displayStatusField = viewModel.displayStatus;
                } else {
                    displayStatusField = null;
                }
                updateRegistration(5, displayStatusField);
                EmployeeAchievementDataBean.DisplayStatus displayStatus;
                if (displayStatusField != null) {
                    displayStatus = displayStatusField.get();
                } else {
                    displayStatus = null;
                }
                boolean displayLeisureFoodAmount;
                boolean showPartThreeTitle;
                boolean displayAgentAmount;
                boolean displaySignStoreCount;
                boolean displayNewStore;
                boolean displayOrderStoreRank;
                boolean displayOrderStoreStat;
                boolean displayBillRank;
                boolean displayBillAmount;
                boolean displayStoreSignStat;
                boolean showPartOneTitle;
                boolean showPartTwoTitle;
                // A null status, whether the field is empty or there is no model, takes the else
                // branch. Every flag is then false, so all twelve sections get 8 and are hidden.
                if (displayStatus != null) {
                    displayLeisureFoodAmount = displayStatus.isDisplayLeisureFoodAmount();
                    showPartThreeTitle = displayStatus.showPartThreeTitle();
                    displayAgentAmount = displayStatus.isDisplayAgentAmount();
                    displaySignStoreCount = displayStatus.isDisplaySignStoreCount();
                    displayNewStore = displayStatus.isDisplayNewStore();
                    displayOrderStoreRank = displayStatus.isDisplayOrderStoreRank();
                    displayOrderStoreStat = displayStatus.isDisplayOrderStoreStat();
                    displayBillRank = displayStatus.isDisplayBillRank();
                    displayBillAmount = displayStatus.isDisplayBillAmount();
                    displayStoreSignStat = displayStatus.isDisplayStoreSignStat();
                    showPartOneTitle = displayStatus.showPartOneTitle();
                    showPartTwoTitle = displayStatus.showPartTwoTitle();
                } else {
                    showPartTwoTitle = false;
                    displayLeisureFoodAmount = false;
                    showPartThreeTitle = false;
                    displayAgentAmount = false;
                    displaySignStoreCount = false;
                    displayNewStore = false;
                    displayOrderStoreRank = false;
                    displayOrderStoreStat = false;
                    displayBillRank = false;
                    displayBillAmount = false;
                    displayStoreSignStat = false;
                    showPartOneTitle = false;
                }
                if (displayStatusBits != 0L) {
                    flags |= displayLeisureFoodAmount ? 2251799813685248L : 1125899906842624L;
                }
                if ((flags & 0x320L) != 0L) {
                    flags |= showPartThreeTitle ? 34359738368L : 17179869184L;
                }
                if ((flags & 0x320L) != 0L) {
                    flags |= displayAgentAmount ? 524288L : 262144L;
                }
                if ((flags & 0x320L) != 0L) {
                    flags |= displaySignStoreCount ? 2199023255552L : 1099511627776L;
                }
                if ((flags & 0x320L) != 0L) {
                    flags |= displayNewStore ? 36028797018963968L : 18014398509481984L;
                }
                if ((flags & 0x320L) != 0L) {
                    flags |= displayOrderStoreRank ? 35184372088832L : 17592186044416L;
                }
                if ((flags & 0x320L) != 0L) {
                    flags |= displayOrderStoreStat ? 9007199254740992L : 4503599627370496L;
                }
                if ((flags & 0x320L) != 0L) {
                    flags |= displayBillRank ? 144115188075855872L : 72057594037927936L;
                }
                if ((flags & 0x320L) != 0L) {
                    flags |= displayBillAmount ? 536870912L : 268435456L;
                }
                if ((flags & 0x320L) != 0L) {
                    flags |= displayStoreSignStat ? 2097152L : 1048576L;
                }
                if ((flags & 0x320L) != 0L) {
                    flags |= showPartOneTitle ? 2048L : 1024L;
                }
                if ((flags & 0x320L) != 0L) {
                    flags |= showPartTwoTitle ? 33554432L : 16777216L;
                }
                // Example: displayLeisureFoodAmount true gives leisureVisibility 0, which later
                // shows both storeLeisureLayout and leisureDivider. False gives 8 and hides both.
                if (displayLeisureFoodAmount) {
                    leisureVisibility = 0;
                } else {
                    leisureVisibility = 8;
                }
                if (showPartThreeTitle) {
                    partOneVisibility = 0;
                } else {
                    partOneVisibility = 8;
                }
                if (displayAgentAmount) {
                    orderRankVisibility = 0;
                } else {
                    orderRankVisibility = 8;
                }
                if (displaySignStoreCount) {
                    partThreeVisibility = 0;
                } else {
                    partThreeVisibility = 8;
                }
                if (displayNewStore) {
                    partTwoVisibility = 0;
                } else {
                    partTwoVisibility = 8;
                }
                if (displayOrderStoreRank) {
                    newStoreVisibility = 0;
                } else {
                    newStoreVisibility = 8;
                }
                if (displayOrderStoreStat) {
                    signStatVisibility = 0;
                } else {
                    signStatVisibility = 8;
                }
                if (displayBillRank) {
                    billRankVisibility = 0;
                } else {
                    billRankVisibility = 8;
                }
                if (displayBillAmount) {
                    billAmountVisibility = 0;
                } else {
                    billAmountVisibility = 8;
                }
                if (displayStoreSignStat) {
                    agentTargetVisibility = 0;
                } else {
                    agentTargetVisibility = 8;
                }
                if (showPartOneTitle) {
                    errorLayoutVisibility = 0;
                } else {
                    errorLayoutVisibility = 8;
                }
                if (showPartTwoTitle) {
                    orderStatVisibility = 0;
                } else {
                    orderStatVisibility = 8;
                }
            } else {
                // These zeros are only defaults. When 0x320 is clear, the apply block under the
                // same mask is skipped, so they never reach a view.
                orderStatVisibility = 0;
                leisureVisibility = 0;
                partOneVisibility = 0;
                orderRankVisibility = 0;
                partThreeVisibility = 0;
                partTwoVisibility = 0;
                newStoreVisibility = 0;
                signStatVisibility = 0;
                billRankVisibility = 0;
                billAmountVisibility = 0;
                agentTargetVisibility = 0;
                errorLayoutVisibility = 0;
            }
            // Slot 6. The title string becomes the text of arrowDropView. It is null when there is
            // no model or no field.
            if ((flags & 0x340L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.titleText;
                } else {
                    titleField = null;
                }
                updateRegistration(6, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // Slot 7. When allStorePrivilege is true, agentBillLayout and refreshLayout2 are
            // disabled and storeIcon is hidden. storeSalesValue gets right padding px13 and
            // agentBillAmountView gets left padding px0 with no right drawable. When false, both
            // are enabled, the icon shows, the paddings are px0 and px20, and the right-arrow
            // drawable is loaded.
            long allStoreBits = flags & 0x380L;
            if (allStoreBits != 0L) {
                ObservableBoolean allStorePrivilegeField;
                if (viewModel != null) {
                    allStorePrivilegeField = viewModel.allStorePrivilege;
                } else {
                    allStorePrivilegeField = null;
                }
                updateRegistration(7, allStorePrivilegeField);
                boolean allStorePrivilege;
                if (allStorePrivilegeField != null) {
                    allStorePrivilege = allStorePrivilegeField.get();
                } else {
                    allStorePrivilege = false;
                }
                if (allStoreBits != 0L) {
                    long allStoreFlags;
                    long allStoreFlagsHigh;
                    if (allStorePrivilege) {
                        allStoreFlags = flags | 0x200000000L | 0x2000000000L | 0x8000000000L;
                        allStoreFlagsHigh = 140737488355328L;
                    } else {
                        allStoreFlags = flags | 0x100000000L | 0x1000000000L | 0x4000000000L;
                        allStoreFlagsHigh = 70368744177664L;
                    }
                    flags = allStoreFlags | allStoreFlagsHigh;
                }
                enabled = !allStorePrivilege;
                iconVisibility = allStorePrivilege ? 8 : 0;
                dimension = agentBillAmountView.getResources().getDimension(allStorePrivilege ? R.dimen.px0 : R.dimen.px20);
                if (allStorePrivilege) {
                    dimension1 = storeSalesValue.getResources().getDimension(R.dimen.px13);
                } else {
                    dimension1 = storeSalesValue.getResources().getDimension(R.dimen.px0);
                }
                // When privileged, drawable stays null, and setDrawableRight with null then leaves
                // agentBillAmountView without a right drawable.
                if (!allStorePrivilege) {
                    drawable = ViewDataBinding.getDrawableFromResource(agentBillAmountView, R.drawable.sl_keyboard_arrow_right_c2_24dp);
                    achievementObject = drawable;
                }
                // achievementObject carries this pass's achievement into the missing-achievement
                // test after this block.
                achievementObject = achievement;
            } else {
                drawable = null;
                enabled = false;
                iconVisibility = 0;
                dimension = 0.0F;
                achievementObject = achievement;
                dimension1 = 0.0F;
            }
        } else {
            billRankNumFormatSpannable = null;
            storeBillLeisureFoodTitle = null;
            storeBillSalesPrice = null;
            storeBillLeisureFoodPrice = null;
            achievementField = null;
            title = null;
            titleBarTitle = null;
            storeBillSalesTitle = null;
            actualPlanSignStoreCountFormat = null;
            signStoreCountPercentage = null;
            newStoreFormatString = null;
            storeCountFormat = null;
            orderStoreCountFormat = null;
            activeStorePercentage = null;
            orderStorePercentage = null;
            orderStoreRankNumFormatSpannable = null;
            agentTargetAmountFormat = null;
            agentBillAmountFormat = null;
            agentBillPercentage = null;
            planSignStoreCountFormat = null;
            signClickListener = null;
            achievementClickListener = null;
            storeClickListener = null;
            drawable = null;
            arrowDrawable = null;
            agentClickListener = null;
            billClickListener = null;
            signStoreCountFormat = null;
            activeStoreCountFormat = null;
            agentTargetAmountFloat = 0.0F;
            orderStoreCountFloat = 0.0F;
            loading = false;
            activeStoreCountFloat = 0.0F;
            actualPlanSignStoreCountFloat = 0.0F;
            storeCountFloat = 0.0F;
            planSignStoreCountFloat = 0.0F;
            agentBillAmountFloat = 0.0F;
            partThreeVisibility = 0;
            newStoreVisibility = 0;
            leisureVisibility = 0;
            dimension1 = 0.0F;
            errorVisible = false;
            signStatVisibility = 0;
            partTwoVisibility = 0;
            billRankVisibility = 0;
            partOneVisibility = 0;
            enabled = false;
            errorLayoutVisibility = 0;
            hasDataVisibility = 0;
            orderRankVisibility = 0;
            agentTargetVisibility = 0;
            orderStatVisibility = 0;
            billAmountVisibility = 0;
            iconVisibility = 0;
            dimension = 0.0F;
        }
        // 1 when no achievement is present; drives the content, refresh and progress visibility below
        int achievementMissing;
        // Bits 0x10000 and 0x80000000000 come from the errorVisible section (false and true). Bit
        // 0x80000000 comes from the loading section when loading is true. Example: only loading
        // changed and is true, so flags holds 0x4 | 0x80000000 and the test passes. Had loading
        // been false the test fails, and achievementMissing stays 0, matching the value the
        // loading step forces anyway.
        if ((flags & 0x80080010000L) != 0L) {
            if (viewModel != null) {
                achievementField = viewModel.achievement;
            }
            updateRegistration(3, achievementField);
            // With no model the field is null, and the test falls back to achievementObject, which
            // is also null in that case, so the achievement counts as missing.
            if ((achievementField != null ? achievementField.get() : achievementObject) == null) {
                achievementMissing = 1;
            } else {
                achievementMissing = 0;
            }
        } else {
            achievementMissing = 0;
        }
        long errorVisibleBits = flags & 0x318L;
        int achievementContentVisibility;
        int refreshLayoutVisibility;
        // errorVisible true with no achievement shows achievementContentLayout and hides
        // refreshLayout. errorVisible false with an achievement hides the content layout and shows
        // refreshLayout. Each of the two other combinations hides both.
        if (errorVisibleBits != 0L) {
            int errorState;
            if (errorVisible) {
                errorState = 1;
            } else {
                errorState = achievementMissing;
            }
            int loadingState;
            if (errorVisible) {
                loadingState = achievementMissing;
            } else {
                loadingState = 0;
            }
            if (errorVisibleBits != 0L) {
                flags |= errorState != 0 ? 32768L : 16384L;
            }
            if ((flags & 0x318L) != 0L) {
                flags |= loadingState != 0 ? 134217728L : 67108864L;
            }
            achievementContentVisibility = loadingState != 0 ? 0 : 8;
            refreshLayoutVisibility = errorState != 0 ? 8 : 0;
        } else {
            refreshLayoutVisibility = 0;
            achievementContentVisibility = 0;
        }
        // The progress bar shows only while loading and with no achievement, because loading false
        // forces achievementMissing to 0 and so gives 8. Example: loading true with a null
        // achievement gives 1 and visibility 0. When the achievement arrives, bit 0x8 reruns this
        // step and hides the bar.
        long loadingBits = flags & 0x30cL;
        int loadingVisibility;
        if (loadingBits != 0L) {
            if (!loading) {
                achievementMissing = 0;
            }
            if (loadingBits != 0L) {
                flags |= achievementMissing != 0 ? 8388608L : 4194304L;
            }
            if (achievementMissing != 0) {
                loadingVisibility = 0;
            } else {
                loadingVisibility = 8;
            }
        } else {
            loadingVisibility = 0;
        }
        // Text and chart values are written only when the model or the achievement changed. The
        // four pie charts get pairs of floats from the achievement, all 0 when it is absent, and
        // the seven included bindings get their formatted strings through setText.
        if ((flags & 0x308L) != 0L) {
            EmployeeAchievementViewModel.bindPieChart(pieChartOne, activeStoreCountFloat, orderStoreCountFloat);
            EmployeeAchievementViewModel.bindPieChart(pieChartTwo, storeCountFloat, orderStoreCountFloat);
            EmployeeAchievementViewModel.bindPieChart(this.pieChartThree, agentTargetAmountFloat, agentBillAmountFloat);
            EmployeeAchievementViewModel.bindPieChart(pieChartFour, planSignStoreCountFloat, actualPlanSignStoreCountFloat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(storeSalesValue, storeBillSalesPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(storeLeisureTitle, storeBillLeisureFoodTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(storeLeisureValue, storeBillLeisureFoodPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(billRankValue, billRankNumFormatSpannable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(orderRankTitle, agentBillPercentage);
            this.signPieChart.setText(agentBillAmountFormat);
            this.targetPieChart.setText(agentTargetAmountFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(newStoreValue, orderStoreRankNumFormatSpannable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(agentBillValue, orderStorePercentage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(signStatValue, activeStorePercentage);
            this.orderPieChart.setText(orderStoreCountFormat);
            this.storePieChart.setText(storeCountFormat);
            this.activePieChart.setText(activeStoreCountFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(partTwoValue, newStoreFormatString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(partThreeValue, signStoreCountFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(agentTargetValue, signStoreCountPercentage);
            this.agentPieChart.setText(actualPlanSignStoreCountFormat);
            this.targetStorePieChart.setText(planSignStoreCountFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleBarTextView, storeBillSalesTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelTwo, titleBarTitle);
        }
        // Applies the allStorePrivilege results. refreshLayout2 takes the same enabled state as
        // agentBillLayout.
        if ((0x380L & flags) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(storeSalesValue, dimension1);
            this.storeIcon.setVisibility(iconVisibility);
            this.agentBillLayout.setEnabled(enabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(agentBillAmountView, drawable);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(agentBillAmountView, dimension);
            refreshLayout2.setEnabled(enabled);
        }
        // Several views share one value. storeDivider, errorDivider and refreshLayout2 follow
        // billAmountVisibility. loadingDivider follows agentTargetVisibility. agentBillLayout and
        // the three sign-stat views follow signStatVisibility.
        if ((flags & 0x320L) != 0L) {
            this.storeDivider.setVisibility(billAmountVisibility);
            this.storeLeisureLayout.setVisibility(leisureVisibility);
            this.leisureDivider.setVisibility(leisureVisibility);
            this.billRankLayout.setVisibility(billRankVisibility);
            this.billRankDivider.setVisibility(billRankVisibility);
            this.orderRankRoot.setVisibility(orderRankVisibility);
            this.orderRankContainer.setVisibility(orderRankVisibility);
            this.orderDivider.setVisibility(orderRankVisibility);
            this.orderStatLayout.setVisibility(orderStatVisibility);
            this.newStoreLayout.setVisibility(newStoreVisibility);
            this.newStoreDivider.setVisibility(newStoreVisibility);
            this.agentBillLayout.setVisibility(signStatVisibility);
            this.signStatLayout.setVisibility(signStatVisibility);
            this.signStatContainer.setVisibility(signStatVisibility);
            this.signStatDivider.setVisibility(signStatVisibility);
            this.partOneLayout.setVisibility(partOneVisibility);
            this.partTwoLayout.setVisibility(partTwoVisibility);
            this.partTwoDivider.setVisibility(partTwoVisibility);
            this.partThreeLayout.setVisibility(partThreeVisibility);
            this.partThreeDivider.setVisibility(partThreeVisibility);
            this.agentTargetLayout.setVisibility(agentTargetVisibility);
            this.agentTargetContainer.setVisibility(agentTargetVisibility);
            this.loadingDivider.setVisibility(agentTargetVisibility);
            this.errorLayout.setVisibility(errorLayoutVisibility);
            this.errorDivider.setVisibility(billAmountVisibility);
            refreshLayout2.setVisibility(billAmountVisibility);
        }
        // Written when the model changes or on a full rebind. With a null model every listener is
        // null, which removes the handlers. agentBillLayout and refreshLayout2 share the single
        // BillClickListener.
        if ((0x300L & flags) != 0L) {
            this.billRankLayout.setOnClickListener(agentClickListener);
            this.arrowDropView.setOnClickListener(achievementClickListener);
            this.newStoreLayout.setOnClickListener(storeClickListener);
            this.agentBillLayout.setOnClickListener(billClickListener);
            refreshLayout2.setOnClickListener(billClickListener);
            this.labelOne.setOnClickListener(signClickListener);
        }
        // Only popupShowing, a new model or a full rebind changes the arrow drawable.
        if ((0x302L & flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(arrowDropView, arrowDrawable);
        }
        if ((0x340L & flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(arrowDropView, title);
        }
        // Only hasData, a new model or a full rebind changes arrowDropView's visibility.
        if ((0x301L & flags) != 0L) {
            arrowDropView.setVisibility(hasDataVisibility);
        }
        // Bit 0x200 is set only through invalidateAll(), so these fixed colours and labels for the seven
        // included charts are written on a full rebind, never on a model change.
        if ((0x200L & flags) != 0L) {
            this.signPieChart.setBackground(androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(getRoot(), R.color.c6)));
            this.signPieChart.setHint((CharSequence) getRoot().getResources().getString(R.string.ach_station_all_sales));
            this.targetPieChart.setBackground(androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(getRoot(), R.color.pie_progress_default)));
            this.targetPieChart.setHint((CharSequence) getRoot().getResources().getString(R.string.ach_station_target));
            this.orderPieChart.setBackground(androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(getRoot(), R.color.c6)));
            this.orderPieChart.setHint((CharSequence) getRoot().getResources().getString(R.string.ach_already_order));
            this.storePieChart.setBackground(androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(getRoot(), R.color.pie_progress_default)));
            this.storePieChart.setHint((CharSequence) getRoot().getResources().getString(R.string.ach_all_store_amount));
            this.activePieChart.setBackground(androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(getRoot(), R.color.c1)));
            this.activePieChart.setHint((CharSequence) getRoot().getResources().getString(R.string.ach_active_store));
            this.agentPieChart.setBackground(androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(getRoot(), R.color.c6)));
            this.agentPieChart.setHint((CharSequence) getRoot().getResources().getString(R.string.ach_all_visit_store));
            this.targetStorePieChart.setBackground(androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(getRoot(), R.color.pie_progress_default)));
            this.targetStorePieChart.setHint((CharSequence) getRoot().getResources().getString(R.string.ach_all_plan_visit_store));
        }
        // achievementContentLayout and refreshLayout change together whenever errorVisible or the
        // achievement changed.
        if ((flags & 0x318L) != 0L) {
            this.achievementContentLayout.setVisibility(achievementContentVisibility);
            refreshLayout.setVisibility(refreshLayoutVisibility);
        }
        if ((0x30cL & flags) != 0L) {
            loadingProgress.setVisibility(loadingVisibility);
        }
        // Mask 0x304 leaves out the achievement bit 0x8. The refresh indicator follows loading
        // alone, while the progress bar above also depends on the achievement.
        if ((flags & 0x304L) != 0L) {
            EmployeeAchievementViewModel.setRefreshing(refreshLayout, loading);
        }
        // These run after the setters above, so the seven includes bind the text, hints and
        // backgrounds given to them in this pass. They run on every pass, even when nothing in
        // this binding was dirty.
        executeBindingsOn(signPieChart);
        executeBindingsOn(targetPieChart);
        executeBindingsOn(orderPieChart);
        executeBindingsOn(storePieChart);
        executeBindingsOn(activePieChart);
        executeBindingsOn(agentPieChart);
        executeBindingsOn(targetStorePieChart);
    }

    /**
     * Pending work exists if this binding has any dirty bit or if any of the seven included
     * bindings reports pending work. Only this binding's own flags are read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (signPieChart.hasPendingBindings()) {
            return true;
        }
        if (targetPieChart.hasPendingBindings()) {
            return true;
        }
        if (orderPieChart.hasPendingBindings()) {
            return true;
        }
        if (storePieChart.hasPendingBindings()) {
            return true;
        }
        if (activePieChart.hasPendingBindings()) {
            return true;
        }
        if (agentPieChart.hasPendingBindings()) {
            return true;
        }
        if (targetStorePieChart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigning 0x200 instead of ORing it loses nothing, because 0x200 is in every section and
     * apply mask and already forces a complete pass. The seven includes are invalidated too, so
     * they fully rebind when executeBindings runs them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        signPieChart.invalidateAll();
        targetPieChart.invalidateAll();
        orderPieChart.invalidateAll();
        storePieChart.invalidateAll();
        activePieChart.invalidateAll();
        agentPieChart.invalidateAll();
        targetStorePieChart.invalidateAll();
        requestRebind();
    }

    /**
     * Takes every view out of the mapped array by index. The superclass receives the slot count 8,
     * matching the observable slots 0 to 7 used by executeBindings, and the ten views it declares.
     * This class keeps the remaining views in its final fields.
     */
    private EmployeeAchievementBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 8, (AppCompatImageView) bindings[59], (KXPieChart) bindings[34], (KXPieChart) bindings[30], (KXPieChart) bindings[21], (KXPieChart) bindings[46], (RelativeLayout) bindings[58], (SwipeRefreshLayout) bindings[5], (TextView) bindings[60], (TextView) bindings[4], (TextView) bindings[1]);
        // Each bound view's tag is cleared after lookup. Only the root is tagged again, through
        // setRootTag at the end.
        this.pieChartOne.setTag(null);
        this.pieChartTwo.setTag(null);
        this.pieChartThree.setTag(null);
        this.pieChartFour.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.storeSalesValue = (TextView) bindings[10];
        this.storeSalesValue.setTag(null);
        this.storeIcon = (AppCompatImageView) bindings[11];
        this.storeIcon.setTag(null);
        this.storeDivider = (View) bindings[12];
        this.storeDivider.setTag(null);
        this.storeLeisureLayout = (LinearLayout) bindings[13];
        this.storeLeisureLayout.setTag(null);
        this.storeLeisureTitle = (TextView) bindings[14];
        this.storeLeisureTitle.setTag(null);
        this.storeLeisureValue = (TextView) bindings[15];
        this.storeLeisureValue.setTag(null);
        this.leisureDivider = (View) bindings[16];
        this.leisureDivider.setTag(null);
        this.billRankLayout = (LinearLayout) bindings[17];
        this.billRankLayout.setTag(null);
        this.billRankValue = (TextView) bindings[18];
        this.billRankValue.setTag(null);
        this.billRankDivider = (View) bindings[19];
        this.billRankDivider.setTag(null);
        this.arrowDropView = (AppCompatTextView) bindings[2];
        this.arrowDropView.setTag(null);
        this.orderRankRoot = (RelativeLayout) bindings[20];
        this.orderRankRoot.setTag(null);
        this.orderRankTitle = (TextView) bindings[22];
        this.orderRankTitle.setTag(null);
        this.orderRankContainer = (LinearLayout) bindings[23];
        this.orderRankContainer.setTag(null);
        // Indices 51 to 57 are the included item-info layouts listed in INCLUDES. They go through
        // setContainedBinding(...) instead of setTag(null).
        this.signPieChart = (HeaderBinding) bindings[51];
        setContainedBinding(this.signPieChart);
        this.targetPieChart = (HeaderBinding) bindings[52];
        setContainedBinding(this.targetPieChart);
        this.orderDivider = (View) bindings[24];
        this.orderDivider.setTag(null);
        this.orderStatLayout = (LinearLayout) bindings[25];
        this.orderStatLayout.setTag(null);
        this.newStoreLayout = (LinearLayout) bindings[26];
        this.newStoreLayout.setTag(null);
        this.newStoreValue = (TextView) bindings[27];
        this.newStoreValue.setTag(null);
        this.newStoreDivider = (View) bindings[28];
        this.newStoreDivider.setTag(null);
        this.agentBillLayout = (RelativeLayout) bindings[29];
        this.agentBillLayout.setTag(null);
        this.achievementContentLayout = (LinearLayout) bindings[3];
        this.achievementContentLayout.setTag(null);
        this.agentBillValue = (TextView) bindings[31];
        this.agentBillValue.setTag(null);
        this.agentBillAmountView = (TextView) bindings[32];
        this.agentBillAmountView.setTag(null);
        this.signStatLayout = (RelativeLayout) bindings[33];
        this.signStatLayout.setTag(null);
        this.signStatValue = (TextView) bindings[35];
        this.signStatValue.setTag(null);
        this.signStatContainer = (LinearLayout) bindings[36];
        this.signStatContainer.setTag(null);
        this.orderPieChart = (HeaderBinding) bindings[53];
        setContainedBinding(this.orderPieChart);
        this.storePieChart = (HeaderBinding) bindings[54];
        setContainedBinding(this.storePieChart);
        this.activePieChart = (HeaderBinding) bindings[55];
        setContainedBinding(this.activePieChart);
        this.signStatDivider = (View) bindings[37];
        this.signStatDivider.setTag(null);
        this.partOneLayout = (LinearLayout) bindings[38];
        this.partOneLayout.setTag(null);
        this.partTwoLayout = (LinearLayout) bindings[39];
        this.partTwoLayout.setTag(null);
        this.partTwoValue = (TextView) bindings[40];
        this.partTwoValue.setTag(null);
        this.partTwoDivider = (View) bindings[41];
        this.partTwoDivider.setTag(null);
        this.partThreeLayout = (LinearLayout) bindings[42];
        this.partThreeLayout.setTag(null);
        this.partThreeValue = (TextView) bindings[43];
        this.partThreeValue.setTag(null);
        this.partThreeDivider = (View) bindings[44];
        this.partThreeDivider.setTag(null);
        this.agentTargetLayout = (RelativeLayout) bindings[45];
        this.agentTargetLayout.setTag(null);
        this.agentTargetValue = (TextView) bindings[47];
        this.agentTargetValue.setTag(null);
        this.agentTargetContainer = (LinearLayout) bindings[48];
        this.agentTargetContainer.setTag(null);
        this.agentPieChart = (HeaderBinding) bindings[56];
        setContainedBinding(this.agentPieChart);
        this.targetStorePieChart = (HeaderBinding) bindings[57];
        setContainedBinding(this.targetStorePieChart);
        this.loadingDivider = (View) bindings[49];
        this.loadingDivider.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[50];
        this.loadingProgress.setTag(null);
        this.errorLayout = (LinearLayout) bindings[6];
        this.errorLayout.setTag(null);
        this.errorDivider = (View) bindings[7];
        this.errorDivider.setTag(null);
        this.refreshLayout2 = (LinearLayout) bindings[8];
        this.refreshLayout2.setTag(null);
        this.titleBarTextView = (TextView) bindings[9];
        this.titleBarTextView.setTag(null);
        refreshLayout.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        // setRootTag ties the root view to this binding. The closing invalidateAll then schedules
        // the first full pass, which writes every view including the fixed chart colours and
        // hints.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Handler for slot 7, allStorePrivilege. Bit 0x80 falls only in mask 0x380, so a change redoes
     * enabled state, icon visibility, padding and the right drawable of agentBillAmountView.
     */
    private boolean onChangeViewModelRefreshing(ObservableBoolean observable, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 6, titleText. Bit 0x40 falls only in mask 0x340, so a change rewrites just
     * the text of arrowDropView.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> titleField, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Returning true tells the binding library to request a rebind. Each cast relies on
     * updateRegistration having placed the matching observable type in that slot.
     */
    @Override
    protected boolean onFieldChange(int fieldId, Object observable, int propertyId) {
        // Slot numbers match the updateRegistration(slot, field) calls in executeBindings(): 0 hasData, 1 popupShowing, 2
        // loading, 3 achievement, 4 errorVisible, 5 displayStatus, 6 titleText, 7
        // allStorePrivilege. Each handler sets bit 1 << slot, e.g. slot 3 sets 0x8 and slot 7 sets
        // 0x80.
        switch(fieldId) {
            case 0:
                return onChangeViewModelEnabled((ObservableBoolean) observable, propertyId);
            case 1:
                return onChangeViewModelBillFlag((ObservableBoolean) observable, propertyId);
            case 2:
                return onChangeViewModelArrowFlag((ObservableBoolean) observable, propertyId);
            case 3:
                return onChangeAchievement((ObservableField)observable, propertyId);
            case 4:
                return onChangeViewModelStoreFlag((ObservableBoolean) observable, propertyId);
            case 5:
                return onChangeDisplayStatus((ObservableField)observable, propertyId);
            case 6:
                return onChangeViewModelTitle((ObservableField)observable, propertyId);
            case 7:
                return onChangeViewModelRefreshing((ObservableBoolean) observable, propertyId);
            // Only slots 0 to 7 are ever registered, so any other id reports no change.
            default:
                return false;
        }
    }

    /**
     * Handler for slot 0, hasData. Bit 0x1 falls only in mask 0x301, which controls
     * arrowDropView's visibility.
     */
    private boolean onChangeViewModelEnabled(ObservableBoolean observable, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handler for slot 3, the achievement. Bit 0x8 reruns the text and chart section and also the
     * error and loading sections, because a missing achievement changes which layouts are visible.
     */
    private boolean onChangeAchievement(ObservableField<EmployeeAchievement> achievementField, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards a click to the model's onStoreClick. executeBindings attaches it to both
     * agentBillLayout and refreshLayout2.
     */
    public static class BillClickListener implements View.OnClickListener {
        
        private EmployeeAchievementViewModel viewModel;

        /**
         * Returns null for a null model, so the view ends up with no listener at all instead of
         * one whose onClick would dereference a null model. Otherwise it returns this.
         */
        public BillClickListener setValue(EmployeeAchievementViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onStoreClick(view);
        }
    }

    /**
     * Forwards a click to the model's onPrintClick. It is attached to billRankLayout, and only
     * after setValue returned it for a non-null model.
     */
    public static class AgentClickListener implements View.OnClickListener {
        
        private EmployeeAchievementViewModel viewModel;

        public AgentClickListener setValue(EmployeeAchievementViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onPrintClick(view);
        }
    }

    /**
     * Forwards a click to the model's onExportClick. It is attached to newStoreLayout.
     */
    public static class StoreClickListener implements View.OnClickListener {
        
        private EmployeeAchievementViewModel viewModel;

        public StoreClickListener setValue(EmployeeAchievementViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onExportClick(view);
        }
    }

    /**
     * Forwards a click to the model's onDateClick. It is attached to arrowDropView, the view that
     * also shows the title and the up or down arrow.
     */
    public static class AchievementClickListener implements View.OnClickListener {
        
        private EmployeeAchievementViewModel viewModel;

        public AchievementClickListener setValue(EmployeeAchievementViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onDateClick(view);
        }
    }

    /**
     * Forwards a click to the model's onRefreshClick. It is attached to labelOne, a view the
     * superclass holds.
     */
    public static class SignClickListener implements View.OnClickListener {
        
        private EmployeeAchievementViewModel viewModel;

        public SignClickListener setValue(EmployeeAchievementViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onRefreshClick(view);
        }
    }

    static {
        // The size 61 matches the array filled by mapBindings. Each setIncludes call gives the
        // container index, the include layout names, the binding indices they fill and their
        // layout resources. For example, the container at index 36 receives three item-info copies
        // bound to indices 53, 54 and 55.
        INCLUDES = new ViewDataBinding.IncludedLayouts(61);
        INCLUDES.setIncludes(23, new String[]{"view_achievement_item_info", "view_achievement_item_info"}, new int[]{51, 52}, new int[]{R.layout.view_achievement_item_info, R.layout.view_achievement_item_info});
        INCLUDES.setIncludes(36, new String[]{"view_achievement_item_info", "view_achievement_item_info", "view_achievement_item_info"}, new int[]{53, 54, 55}, new int[]{R.layout.view_achievement_item_info, R.layout.view_achievement_item_info, R.layout.view_achievement_item_info});
        INCLUDES.setIncludes(48, new String[]{"view_achievement_item_info", "view_achievement_item_info"}, new int[]{56, 57}, new int[]{R.layout.view_achievement_item_info, R.layout.view_achievement_item_info});
        // Views found only by id take the last three indices. The index given here decides which
        // array slot the private constructor reads for each view when it calls the superclass.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rl_title_bar, 58);
        VIEW_IDS.put(R.id.iv_left_icon, 59);
        VIEW_IDS.put(R.id.tv_error_prompt, 60);
    }
}
