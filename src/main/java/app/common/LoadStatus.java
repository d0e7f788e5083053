package app.common;

import androidx.databinding.ObservableInt;

import app.store.recommend.viewmodel.ScanMatchViewModel;

/**
 * The count the recommendation screens show on their cart bubble.
 */
public final class LoadStatus {

    private LoadStatus() {
    }

    /**
     * The shared cart amount (the sum of the cart's quantities), the same instance the sibling
     * screens bind, so every bubble follows the cart.
     */
    public static ObservableInt create() {
        return ScanMatchViewModel.getSharedCartAmount();
    }
}
