/*
 * Binding helpers for one coupon card, plus the card's selected coupon. setTotalText labels how
 * many coupons remain and tilts the label by the size of the count, setCouponBackground picks a
 * drawable from the stock state, and setRemainingText shows how many more can still be pushed. All
 * three return at once on a null coupon.
 */
package store.viewmodel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.helper.FormatUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.coupon.Coupon;

public class CouponItemViewModel implements Stateful {
    public ObservableField<Coupon> selectedCoupon = new ObservableField<>();

    public CouponItemViewModel(ObservableInt pushCount) {
        new ObservableInt();
    }

    public static void setTotalText(TextView tv, Coupon coupon) {
        if (coupon == null) {
            return;
        }

        int total = coupon.getTotal();
        // Zero shows the sent-out text; under 10 tilts the label by -40, under 100 by -35 (e.g.
        // 57), and under 1000 by -30. Counts of 1000 or more leave both text and rotation
        // untouched.
        if (total == 0) {
            tv.setText(FormatUtils.getString(R.string.sent_out, new Object[0]));
        } else if (total < 10) {
            tv.setRotation(-40);
            tv.setText(FormatUtils.getString(R.string.many_to_leave, new Object[]{total}));
        } else if (total < 100) {
            tv.setRotation(-35);
            tv.setText(FormatUtils.getString(R.string.many_to_leave, new Object[]{total}));
        } else if (total < 1000) {
            tv.setRotation(-30);
            tv.setText(FormatUtils.getString(R.string.many_to_leave, new Object[]{total}));
        }
    }

    public static void setCouponBackground(RelativeLayout rl, Coupon coupon) {
        if (coupon == null) {
            return;
        }

        // An empty coupon gets its background before the limit flag is checked, so that background
        // applies even when the coupon is limited.
        if (coupon.getTotal() == 0) {
            rl.setBackground(ViewUtils.getDrawable(R.drawable.sa_bg_c20_right_r4));
        } else if (coupon.isHasLimit()) {
            rl.setBackground(ViewUtils.getDrawable(R.drawable.sa_bg_c18_right_r4));
        } else {
            rl.setBackground(ViewUtils.getDrawable(R.drawable.sa_bg_c19_right_r4));
        }
    }

    public static void setRemainingText(TextView tv, Coupon coupon) {
        if (coupon == null) {
            return;
        }

        if (coupon.isTotalEmpty()) {
            tv.setVisibility(View.GONE);
            return;
        }

        // The count stays 0 when the quota is empty or the coupon cannot be pushed; otherwise it
        // is the quota minus the amount already chosen, e.g. 5 - 2 = 3.
        int quota = 0;
        tv.setVisibility(View.VISIBLE);
        if (coupon.isQquotaEmpty()) {
            tv.setVisibility(View.VISIBLE);
        } else {
            if (coupon.isCanPush()) {
                quota = coupon.getQuota() - coupon.getSelectCouponAmount();
            }
        }

        // The number is passed again as the text to highlight within the formatted string.
        tv.setText(FormatUtils.highlightRegex(FormatUtils.getString(R.string.many_to_push, new Object[]{quota}),
                R.style.text_b9_f2, new String[]{quota + ""}));
    }

    public void toggleSelect(Coupon coupon) {
        if (selectedCoupon.get() == coupon) {
            selectedCoupon.notifyChange();
        } else {
            selectedCoupon.set(coupon);
        }
    }
}
