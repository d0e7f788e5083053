/*
 * Holds a promotion and a shared clock for countdown display, and offers a static binder that
 * shows a promotion's countdown text on a TextView or hides it.
 */
package app.norrorel.viewmodel;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;

import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.recommend.Promotion;

public class PromotionCountDownBinder implements Stateful {

    public ObservableField<Promotion> promotion = new ObservableField<>(new Promotion());
    public ObservableLong currentTime;

    public PromotionCountDownBinder(ObservableField<Promotion> promotion, ObservableLong currentTime) {
        this.promotion = promotion;
        this.currentTime = currentTime;
    }

    public static void bindCountDown(TextView tv, long time, Promotion promotion) {
        // Text is shown only for a non-null promotion that is an activity, is not a theme, and
        // returns a non-null countdown spannable; every other case sets GONE. Only the plain text
        // of the spannable is kept.
        if (promotion != null && promotion.isActivity() && !promotion.isTheme()) {
            SpannableStringBuilder content = promotion.getCountDownSpannable();
            if (content != null) {
                tv.setText(content.toString());
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        } else {
            tv.setVisibility(View.GONE);
        }
    }

}
