/*
 * Holds one check result for binding. toggleResult stores a new result, or re-notifies observers
 * when handed the instance already held.
 */
package app.bill.viewmodel;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.recommend.CheckResult;

public class CheckResultViewModel {
    public ObservableField<CheckResult> checkResult = new ObservableField<>();

    public void toggleResult(CheckResult result) {
        if (checkResult.get() == result) {
            // set() ignores an equal value, so force a refresh
            checkResult.notifyChange();
        } else {
            checkResult.set(result);
        }
    }
}
