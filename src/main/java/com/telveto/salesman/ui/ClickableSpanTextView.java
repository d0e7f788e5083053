/*
 * Turns the first mobile-style phone number in the text into a tappable span in link color with no
 * underline; tapping it opens a confirmation dialog whose call button dials the number. setText
 * finds the number with a regular expression, builds the span on the trimmed text, and enables
 * LinkMovementMethod so clicks reach the span. Text without a match is set trimmed and unstyled.
 */
package com.telveto.salesman.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;

import com.telveto.salesman.R;

public class ClickableSpanTextView extends AppCompatTextView {

    public ClickableSpanTextView(Context context) {
        super(context);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            String str = (TextUtils.isEmpty(text) ? "" : text.toString());
            // 正则表达式获取特定的手机号内容
            String phone = " " + str + " ";
            // The pattern needs a non-digit, then 1, one of 3/4/5/7/8, and nine more digits (11 in
            // all), then a non-digit, so numbers inside longer digit runs are not linked.
            String phoneString = FormatUtils.firstMatch(FormatUtils.findMatches("\\D1[34578]{1}[0-9]{1}[0-9]{8}\\D", phone));

            SpannableString result = null;
            if (phoneString != null) {
                String phoneNumber = FormatUtils.firstMatch(FormatUtils.findMatches("1[34578]{1}[0-9]{1}[0-9]{8}", phoneString));
                result = new SpannableString(str.trim());
                // 把需要设置颜色、下划线及点击事件的手机号放到setSpan中
                result.setSpan(new PhoneClickableSpan(phoneNumber), result.toString().indexOf(phoneNumber), result.toString().indexOf(phoneNumber) + 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // 设置获取点击事件
                setMovementMethod(LinkMovementMethod.getInstance());
            }

            if (result == null) {
                super.setText(str.trim(), type);
            } else {
                super.setText(result, type);
            }
        } catch (Exception e) {
            // Any failure falls back to showing the original text unchanged and untrimmed.
            e.printStackTrace();
            super.setText(text, type);
        }
    }

    private MessageDialog dialog;
    private String callPhone;
    /**
     * The dialog is built once and reused. Its call button reads the callPhone field rather than
     * the parameter, so updating the field before show makes the reused listener dial the latest
     * number.
     */
    public void showCallDialog(final String phone) {
        if (dialog == null) {
            dialog = new MessageDialog(getContext());
            dialog.setTitle(R.string.call_deliver);
            dialog.setRightButton(R.string.call, v -> {
                dialog.dismiss();
                ActivityNavigator.dialPhone(getContext(), callPhone);
            });
            dialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
        }

        callPhone = phone;
        dialog.setMessage(phone);
        dialog.show();
    }

    /**
     * Non-static so that a click can reach the enclosing view's showCallDialog.
     */
    class PhoneClickableSpan extends ClickableSpan {
        private String phoneNumber;

        public PhoneClickableSpan(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onClick(View widget) {
            showCallDialog(phoneNumber);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);    // 设置手机号颜色
            ds.setUnderlineText(false);     // 去掉下划线
        }
    }
}
