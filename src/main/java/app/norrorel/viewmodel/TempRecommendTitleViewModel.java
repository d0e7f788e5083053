/*
 * Holds the selected title entry and a countdown value handed in from outside, and offers two
 * static binding helpers. bindCountdown fills the hour, minute and second fields from the time
 * left until the entry's end date. bindActivityTitle shows the activity title only once that end
 * date has passed.
 */
package app.norrorel.viewmodel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.TempNorroRelTitleBean;

public class TempRecommendTitleViewModel {
    public ObservableField<TempNorroRelTitleBean> selectedTitle = new ObservableField<>();
    public ObservableLong countdownTime = new ObservableLong();

    public TempRecommendTitleViewModel(ObservableLong countdownTime) {
        // The field's own initial ObservableLong is replaced by the caller's instance, so both
        // share one countdown value.
        this.countdownTime = countdownTime;
    }

    public void toggleSelect(TempNorroRelTitleBean titleBean) {
        if (selectedTitle.get() == titleBean) {
            selectedTitle.notifyChange();
        } else {
            selectedTitle.set(titleBean);
        }
    }

    public static void bindCountdown(LinearLayout countdownTitle, TempNorroRelTitleBean titleBean, long currentTime) {
        if (titleBean.isShowCountDown()) {
            countdownTitle.setVisibility(View.VISIBLE);

            TextView h = (TextView) countdownTitle.findViewById(R.id.tv_hour);
            TextView m = (TextView) countdownTitle.findViewById(R.id.tv_minute);
            TextView s = (TextView) countdownTitle.findViewById(R.id.tv_second);

            // Whole seconds left, computed from the end date and the supplied current time, both
            // in milliseconds.
            long timeDiff = (titleBean.getEndDate().getTime() - currentTime) / 1000;
            long hModulo = timeDiff % 3600;
            // Here sec holds the hours and hModulo the seconds left within the hour: 3725 s gives
            // 1 hour and 125 s, then 2 min and 5 s, shown as 01, 02, 05.
            long sec = timeDiff / 3600;
            long mModulo = hModulo % 60;
            long min = hModulo / 60;
            long secondModulo = mModulo % 60;
            // Hours are not wrapped at 24, so 90000 s shows as 25.
            long hour = sec;
            long minute = min;
            long second = secondModulo;

            h.setText(String.format("%02d", hour));
            m.setText(String.format("%02d", minute));
            s.setText(String.format("%02d", second));
        } else {
            countdownTitle.setVisibility(View.GONE);
        }
    }

    public static void bindActivityTitle(TextView activityTitle, TempNorroRelTitleBean titleBean, long currentTime) {

        // The end date is compared with the device clock rather than with the currentTime
        // argument.
        if (titleBean.isShowActivityTitle() && (titleBean.getEndDate().getTime() < System.currentTimeMillis())) {
            activityTitle.setVisibility(View.VISIBLE);
        } else {
            activityTitle.setVisibility(View.GONE);
        }
    }
}
