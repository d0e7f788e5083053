/*
 * Runs the login screen: two inputs, a consent check box and a submit button whose enabled state
 * is recomputed from all three after each text or check change. Submit passes the raw texts to
 * LoginViewModel, and destroying the screen cancels a pending login. initLayout slides the form up
 * while the soft keyboard takes space and back down afterwards, and outside release builds
 * repeated photo taps open developer options.
 */
package com.telveto.salesman.module.account.view;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding2.FormLayoutBinding;
import app.helper.ActivityNavigator;
import app.helper.AnimUtils;
import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;
import b.f.a.h.app.AppInitializer;
import app.account.viewmodel.LoginViewModel;
import app.util.keyboard.SoftKeyboardLayoutHelper;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.module.develop.view.DevelopOptionActivity;

/**
 * app登录Activity
 */

public class LoginActivity extends BaseActivity implements TextWatcher {

    /**
     * Rows pair with colorList in order: a focused or pressed field gets c6 and an unfocused one
     * c2; a ColorStateList uses the first row that matches, so focus wins over press.
     */
    private static final int[][] stateList = new int[][]{
            new int[]{android.R.attr.state_focused},
            new int[]{android.R.attr.state_pressed},
            new int[]{-android.R.attr.state_focused},
    };
    private static final int[] colorList = new int[]{
            ViewUtils.getColorById(R.color.c6),
            ViewUtils.getColorById(R.color.c6),
            ViewUtils.getColorById(R.color.c2)};

    private FormLayoutBinding binding;
    private LoginViewModel presenter;

    private void initListeners() {
        binding.nameInput.addTextChangedListener(this);
        binding.passwordInput.addTextChangedListener(this);

        // Puts focus and the keyboard on the first empty field, name before password; if both
        // already hold values, nothing is focused.
        if (FormatUtils.isEmpty(presenter.loginName.get())) {
            ViewUtils.requestFocusAndShowKeyboard(binding.nameInput);
        } else if (FormatUtils.isEmpty(presenter.password.get())) {
            ViewUtils.requestFocusAndShowKeyboard(binding.passwordInput);
        }

        // agreeCheckBox switches the password between plain and masked text, and the cursor is
        // then put back at the end of the text.
        binding.agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            binding.passwordInput.setSelection(binding.passwordInput.getText().length());
        });

        // Sends the text as typed, without trimming; the enabled rule in onTextChanged keeps the
        // button usable only with both fields filled and consent ticked.
        binding.submitButton.setOnClickListener(v ->
                presenter.login(binding.nameInput.getText().toString(),
                        binding.passwordInput.getText().toString()));

        // Returns true for every action, so each editor action counts as handled here, even one
        // that is neither done nor Enter.
        binding.passwordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                ViewUtils.hideKeyboard(v);
            }
            return true;
        });

        tintEditTextDrawable(binding.nameLayout.getEditText());
        tintEditTextDrawable(binding.passwordLayout.getEditText());
        initDevOptionEntry();
    }

    /**
     * Shared by the photo tap listener: the time the current run of taps started and the number of
     * quick taps since then.
     */
    private long lastClickTime;
    private int clickCount;

    // Five quick taps on the photo open the developer options (non-release builds only)
    private void initDevOptionEntry() {
        if (AppInitializer.isRelease()) {
            return;
        }
        binding.photoImage.setOnClickListener(v -> {
            // lastClickTime doesn't move on a quick tap, so the 1500 ms window counts from the tap
            // that started the run. That tap sets the count to 0, five more taps within 1.5 s of
            // it reach 5 and open the screen, and then the run restarts.
            long now = System.currentTimeMillis();
            long duration = now - lastClickTime;
            if (duration < 1500) {
                clickCount++;
                if (clickCount >= 5) {
                    clickCount = 0;
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(LoginActivity.this, DevelopOptionActivity.class);
                    startActivity(intent);
                }
            } else {
                lastClickTime = System.currentTimeMillis();
                clickCount = 0;
            }
        });
    }


    private void initLayout() {
        // For a screen 1920 pixels high the threshold is 640, so only a bottom change of more than
        // a third of the screen counts as the keyboard showing or hiding.
        int hRatio = 3;
        int maxEditHeight = ScreenUtils.getDisplayMetrics().heightPixels / hRatio;

        // Consumes every touch, so the user can't scroll the form by hand.
        binding.scrollView.setOnTouchListener((v, event) -> true);
        // Moves the form up while the soft keyboard shrinks the layout, and back when it grows again
        binding.scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero bottoms are skipped, which ignores the first layout pass. When the view
                // shrinks, the lift is contentLayout's bottom minus the new bottom; for example
                // 1800 − 1000 gives an 800-pixel lift over 300 ms.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > maxEditHeight) {
                    int translateY = binding.contentLayout.getBottom() - bottom;
                    if (translateY > 0) {
                        // show up
                        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.contentLayout,
                                "translationY", 0, -translateY);
                        animator.setDuration(300);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.start();
                        AnimUtils.animateScaleAndTranslate(binding.photoImage, 0.8f, translateY);
                    }
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > maxEditHeight) {
                    int translateY = binding.contentLayout.getBottom() - oldBottom;
                    if (translateY > 0) {
                        // hide
                        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.contentLayout,
                                "translationY", binding.contentLayout.getTranslationY(), 0);
                        animator.setDuration(300);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.start();
                        AnimUtils.animateScaleIn(binding.photoImage, 0.8f);
                    }
                }
            }
        });

        String message = FormatUtils.getString(R.string.zskx_privacy_policy);
        SpannableString ss = new SpannableString(message);
        ss.setSpan(new UnderlineSpan(), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.noteText.setText(ss);
        binding.noteText.setOnClickListener(v -> ActivityNavigator.openPrivacyPolicy(this));
        // Uses the same enabled rule as onTextChanged, so ticking or unticking consent updates the
        // button without any edit.
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                binding.submitButton.setEnabled(binding.checkBox.isChecked()
                        && binding.nameInput.getText().length() > 0
                        && binding.passwordInput.length() > 0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created before the binding, and initListeners runs after setViewModel
        // because it reads loginName and password to pick the focused field.
        presenter = new LoginViewModel(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setViewModel(presenter);
        SoftKeyboardLayoutHelper.attachTo(this);
        initListeners();
        initLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelLogin();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit in either field clears a shown error.
        if (presenter.errorMessage.get() != null) {
            presenter.errorMessage.set(null);
        }
        binding.submitButton.setEnabled(binding.checkBox.isChecked()
                && binding.nameInput.getText().length() > 0
                && binding.passwordInput.length() > 0);
        // INVISIBLE keeps the toggle's space, so the layout doesn't shift as the password empties
        // and fills.
        binding.agreeCheckBox.setVisibility(binding.passwordInput.getText().length() > 0
                ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void tintEditTextDrawable(EditText editText) {
        // Takes the left (index 0) compound drawable, so each field needs one; mutate keeps the
        // tint from reaching other users of the same drawable.
        Drawable drawable = DrawableCompat.wrap(editText.getCompoundDrawables()[0]).mutate();
        DrawableCompat.setTintList(drawable, new ColorStateList(stateList, colorList));
        // Below API 21 the tinted wrapper is set back on the field as its start drawable.
        if (Build.VERSION.SDK_INT < 21) {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(editText, drawable, null, null, null);
        }
    }
}
