/*
 * Binds an AchievementRankHolder to a three-slot ranking layout, where each slot has a container,
 * a name text and a stat text. Pending work is kept as bits in dirtyFlags, set by setModel,
 * invalidateAll and the change callbacks for the holder's rank field and expanded flag.
 * executeBindings takes and clears those bits under the object's lock, derives the view values,
 * and writes only the views whose inputs changed. A slot whose rank entry is null is made
 * invisible. The expanded flag picks the stat for every slot: the count format when expanded,
 * otherwise the total partition format.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.achievement.AchievementRank;
import com.telveto.salesman.model.bean.achievement.EmployeeRank;

import app.achievement.viewmodel.AchievementRankHolder;

public class AchievementTop3Binding extends ImageLinearBinding {
    /**
     * No included layouts are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Maps the ids of views that have no binding expressions to their slots in the bindings array.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    private final LinearLayout firstContainer;
    private final TextView firstNameText;
    private final TextView firstStatText;
    private final RelativeLayout rootLayout;
    private final LinearLayout secondContainer;
    private final TextView secondNameText;
    private final TextView secondStatText;
    private final LinearLayout thirdContainer;
    private final TextView thirdNameText;
    private final TextView thirdStatText;
    // bit 0: rank field, bit 1: expanded flag, bit 2: model, bit 3: invalidate all
    private long dirtyFlags;

    static {
        // Slots 10 to 12 are handed to the superclass constructor rather than kept as fields here.
        VIEWS_WITH_IDS.put(R.id.v_top_3, 10);
        VIEWS_WITH_IDS.put(R.id.ll_top_3, 11);
        VIEWS_WITH_IDS.put(R.id.iv_top_3, 12);
    }

    public AchievementTop3Binding(DataBindingComponent bindingComponent, View view) {
        // Thirteen slots: indices 0 to 9 for the root and the nine slot views, then 10 to 12 from
        // VIEWS_WITH_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    @Override
    public void setModel(AchievementRankHolder model) {
        this.model = model;
        synchronized (this) {
            // The value 4 marks a model change, which lies inside both the 0xd and 0xf masks, so
            // names, visibility and stats are all recomputed.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        AchievementRankHolder model = this.model;
        ObservableField<AchievementRank> rankList;
        AchievementRank rank;
        EmployeeRank secondRank;
        EmployeeRank firstRank;
        EmployeeRank thirdRank;
        boolean showSecondWeek;
        String secondName;
        String firstName;
        String thirdName;
        int secondVisible;
        int firstVisible;
        int thirdVisible;
        boolean expanded;

        // 0xf is any of the four input bits; with none of them set, nothing is recomputed.
        if ((flags & 0xfL) != 0L) {
            // 0xd covers the rank field, the model and full invalidation, which are the only
            // inputs that affect names and visibility; a change to the expanded flag alone skips
            // this block.
            if ((flags & 0xdL) != 0L) {
                rankList = model != null ? model.rankList : null;
                // Points registration slot 0 at whichever rank field the current model holds, so
                // later changes to it arrive at onFieldChange with index 0.
                updateRegistration(0, rankList);

                rank = rankList != null ? rankList.get() : null;
                if (rank != null) {
                    secondRank = rank.getSecondEmployeeRank();
                    firstRank = rank.getFirstEmployeeRank();
                    thirdRank = rank.getThirdEmployeeRank();
                } else {
                    secondRank = null;
                    firstRank = null;
                    thirdRank = null;
                }

                showSecondWeek = secondRank != null;
                boolean showFirstWeek = firstRank != null;
                boolean showThirdWeek = thirdRank != null;

                if ((flags & 0xdL) != 0L) {
                    flags |= showSecondWeek ? 128L : 64L;
                }
                if ((flags & 0xdL) != 0L) {
                    flags |= showThirdWeek ? 512L : 256L;
                }
                if ((flags & 0xdL) != 0L) {
                    flags |= showFirstWeek ? 2048L : 1024L;
                }

                secondName = null;
                firstName = null;
                thirdName = null;

                if (secondRank != null) {
                    secondName = secondRank.getEmployeeName();
                }
                if (firstRank != null) {
                    firstName = firstRank.getEmployeeName();
                }
                if (thirdRank != null) {
                    thirdName = thirdRank.getEmployeeName();
                }

                // INVISIBLE rather than GONE, so an empty slot still takes its layout space.
                secondVisible = showSecondWeek ? View.VISIBLE : View.INVISIBLE;
                firstVisible = showFirstWeek ? View.VISIBLE : View.INVISIBLE;
                thirdVisible = showThirdWeek ? View.VISIBLE : View.INVISIBLE;
            } else {
                // These defaults are never written to views, because the writes for names and
                // visibility are also guarded by 0xd.
                secondVisible = 0;
                firstVisible = 0;
                thirdVisible = 0;

                showSecondWeek = false;
                secondName = null;
                rankList = null;
                rank = null;
                secondRank = null;
                firstRank = null;
                thirdRank = null;
                firstName = null;
                thirdName = null;
            }

            // Slot 1 is registered on every pass that has any input bit, so the expanded flag
            // stays observed after a model swap.
            ObservableBoolean expandedFlag = model != null ? model.expanded : null;
            updateRegistration(1, expandedFlag);
            // A null model or a null flag counts as collapsed.
            expanded = expandedFlag != null && expandedFlag.get();

            if ((flags & 0xfL) != 0L) {
                if (expanded) {
                    // Chooses which stat getter each slot will call: when expanded, 0x20, 0x2000
                    // and 0x8000 select the count formats for first, second and third; when
                    // collapsed, 0x10, 0x1000 and 0x4000 select the total partition formats.
                    flags |= 0x20L | 0x2000L | 0x8000L;
                } else {
                    flags |= 0x10L | 0x1000L | 0x4000L;
                }
            }
        } else {
            secondVisible = 0;
            firstVisible = 0;
            thirdVisible = 0;

            showSecondWeek = false;
            secondName = null;
            expanded = false;

            rankList = null;
            rank = null;
            secondRank = null;
            firstRank = null;
            thirdRank = null;
            firstName = null;
            thirdName = null;
        }

        String secondStatLeft = null;
        String secondStatRight = null;
        String firstStatLeft = null;
        String firstStatRight = null;
        String thirdStatLeft = null;
        String thirdStatRight = null;

        // 0xf030 is the union of the six selection bits, so the block runs only after a selection
        // was made above.
        if ((flags & 0xf030L) != 0L) {
            // The rank is read again because the earlier block is skipped when only the expanded
            // flag changed.
            rankList = model != null ? model.rankList : null;
            updateRegistration(0, rankList);

            rank = rankList != null ? rankList.get() : null;

            // For the second slot, 0x1000 selects the total partition format and 0x2000 selects
            // the count format.
            if ((flags & 0x3000L) != 0L) {
                secondRank = rank != null ? rank.getSecondEmployeeRank() : null;

                if ((flags & 0x1000L) != 0L) {
                    secondStatLeft = secondRank != null ? secondRank.getTotalPartitionFormat() : null;
                }
                if ((flags & 0x2000L) != 0L) {
                    secondStatRight = secondRank != null ? secondRank.getCountFormat() : null;
                }
            }

            // For the third slot, 0x8000 selects the count format and 0x4000 selects the total
            // partition format.
            if ((flags & 0xc000L) != 0L) {
                thirdRank = rank != null ? rank.getThirdEmployeeRank() : null;

                if ((flags & 0x8000L) != 0L) {
                    thirdStatLeft = thirdRank != null ? thirdRank.getCountFormat() : null;
                }
                if ((flags & 0x4000L) != 0L) {
                    thirdStatRight = thirdRank != null ? thirdRank.getTotalPartitionFormat() : null;
                }
            }

            if ((flags & 0x30L) != 0L) {
                firstRank = rank != null ? rank.getFirstEmployeeRank() : null;

                if ((flags & 0x20L) != 0L) {
                    firstStatLeft = firstRank != null ? firstRank.getCountFormat() : null;
                }
                if ((flags & 0x10L) != 0L) {
                    firstStatRight = firstRank != null ? firstRank.getTotalPartitionFormat() : null;
                }
            }
        }

        String finalSecondStat = null;
        String finalFirstStat = null;
        String finalThirdStat = null;

        if ((flags & 0xfL) != 0L) {
            // Example: with expanded true, only 0x20 is set for the first slot, so firstStatLeft
            // holds the count format, firstStatRight stays null, and the ternary picks the
            // computed one.
            finalFirstStat = expanded ? firstStatLeft : firstStatRight;
            finalSecondStat = expanded ? secondStatRight : secondStatLeft;
            finalThirdStat = expanded ? thirdStatLeft : thirdStatRight;
        }

        // Names and visibility are rewritten only when rank data or the model may have changed.
        if ((flags & 0xdL) != 0L) {
            this.secondContainer.setVisibility(secondVisible);
            TextViewBindingAdapter.setText(this.secondNameText, secondName);

            this.firstContainer.setVisibility(firstVisible);
            TextViewBindingAdapter.setText(this.firstNameText, firstName);

            this.thirdContainer.setVisibility(thirdVisible);
            TextViewBindingAdapter.setText(this.thirdNameText, thirdName);
        }

        // Stat texts are rewritten on any input change, including a toggle of the expanded flag
        // alone.
        if ((flags & 0xfL) != 0L) {
            TextViewBindingAdapter.setText(this.secondStatText, finalSecondStat);
            TextViewBindingAdapter.setText(this.firstStatText, finalFirstStat);
            TextViewBindingAdapter.setText(this.thirdStatText, finalThirdStat);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including the bits set by a change callback
            // before the next pass.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 8 lies inside both 0xd and 0xf, so the next pass
            // rewrites every bound view.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    private AchievementTop3Binding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 matches the two observable registration slots, 0 and 1, used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, view, 2, (ImageView) bindings[12], (LinearLayout) bindings[11], (View) bindings[10]);
        // All bits are set here, then invalidateAll at the end of the constructor replaces them
        // with 8.
        this.dirtyFlags = -1L;

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag set on the view by the layout so it can be found during mapping.
        this.rootLayout.setTag(null);

        this.secondContainer = (LinearLayout) bindings[1];
        this.secondContainer.setTag(null);

        this.secondNameText = (TextView) bindings[2];
        this.secondNameText.setTag(null);

        this.secondStatText = (TextView) bindings[3];
        this.secondStatText.setTag(null);

        this.firstContainer = (LinearLayout) bindings[4];
        this.firstContainer.setTag(null);

        this.firstNameText = (TextView) bindings[5];
        this.firstNameText.setTag(null);

        this.firstStatText = (TextView) bindings[6];
        this.firstStatText.setTag(null);

        this.thirdContainer = (LinearLayout) bindings[7];
        this.thirdContainer.setTag(null);

        this.thirdNameText = (TextView) bindings[8];
        this.thirdNameText.setTag(null);

        this.thirdStatText = (TextView) bindings[9];
        this.thirdStatText.setTag(null);

        // Links the root view to this binding once all view fields are assigned.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // The index is the registration slot given to updateRegistration: 0 for the rank field and
        // 1 for the expanded flag.
        switch (index) {
            case 0:
                return onChangeRank((ObservableField<AchievementRank>) object, fieldId);
            case 1:
                return onChangeFlag((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    // fieldId 0: the whole observable changed
    private boolean onChangeRank(ObservableField<AchievementRank> field, int fieldId) {
        // Any other field id is ignored and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 falls inside 0xd, so names and visibility are recomputed from the new rank
                // value.
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // The value 2 lies outside 0xd but inside 0xf, so a change to the flag alone
                // rewrites only the three stat texts.
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
}
