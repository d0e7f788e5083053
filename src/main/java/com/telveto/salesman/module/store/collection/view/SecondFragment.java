/*
 * Store details form bound to a StoreEditViewModel built from the "store_library" argument, or
 * from an empty StoreLibrary when there are no arguments. onCreateView builds the view model, then
 * runs bindListeners and setupLayout, which needs the view model for its option adapter. A
 * CountHolder with count 1 either validates four fields and calls validateAndSave or, when the
 * shared editable flag is off, calls submit directly. A layout listener posts SelectionEvents when
 * the scroll view's height jumps, and a subscription to them clears focus or scrolls to the
 * focused field. bindTextWatchers attaches the error watchers to three inputs.
 */
package com.telveto.salesman.module.store.collection.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding2.FormScrollBinding2;
import app.helper.CountHolder;
import app.helper.FormatUtils;
import app.helper.RxBus;
import app.helper.ScreenUtils;
import app.helper.SelectionEvent;
import app.helper.ToastUtils;
import app.helper.ViewUtils;
import app.store.library.viewmodel.StoreEditViewModel;
import app.store.library.viewmodel.StoreLibraryViewModel;

import com.orhanobut.logger.Logger;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseFragment;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;

public class SecondFragment extends BaseFragment {
    private FormScrollBinding2 binding;
    private StoreEditViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FormScrollBinding2) inflateBinding(inflater, container, R.layout.fragment_store_library_account_info_new);

        StoreLibrary library = getArguments() != null ? (StoreLibrary) getArguments().getSerializable("store_library") : new StoreLibrary();
        // The fragment passes itself to the view model along with the library.
        viewModel = new StoreEditViewModel(getBaseActivity(), this, library);

        binding.setViewModel(viewModel);

        bindListeners();
        setupLayout();

        return binding.getRoot();
    }

    /**
     * New arguments reach an existing view model through update, together with the
     * "post_store_library" entry that onCreateView does not read. The view model is created first
     * if the view was never built; a null bundle is ignored.
     */
    public void updateArguments(Bundle args) {
        if (args != null) {
            setArguments(args);
            StoreLibrary library = (StoreLibrary) args.getSerializable("store_library");
            PostStoreLibrary postStoreLibrary = (PostStoreLibrary) args.getSerializable("post_store_library");

            if (viewModel == null) {
                viewModel = new StoreEditViewModel(getBaseActivity(), this, library);
            }
            viewModel.update(library, postStoreLibrary);
        }
    }

    private void bindListeners() {
        RxBus.getInstance().toObservable(CountHolder.class)
                .compose(RxLifecycle.bindUntilEvent(getBaseActivity().lifecycle(), ActivityEvent.DESTROY))
                .filter(countHolder -> countHolder.count == 1)
                .subscribe(countHolder -> {
                    // While a save is loading the event is ignored, so a second trigger cannot
                    // start another save.
                    if (viewModel.loading.get()) {
                        return;
                    }
                    StoreLibrary library = viewModel.library.get();
                    // With the editable flag set, the fields are checked and saved; without it,
                    // the view model submits what it already holds.
                    if (StoreLibraryViewModel.getEditableFlag().get()) {
                        // nameInput may be empty (isNullable true, fieldNameId 0) but is still
                        // checked for unsafe characters; the other three must be non-empty, and
                        // each failure toast names the string resource passed with that field.
                        // Checking stops at the first failure.
                        boolean canSave = validateInput(binding.nameInput, 0, "", true)
                                && validateInput(binding.addressInput, R.string.store_name, "", false)
                                && validateInput(binding.fourthTextView, R.string.area, "", false)
                                && validateInput(binding.phoneInput, R.string.detail_address, "", false);
                        if (canSave && viewModel != null) {
                            String name = binding.nameInput.getText().toString();
                            String address = binding.addressInput.getText().toString();
                            String phone = binding.phoneInput.getText().toString();
                            // Only name, address and phone texts are passed; fourthTextView is
                            // validated but its text is not sent.
                            viewModel.validateAndSave(name, address, phone);
                        }
                    } else {
                        viewModel.submit();
                    }
                }, throwable -> Logger.e("StoreCollectionDetailAccountFragment:%s", throwable));

        // a height change of more than a third of the screen is taken as the soft keyboard opening or closing
        int softMinHeight = ScreenUtils.getMetrics().heightPixels / 3;
        // Measured against firstLayout's bottom: a shrink posts true only when firstLayout reaches
        // below the new bottom (strictly greater than 0), and a growth posts false only when it
        // reached below the old bottom. With a 1920px screen the threshold is 640px.
        binding.scrollView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > softMinHeight) {
                if (binding.firstLayout.getBottom() - bottom > 0) {
                    RxBus.getInstance().post(new SelectionEvent(true));
                }
            } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > softMinHeight &&
                    binding.firstLayout.getBottom() - oldBottom > 0) {
                RxBus.getInstance().post(new SelectionEvent(false));
            }
        });

        // The bus is shared, so this also receives SelectionEvents posted by other fragments.
        // False drops the current focus; true scrolls so the focused view's top is shown.
        RxBus.getInstance().toObservable(SelectionEvent.class)
                .compose(RxLifecycle.bindUntilEvent(getBaseActivity().lifecycle(), ActivityEvent.DESTROY))
                .subscribe(event -> {
                    if (!event.selected) {
                        View view = binding.getRoot().findFocus();
                        if (view != null) {
                            view.clearFocus();
                        }
                    } else {
                        // auto scroll
                        View focusView = binding.getRoot().findFocus();
                        if (focusView != null) {
                            binding.scrollView.smoothScrollTo(0, focusView.getTop());
                        }
                    }
                }, throwable -> Logger.d(""));
    }

    private void setupLayout() {
        int deviceWidth = ScreenUtils.getMetrics().widthPixels;
        int margin = ScreenUtils.dpToPx(15f);
        float width = (deviceWidth - margin * 2 - ScreenUtils.dpToPx(5f)) / 2f;
        // Two-column width: screen width minus 15dp on each side and a 5dp gap, halved, with
        // height at 95/170 of that. Taking 1080px at 3x density gives 487.5 width, 272 height, and
        // a thirdLayout height of 272 + 45 = 317px.
        int layoutHeight = (int) (width * 95f / 170f);
        binding.thirdLayout.getLayoutParams().height = layoutHeight + margin;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares collectedOptions and canEdit with the view model, so the view model
        // must exist before this runs.
        StoreOptionGroupAdapter adapter = new StoreOptionGroupAdapter(viewModel.collectedOptions, viewModel.canEdit);
        adapter.setHasStableIds(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);

        // Turning off horizontal scrolling and allowing up to 5 lines lets long text in phoneInput
        // wrap instead of scrolling sideways.
        binding.phoneInput.setHorizontallyScrolling(false);
        binding.phoneInput.setMaxLines(5);
    }

    /**
     * Returns false with a toast at the first failing check: empty on a required field
     * (fieldNameId 0 turns this off), equal to a non-empty currentString, or containing unsafe
     * characters. All callers pass "" as currentString, so the second check never fails for them.
     */
    private boolean validateInput(TextView field, int fieldNameId, String currentString, boolean isNullable) {
        String input = field.getText().toString();
        if (FormatUtils.isEmpty(input) && !isNullable && fieldNameId != 0) {
            ToastUtils.showInfo(FormatUtils.getString(R.string.library_please_enter) + FormatUtils.getString(fieldNameId));
            return false;
        }
        if (FormatUtils.isNotEmpty(currentString) && input.equals(currentString) && fieldNameId != 0) {
            ToastUtils.showError(FormatUtils.getString(R.string.library_recollection) + FormatUtils.getString(fieldNameId));
            return false;
        }
        if (FormatUtils.hasUnsafeChars(input)) {
            ToastUtils.showError(R.string.is_enter_emoji);
            return false;
        }
        return true;
    }

    /**
     * Passes the request code to the view model; nothing happens while no view model exists.
     */
    public void onPhotoTaken(int requestCode) {
        if (viewModel != null) {
            viewModel.onPhotoTaken(requestCode);
        }
    }

    /**
     * Each input gets an ErrorCheckWatcher with an empty errorText, so only unsafe characters mark
     * its label, and nameInput also gets a watcher that resets the view model's errorMessage.
     * Watchers are added and never removed, so each further call adds another set and more toasts
     * per keystroke.
     */
    public void bindTextWatchers(StoreLibrary library) {
        binding.nameInput.addTextChangedListener(new ErrorCheckWatcher(binding.secondTextView, ""));
        binding.addressInput.addTextChangedListener(new ErrorCheckWatcher(binding.fifthTextView, ""));
        binding.phoneInput.addTextChangedListener(new ErrorCheckWatcher(binding.thirdTextView, ""));
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 任意修改都重置errorMessage
                viewModel.errorMessage.set("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * With an empty errorText only the unsafe-character check can fail; a failure colours the
     * label c7 and toasts on every keystroke, and valid text sets it back to c5.
     */
    private class ErrorCheckWatcher implements TextWatcher {
        private TextView target;
        private String errorText;

        ErrorCheckWatcher(TextView target, String errorText) {
            this.target = target;
            this.errorText = errorText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A null sequence counts as empty text.
            String input = s == null ? "" : s.toString();
            final String error;
            if (FormatUtils.hasUnsafeChars(input)) {
                error = FormatUtils.getString(R.string.is_enter_emoji);
            } else if (!FormatUtils.isEmpty(errorText) && input.equals(errorText)) {
                error = FormatUtils.getString(R.string.library_fail_retry);
            } else {
                error = null;
            }
            if (error == null) {
                target.setTextColor(ViewUtils.getColorById(R.color.c5));
            } else {
                target.setTextColor(ViewUtils.getColorById(R.color.c7));
                ToastUtils.showError(error);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
