/*
 * Edit form for a store library's two contact fields, bound to a StoreLibraryEditViewModel built
 * from the "store_library" and "post_store_library" arguments. onCreateView builds the view model
 * first, then setupLayout sizes the bottom area, fills the option list and watches the scroll
 * view's height for the soft keyboard, and bindListeners attaches the field watchers and bus
 * subscriptions. A CountHolder with count 3 validates both fields and calls viewModel.submit.
 * SelectionEvents, posted by the layout listener, clear focus or scroll to the focused field; both
 * subscriptions end on the host activity's DESTROY event.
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

import app.databinding2.EditFormBinding;
import app.helper.CountHolder;
import app.helper.FormatUtils;
import app.helper.RxBus;
import app.helper.ScreenUtils;
import app.helper.SelectionEvent;
import app.helper.ToastUtils;
import app.helper.ViewUtils;
import app.store.library.viewmodel.StoreLibraryEditViewModel;
import app.store.library.viewmodel.StoreLibraryViewModel;

import com.orhanobut.logger.Logger;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseFragment;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;

public class FourthFragment extends BaseFragment {

    private EditFormBinding binding;
    private StoreLibraryEditViewModel viewModel;
    /**
     * Set once in onCreateView and read by the watchers and the save handler; updateArguments
     * hands its new library to the view model only, so this field keeps the first one.
     */
    private StoreLibrary library;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (EditFormBinding) inflateBinding(inflater, container, R.layout.fragment_store_library_store_feature_new);

        // getArguments() is used without a null check, so the fragment must be created with a
        // bundle, and bindListeners then needs a non-null library for its error-check values.
        library = (StoreLibrary) getArguments().getSerializable("store_library");
        PostStoreLibrary postStoreLibrary = (PostStoreLibrary) getArguments().getSerializable("post_store_library");

        viewModel = new StoreLibraryEditViewModel(getBaseActivity(), library, postStoreLibrary);

        binding.setViewModel(viewModel);

        setupLayout();
        bindListeners();

        return binding.getRoot();
    }

    /**
     * Sets the new arguments and pushes the new library and post data into the view model,
     * creating the view model first if the view was never built. A null bundle is ignored.
     */
    public void updateArguments(Bundle args) {
        if (args != null) {
            setArguments(args);
            StoreLibrary library = (StoreLibrary) args.getSerializable("store_library");
            PostStoreLibrary postStoreLibrary = (PostStoreLibrary) args.getSerializable("post_store_library");

            if (viewModel == null) {
                viewModel = new StoreLibraryEditViewModel(getBaseActivity(), library, postStoreLibrary);
            }
            viewModel.updateLibrary(library, postStoreLibrary);
        }
    }

    private void bindListeners() {
        // Each watcher stores the error-check string read now, so later changes to the library do
        // not reach it.
        binding.etAccount.addTextChangedListener(new ErrorCheckWatcher(binding.tvTitle, library.getErrorCheckContacts()));
        binding.etPassword.addTextChangedListener(new ErrorCheckWatcher(binding.tvSubtitle, library.getErrorCheckTel()));

        RxBus.getInstance().toObservable(CountHolder.class)
                .compose(RxLifecycle.bindUntilEvent(getBaseActivity().lifecycle(), ActivityEvent.DESTROY))
                .filter(countHolder -> countHolder.count == 3)
                .subscribe(countHolder -> {
                    // While a save is loading the event is ignored, so repeated triggers do not
                    // submit twice.
                    if (viewModel.loading.get()) {
                        return;
                    }
                    // Saving happens only when the library exists and the shared editable flag is
                    // set; otherwise the event does nothing.
                    if (library != null && StoreLibraryViewModel.getEditableFlag().get()) {
                        // The && stops at the first failing field, so the password is checked only
                        // after the account passes and at most one toast appears.
                        boolean canSave = validateInput(binding.etAccount, R.string.contacts, "", false)
                                && validateInput(binding.etPassword, R.string.tel, "", false);
                        if (canSave && viewModel != null) {
                            String account = binding.etAccount.getText().toString();
                            String password = binding.etPassword.getText().toString();
                            viewModel.submit(account, password);
                        }
                    }
                }, throwable -> Logger.d("StoreLibraryStoreFeatureFragment:%s", throwable.getMessage()));

        // The bus is shared, so SelectionEvents posted by other fragments arrive here too. False
        // clears the current focus; true scrolls the content so the focused view's top is in view.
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
                            binding.scrollContent.smoothScrollTo(0, focusView.getTop());
                        }
                    }
                }, throwable -> Logger.d(""));
    }

    private void setupLayout() {
        int deviceWidth = ScreenUtils.getMetrics().widthPixels;
        int margin = ScreenUtils.dpToPx(15f);
        // Width of one of two columns: screen width minus 15dp on each side and a 5dp gap, halved.
        // Taking 1080px at 3x density, (1080 - 90 - 15) / 2 = 487.5, the 170:95 height is
        // (int)(487.5 * 95 / 170) = 272, and the bottom layout gets 272 + 45 = 317px.
        float width = (deviceWidth - margin * 2 - ScreenUtils.dpToPx(5f)) / 2f;
        int layoutHeight = (int) (width * 95f / 170f);
        binding.layoutBottom.getLayoutParams().height = layoutHeight + margin;

        binding.recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares the view model's collectedOptions and photoEnabled, so setupLayout
        // must run after viewModel is assigned.
        StoreOptionGroupAdapter adapter = new StoreOptionGroupAdapter(viewModel.collectedOptions, viewModel.photoEnabled);
        adapter.setHasStableIds(true);
        // With nested scrolling off, the list moves with the outer scroll view instead of
        // scrolling by itself.
        binding.recyclerList.setNestedScrollingEnabled(false);
        binding.recyclerList.setAdapter(adapter);

        // a height change of more than a third of the screen is taken as the soft keyboard opening or closing
        int softMinHeight = ScreenUtils.getMetrics().heightPixels / 3;
        binding.scrollContent.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Requiring both bottoms to be non-zero skips the first layout pass, where old values
            // are 0. On a 1920px screen the threshold is 640, so a bottom falling from 1800 to
            // 1000 (800) posts true, and rising back posts false.
            if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > softMinHeight) {
                if (binding.scrollContent.getBottom() - bottom >= 0) {
                    RxBus.getInstance().post(new SelectionEvent(true));
                }
            } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > softMinHeight &&
                    binding.scrollContent.getBottom() - oldBottom > 0) {
                RxBus.getInstance().post(new SelectionEvent(false));
            }
        });
    }

    /**
     * Forwards the request code to the view model; the call does nothing while no view model
     * exists.
     */
    public void uploadPhoto(int imageRequestCode) {
        if (viewModel != null) {
            viewModel.uploadPhoto(imageRequestCode);
        }
    }

    /**
     * Returns false with a toast at the first failing check: empty on a required field
     * (fieldNameId 0 turns this check off), equal to a non-empty currentString, or containing
     * unsafe characters. Both callers pass "" as currentString, so the second check never fails
     * for them.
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
     * Colours the target label on each edit: unsafe characters, or text equal to a non-empty
     * errorText, switch it to c7 and show a toast on every keystroke, while any other text
     * restores c5.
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
            // A null sequence is treated as empty text.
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
