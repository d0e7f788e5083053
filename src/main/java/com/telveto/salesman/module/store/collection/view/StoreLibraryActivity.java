/*
 * Hosts the store library page for one store read from the intent, with a StoreLibraryViewModel
 * bound to the layout and showFragment switching among four fragments in one frame. Edit mode
 * lives in a flag reached through StoreLibraryViewModel.getEditableFlag(); it is set from the
 * store's checking state, turned on by the right title icon and cleared on destroy. RxBus
 * selection events hide or show the content, and successful activity results are routed by request
 * code.
 */
package com.telveto.salesman.module.store.collection.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.orhanobut.logger.Logger;
import app.databinding2.ContentPageBinding;
import app.store.library.viewmodel.StoreLibraryViewModel;
import app.helper.RxBus;
import app.helper.ToastUtils;
import app.helper.SelectionEvent;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.Store;

public class StoreLibraryActivity extends BaseActivity {

    private ContentPageBinding binding;

    private StoreLibraryViewModel presenter;

    private FirstFragment firstFragment;
    private SecondFragment secondFragment;
    private StoreLibraryMapFragment thirdFragment;
    private FourthFragment fourthFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Store tmpStore = null;
        // Without a "store_info" extra an empty Store is used, so store is never null below.
        if (getIntent() != null && getIntent().hasExtra("store_info")) {
            tmpStore = (Store) getIntent().getSerializableExtra("store_info");
        } else {
            tmpStore = new Store();
        }
        final Store store = tmpStore;

        binding = setContentBinding(R.layout.activity_store_library);
        presenter = new StoreLibraryViewModel(this, store);
        binding.setViewModel(presenter);

        updateTitle(store);
        initListeners(store);

        // A non-null saved state means the activity is being recreated after the system destroyed
        // it; only a notice is shown, and the store still comes from the intent.
        if (savedInstanceState != null) {
            ToastUtils.showInfo("内存过低，资源被系统回收！");
        }

        presenter.onStepClick();
    }

    private void initListeners(Store store) {
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.titleBar.setTvRightClickListener(v -> presenter.onCloseClick());
        // Entering edit mode is refused with a message while the store is being checked; otherwise
        // the edit icon is removed, the right text becomes cancel and the editable flag is turned
        // on.
        binding.titleBar.setIvRightClickListener(v -> {
            if (store.isChecking()) {
                ToastUtils.showInfo(R.string.store_is_checking);
            } else {
                binding.titleBar.setIvRight(0);
                binding.titleBar.setRightText(R.string.cancel);
                StoreLibraryViewModel.getEditableFlag().set(true);
            }
        });

        // A selected event hides the content layout and any other event shows it again;
        // bindUntilEvent ends the subscription at DESTROY, and errors are only logged.
        RxBus.getInstance().toObservable(SelectionEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY)).
                subscribe(event -> binding.contentLayout.setVisibility(event.selected ? View.INVISIBLE : View.VISIBLE), throwable -> Logger.d(""));
    }

    private void updateTitle(Store store) {
        // An empty store status gets the new-store title; otherwise the store title and its status
        // description are shown as subtitles.
        if (store.isEmptyStoreStatus()) {
            binding.titleBar.setTitleText(R.string.library_store_new);
        } else {
            binding.titleBar.setSubTitle(store.getTitle());
            binding.titleBar.setSubSonTitle(store.getStoreStatusDesc());
        }
        // The flag is the inverse of the checking state: a store being checked starts read-only
        // with an edit icon, any other store starts editable with a cancel text.
        StoreLibraryViewModel.getEditableFlag().set(!store.isChecking());
        if (store.isChecking()) {
            binding.titleBar.setIvRight(R.drawable.sl_edit_c0_24dp);
        } else {
            binding.titleBar.setRightText(R.string.cancel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are routed; each request code has one target and is skipped
        // while that target is null.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1284 && secondFragment != null) {
            secondFragment.onPhotoTaken(requestCode);
        }
        if (requestCode == 1282 && presenter != null) {
            presenter.uploadCameraPhoto();
        }
        if (requestCode == 1283 && fourthFragment != null) {
            fourthFragment.uploadPhoto(requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Closing is left to the view model; the activity finishes directly only when no view
        // model exists.
        if (presenter != null) {
            presenter.onCloseClick();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The editable flag comes from a static accessor, so it is reset here before the activity
        // goes away and does not carry over to a later screen.
        if (presenter != null) {
            presenter.clearEditableFlag();
        }
        super.onDestroy();
    }

    /**
     * Hides every created fragment, then for positions 0 to 3 adds the matching fragment to
     * fl_collection on first use, or shows it and hands it the new bundle; the map fragment at 2
     * uses restoreArguments instead. Any other position leaves all fragments hidden.
     */
    public void showFragment(int position, Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);

        switch (position) {
            case 0:
                if (firstFragment == null) {
                    firstFragment = new FirstFragment();
                    firstFragment.setArguments(bundle);
                    transaction.add(R.id.fl_collection, firstFragment);
                } else {
                    transaction.show(firstFragment);
                    firstFragment.updateArguments(bundle);
                }
                break;
            case 1:
                if (secondFragment == null) {
                    secondFragment = new SecondFragment();
                    secondFragment.setArguments(bundle);
                    transaction.add(R.id.fl_collection, secondFragment);
                } else {
                    transaction.show(secondFragment);
                    secondFragment.updateArguments(bundle);
                }
                break;
            case 2:
                if (thirdFragment == null) {
                    thirdFragment = new StoreLibraryMapFragment();
                    thirdFragment.setArguments(bundle);
                    transaction.add(R.id.fl_collection, thirdFragment);
                } else {
                    transaction.show(thirdFragment);
                    thirdFragment.restoreArguments(bundle);
                }
                break;
            case 3:
                if (fourthFragment == null) {
                    fourthFragment = new FourthFragment();
                    fourthFragment.setArguments(bundle);
                    transaction.add(R.id.fl_collection, fourthFragment);
                } else {
                    transaction.show(fourthFragment);
                    fourthFragment.updateArguments(bundle);
                }
                break;
            default:
        }
        transaction.commit();
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (firstFragment != null) {
            transaction.hide(firstFragment);
        }

        if (secondFragment != null) {
            transaction.hide(secondFragment);
        }

        if (thirdFragment != null) {
            transaction.hide(thirdFragment);
        }

        if (fourthFragment != null) {
            transaction.hide(fourthFragment);
        }
    }

    /**
     * After recreation the fragment manager reattaches saved fragments; capturing them here lets
     * showFragment hide and reuse them instead of adding duplicates. Fields that are already set
     * are kept.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (firstFragment == null && fragment instanceof FirstFragment) {
            firstFragment = (FirstFragment) fragment;
        }
        if (secondFragment == null && fragment instanceof SecondFragment) {
            secondFragment = (SecondFragment) fragment;
        }
        if (thirdFragment == null && fragment instanceof StoreLibraryMapFragment) {
            thirdFragment =(StoreLibraryMapFragment) fragment;
        }
        if (fourthFragment == null && fragment instanceof FourthFragment) {
            fourthFragment = (FourthFragment) fragment;
        }
    }

}
