/*
 * Holds the feedback item a view is bound to.
 */
package app.store.visit.map;

import androidx.databinding.ObservableField;

import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.StoreProblemFeedback;

public class ProblemFeedbackViewModel implements Stateful {

    public ObservableField<StoreProblemFeedback> selectedFeedback;

    public ProblemFeedbackViewModel() {
        selectedFeedback = new ObservableField<>();
    }

    /**
     * The same instance again triggers notifyChange, because set only notifies when the value
     * differs, so views still refresh.
     */
    public void selectFeedback(StoreProblemFeedback problemFeedback) {
        if (selectedFeedback.get() == problemFeedback) {
            selectedFeedback.notifyChange();
        } else {
            selectedFeedback.set(problemFeedback);
        }
    }
}
