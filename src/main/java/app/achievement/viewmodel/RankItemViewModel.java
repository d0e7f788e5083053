/*
 * Formats one ranking row: bind copies an employee rank's number, name and value text into
 * observable fields, while the caller sets the two visibility flags separately. setDisplayFlags
 * has to run before bind, because bind reads those flags to choose the value text.
 */
package app.achievement.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.achievement.EmployeeRank;

public class RankItemViewModel {
    public ObservableField<String> numberText = new ObservableField<>();
    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<String> valueText = new ObservableField<>();
    public ObservableBoolean firstVisible = new ObservableBoolean();
    public ObservableBoolean secondVisible = new ObservableBoolean();

    private boolean partitionMode;
    private boolean countMode;

    public RankItemViewModel setDisplayFlags(boolean partitionMode, boolean countMode) {
        this.partitionMode = partitionMode;
        this.countMode = countMode;
        // Returns this so the call can be chained with bind.
        return this;
    }

    public void setFirstVisible(boolean visible) {
        firstVisible.set(visible);
    }

    public void setSecondVisible(boolean visible) {
        secondVisible.set(visible);
    }

    public void bind(EmployeeRank item) {
        // A null item leaves the previous texts in place.
        if (item == null) return;

        numberText.set(item.getNumberFormat());
        nameText.set(item.getEmployeeName());

        // Partition mode wins when both flags are set; with neither set, the value text is blank.
        if (partitionMode) {
            valueText.set(item.getTotalPartitionFormat());
        } else if (countMode) {
            valueText.set(item.getCountFormat());
        } else {
            valueText.set("");
        }
    }
}
