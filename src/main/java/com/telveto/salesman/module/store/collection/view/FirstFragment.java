/*
 * Shows one text field for entering an account and, when a CountHolder event with count 0 arrives
 * on the RxBus, checks the text and passes it to StoreLibraryPresenter.fetchStoreLibrary.
 * onCreateView builds the presenter from the "store" argument and binds it to the layout before
 * calling bindListeners, which needs both binding and presenter already set. The bus subscription
 * is stored in countSubscription and disposed in onDestroyView; it is also bound to the host
 * activity's DESTROY event. Each edit updates the clear button and the field's error state, and
 * clears the presenter's error.
 */
package com.telveto.salesman.module.store.collection.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.Disposable;

import app.databinding2.TextInputBinding;
import app.helper.CountHolder;
import app.helper.FormatUtils;
import app.helper.RxBus;
import app.helper.ToastUtils;
import app.store.library.viewmodel.StoreLibraryPresenter;

import com.orhanobut.logger.Logger;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseFragment;
import com.telveto.salesman.model.bean.store.Store;

public class FirstFragment extends BaseFragment {

    private TextInputBinding binding;
    private StoreLibraryPresenter presenter;
    /**
     * Stored so onDestroyView can dispose it; it is null before bindListeners runs and after
     * disposal.
     */
    private Disposable countSubscription;

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (TextInputBinding) inflateBinding(inflater, container, R.layout.fragment_store_library_account);
        // With no argument bundle an empty Store is used; a bundle without a "store" entry gives
        // null from getSerializable instead.
        Store store = getArguments() != null ? (Store) getArguments().getSerializable("store") : new Store();
        presenter = new StoreLibraryPresenter(getActivity(), store);

        binding.setViewModel(presenter);

        bindListeners();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (countSubscription != null) {
            countSubscription.dispose();
            countSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Only replaces the arguments; the presenter built in onCreateView keeps its Store, so new
     * arguments are read on the next onCreateView. A null bundle is ignored.
     */
    public void updateArguments(Bundle args) {
        if (args != null) {
            setArguments(args);
        }
    }

    private void bindListeners() {

        // Other fragments filter the same CountHolder stream on other counts (1 and 3), so only
        // count 0 reaches this one. Empty text gives an info toast, unsafe characters an error
        // toast, and anything else is fetched; stream errors are only logged.
        countSubscription = RxBus.getInstance().toObservable(CountHolder.class)
                .compose(RxLifecycle.bindUntilEvent(getBaseActivity().lifecycle(), ActivityEvent.DESTROY))
                .filter(countHolder -> countHolder.count == 0)
                .subscribe(countHolder -> {
                    String input = binding.etInput.getText().toString();
                    if (FormatUtils.isEmpty(input)) {
                        ToastUtils.showInfo(R.string.library_enter_account_error);
                    } else if (FormatUtils.hasUnsafeChars(input)) {
                        ToastUtils.showError(R.string.is_enter_emoji);
                    } else {
                        presenter.fetchStoreLibrary(input);
                    }
                }, throwable -> Logger.e("StoreCollectionDetailAccountFragment:%s", throwable));

        binding.etInput.requestFocus();
        binding.ivClear.setOnClickListener(v -> binding.etInput.getText().clear());
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // The clear icon is hidden for a disabled or empty field and shown for any other
                // text; typing "a" into an empty enabled field gives length 1, so the icon
                // appears.
                if (!binding.etInput.isEnabled() || length == 0) {
                    binding.ivClear.setVisibility(View.GONE);
                } else if (binding.ivClear.getVisibility() == View.GONE || length > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                }
                // Unsafe characters turn on the TextInputLayout error; any other text turns it off
                // again.
                if (FormatUtils.hasUnsafeChars(s)) {
                    binding.tilInput.setErrorEnabled(true);
                    binding.tilInput.setError(FormatUtils.getString(R.string.is_enter_emoji));
                } else {
                    binding.tilInput.setErrorEnabled(false);
                }
                // Runs on every keystroke, so an earlier fetch error is cleared as soon as the
                // user edits.
                presenter.clearError();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
