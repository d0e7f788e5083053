/*
 * Drives one selectable option chip: selectOption binds an option with its group, onOptionClick
 * toggles that option in a collected list shared with the caller, and the static bindOptionState
 * paints the chip from that list. Single-select groups keep at most one collected entry per group
 * code, while multi-select groups may gain several. Clicks do nothing while the shared canSelect
 * flag is false, the group is immutable, or no option has been bound.
 */
package app.store.library.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableArrayList;

import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;

import java.util.Iterator;
import java.util.List;

public class StoreOptionItemViewModel {

    public ObservableField<StoreOption> selectedOption = new ObservableField<>();
    public ObservableArrayList<StoreOptionCollected> collectedOptions;
    public ObservableBoolean canSelect;

    public ObservableBoolean groupImmutable = new ObservableBoolean();
    /**
     * Set by selectOption and read by onOptionClick, so a click before any selectOption is
     * ignored.
     */
    private StoreOptionGroup currentGroup;

    public StoreOptionItemViewModel(ObservableArrayList<StoreOptionCollected> collectedOptions, ObservableBoolean canSelect) {
        this.collectedOptions = collectedOptions;
        this.canSelect = canSelect;
    }

    public void selectOption(StoreOptionGroup group, StoreOption entity) {
        currentGroup = group;
        // Mirrors the group's immutability flag into an observable that bindings can watch.
        groupImmutable.set(group.isImmutable());
        // Same reference calls notifyChange because set skips notifying on an unchanged value.
        if (selectedOption.get() == entity) {
            selectedOption.notifyChange();
        } else {
            selectedOption.set(entity);
        }
    }

    public void onOptionClick(View view) {
        StoreOption entity = selectedOption.get();
        if (!canSelect.get()) {
            return;
        }
        if (currentGroup == null || entity == null) {
            return;
        }
        if (currentGroup.isImmutable()) {
            return;
        }

        String groupCode = currentGroup.getGroupCode();
        Iterator<StoreOptionCollected> it = collectedOptions.iterator();
        StoreOptionCollected newEntity = new StoreOptionCollected(currentGroup, entity);
        // Membership depends on StoreOptionCollected equality; a second click on an already
        // collected option removes it.
        if (collectedOptions.contains(newEntity)) {
            collectedOptions.remove(newEntity);
        } else {
            // Example: in a single-select group with option 1 collected, clicking option 2 removes
            // option 1 by matching group code, then adds option 2.
            if (!currentGroup.isMultiSelect()) {
                while (it.hasNext()) {
                    StoreOptionCollected collected = it.next();
                    if (collected.getGroupCode().equals(groupCode)) {
                        it.remove();
                    }
                }
            }
            collectedOptions.add(newEntity);
        }
    }


    public static void bindOptionState(TextView textView, List<StoreOptionCollected> options, StoreOption item, boolean canSelect) {
        // A null list leaves the chip's look unchanged.
        if (options == null) {
            return;
        }

        // The probe sets only the option code, and contains compares it with list entries through
        // StoreOptionCollected equality; a null item probes with a null code.
        StoreOptionCollected collected = new StoreOptionCollected();
        collected.setOptionCode(item == null ? null : item.getOptionCode());
        if (options.contains(collected)) {
            // Collected options use one color and background while selection is allowed and a
            // different pair while it is not.
            textView.setTextColor(ViewUtils.getColorById(canSelect ? R.color.c5 : R.color.c6));
            textView.setBackground(ViewUtils.getDrawable(canSelect ? R.drawable.sa_bg_c1_stroke_c2_r6 : R.drawable.sa_bg_empty_stroke_c6_r6));
        } else {
            textView.setTextColor(ViewUtils.getColorById(R.color.c3));
            textView.setBackground(ViewUtils.getDrawable(R.drawable.sa_bg_empty_stroke_c2_r6));
        }
    }

}
