/*
 * Holds the store's problem feedback list for data binding and pushes it into the RecyclerView's
 * adapter. The see-more tap is forwarded to NewStoreDetailActivity.
 */
package app.store.detail.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.model.bean.store.StoreProblemFeedback;
import com.telveto.salesman.module.store.detail.view.NewStoreDetailActivity;
import com.telveto.salesman.module.store.visit.view.StoreProblemFeedbackAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreProblemFeedbackViewModel extends BaseObservable {
    /**
     * Starts empty rather than null, so a binding that reads it before any set sees no items.
     */
    private List<StoreProblemFeedback> problemFeedbacks = new ArrayList<>();

    public List<StoreProblemFeedback> getProblemFeedbacks() {
        return problemFeedbacks;
    }

    public void setProblemFeedbacks(List<StoreProblemFeedback> problemFeedbacks) {
        this.problemFeedbacks = problemFeedbacks;
        // data binding property id of the bound list
        notifyPropertyChanged(19);
    }

    /**
     * The RecyclerView must already have a StoreProblemFeedbackAdapter set. The cast fails for any
     * other adapter, and a missing adapter ends in a NullPointerException.
     */
    public static void bindFeedbacks(final RecyclerView view, List<StoreProblemFeedback> problemFeedbacks) {
        StoreProblemFeedbackAdapter adapter = (StoreProblemFeedbackAdapter)
                view.getAdapter();
        adapter.setFeedbacks(problemFeedbacks);
    }

    /**
     * Taps outside a NewStoreDetailActivity are ignored.
     */
    public void onSeeMoreClick(final View view) {
        if (view.getContext() instanceof NewStoreDetailActivity) {
            ((NewStoreDetailActivity) view.getContext()).onSeeMoreClickListener(view);
        }
    }
}
