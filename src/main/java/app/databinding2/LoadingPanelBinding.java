/*
 * Binds an AboutViewModel to a fixed tree of eleven views. Three observable strings fill the
 * title, subtitle and message texts, two observable booleans set the visibility of the icon,
 * message and progress bar, and four reusable click listeners forward taps to view-model methods.
 * Change callbacks and setViewModel only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. The registration slots 0–4 used in executeBindings must match the cases in
 * onFieldChange, because that is how a field change finds its callback.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account.viewmodel.AboutViewModel;

/**
 * The viewModel field read and assigned here is inherited from ModelOnlyBinding.
 */
public class LoadingPanelBinding extends ModelOnlyBinding {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no views that are located
     * by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final NestedScrollView scrollView;
    private final LinearLayoutCompat container;
    private final TextView actionButton;
    private final TextView subtitleText;
    private final TextView titleText;
    private final TextView editButton;
    private final TextView deleteButton;
    private final LinearLayout retryPanel;
    private final TextView messageText;
    private final ProgressBar progressBar;
    private final AppCompatImageView iconView;

    /**
     * Each listener is created on first use and then reused; later rebinds only swap the view
     * model it points at through setValue.
     */
    private ToggleClickListener toggleListener;
    private EditClickListener editListener;
    private DeleteClickListener deleteListener;
    private RetryClickListener retryListener;

    // Bits 0x1..0x10 mark observable fields 0..4, 0x20 the view model, 0x40 a full rebind.
    private long dirtyFlags = -1L;

    /**
     * mapBindings fills an array of 11 slots from the inflated view, and the private constructor
     * casts each slot to its view type.
     */
    public LoadingPanelBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, sViewsWithIds));
    }

    /**
     * The 5 passed to super reserves observable registration slots 0–4, the same ids that
     * onFieldChange switches on. Slot order differs from field order (actionButton is slot 10), so
     * changing the layout's bound views means updating these indexes.
     */
    private LoadingPanelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 5);
        scrollView = (NestedScrollView) bindings[0];
        scrollView.setTag(null);
        container = (LinearLayoutCompat) bindings[1];
        container.setTag(null);
        actionButton = (TextView) bindings[10];
        actionButton.setTag(null);
        subtitleText = (TextView) bindings[2];
        subtitleText.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        editButton = (TextView) bindings[4];
        editButton.setTag(null);
        deleteButton = (TextView) bindings[5];
        deleteButton.setTag(null);
        retryPanel = (LinearLayout) bindings[6];
        retryPanel.setTag(null);
        messageText = (TextView) bindings[7];
        messageText.setTag(null);
        progressBar = (ProgressBar) bindings[8];
        progressBar.setTag(null);
        iconView = (AppCompatImageView) bindings[9];
        iconView.setTag(null);
        // The tags that mapBindings used are cleared above, and the root is tagged with this
        // binding. invalidateAll then sets the full-rebind bit, so the first executeBindings fills
        // every view.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Registered in slot 0 for the view model's mobileText, whose value goes into titleText. Only
     * property id 0, the whole-value change an ObservableField reports on set, marks it dirty;
     * returning true tells the base class a rebind is needed.
     */
    private boolean onChangeTitle(androidx.databinding.ObservableField<String> observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds userNameText, and bit 0x2 refreshes subtitleText only.
     */
    private boolean onChangeSubtitle(androidx.databinding.ObservableField<String> observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds appVersionText, and bit 0x4 refreshes messageText's text only.
     */
    private boolean onChangeMessage(androidx.databinding.ObservableField<String> observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds isUpdateAvailable, and bit 0x8 only refreshes iconView's visibility.
     */
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds isChecking, and bit 0x10 refreshes the visibility of both messageText and
     * progressBar.
     */
    private boolean onChangeExpanded(androidx.databinding.ObservableBoolean observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    /**
     * Bit 0x20 is part of every mask in executeBindings, so a new model refreshes all views and
     * listeners. The model itself is not registered for change callbacks here; only its five
     * fields are, and they are re-registered during the rebind that requestRebind schedules.
     */
    @Override
    public void setViewModel(AboutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Each block reads its observable only when its bit, 0x20 or 0x40 is set. For example, if only
     * 0x8 is pending, the 0x7f check passes, the 0x68 block recomputes iconVisibility, and the
     * blocks masked 0x61, 0x62, 0x64 and 0x70 are skipped, so only iconView is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while views are
        // being set adds fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AboutViewModel viewModel = this.viewModel;
        ToggleClickListener toggleListenerValue = null;
        EditClickListener editListenerValue = null;
        DeleteClickListener deleteListenerValue = null;
        RetryClickListener retryListenerValue = null;
        ObservableField<String> mobileText = null;
        ObservableField<String> userNameText = null;
        ObservableField<String> appVersionText = null;
        ObservableBoolean updateAvailableState = null;
        ObservableBoolean checkingState = null;
        String title = null;
        String subtitle = null;
        String message = null;

        boolean isUpdateAvailable = false;
        int iconVisibility = 0;
        boolean isChecking = false;
        int messageVisibility = 0;
        int progressVisibility = 0;

        // 0x7f covers every bit that callbacks, setViewModel and invalidateAll can set.
        if ((dirtyFlags & 0x7fL) != 0) {

            // With a null view model the listener values stay null, so the 0x60 block below
            // removes all click listeners.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                if (toggleListener == null) {
                    toggleListener = new ToggleClickListener();
                }
                toggleListenerValue = toggleListener.setValue(viewModel);
                if (editListener == null) {
                    editListener = new EditClickListener();
                }
                editListenerValue = editListener.setValue(viewModel);
                if (deleteListener == null) {
                    deleteListener = new DeleteClickListener();
                }
                deleteListenerValue = deleteListener.setValue(viewModel);
                if (retryListener == null) {
                    retryListener = new RetryClickListener();
                }
                retryListenerValue = retryListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    mobileText = viewModel.mobileText;
                }
                // Re-pointing slot 0 at the current field, which can be null, drops the old
                // field's callback. When the field is null, title stays null and the text view is
                // cleared.
                updateRegistration(0, mobileText);

                if (mobileText != null) {
                    title = mobileText.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    userNameText = viewModel.userNameText;
                }
                updateRegistration(1, userNameText);

                if (userNameText != null) {
                    subtitle = userNameText.get();
                }
            }

            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    appVersionText = viewModel.appVersionText;
                }
                updateRegistration(2, appVersionText);

                if (appVersionText != null) {
                    message = appVersionText.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    updateAvailableState = viewModel.isUpdateAvailable;
                }
                updateRegistration(3, updateAvailableState);

                if (updateAvailableState != null) {
                    isUpdateAvailable = updateAvailableState.get();
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (isUpdateAvailable) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // A missing field counts as false, so the icon is GONE unless an update is flagged
                // available.
                iconVisibility = isUpdateAvailable ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    checkingState = viewModel.isChecking;
                }
                updateRegistration(4, checkingState);

                if (checkingState != null) {
                    isChecking = checkingState.get();
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if (isChecking) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }
                // While checking, the message becomes INVISIBLE, which keeps its space, and the
                // progress bar shows. Otherwise the message shows and the progress bar is GONE.
                messageVisibility = isChecking ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                progressVisibility = isChecking ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // The container and deleteButton both get the toggle listener (openContact), actionButton
        // gets the retry listener (refreshHomepage), editButton gets openAbout, and retryPanel
        // gets the delete listener (onUpdateClick).
        if ((dirtyFlags & 0x60L) != 0) {
            container.setOnClickListener(toggleListenerValue);
            actionButton.setOnClickListener(retryListenerValue);
            editButton.setOnClickListener(editListenerValue);
            deleteButton.setOnClickListener(toggleListenerValue);
            retryPanel.setOnClickListener(deleteListenerValue);
        }
        // Each setter uses the same mask as the block that computed its value, so a view is only
        // written with a value that was actually read in this pass.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(titleText, title);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(messageText, message);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            messageText.setVisibility(messageVisibility);
            progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            iconView.setVisibility(iconVisibility);
        }
    }

    /**
     * True while any bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * This replaces all pending bits with 0x40 alone, which every mask in executeBindings
     * includes.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Routes a change from registration slot localFieldId to its callback. Any other id returns
     * false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int i) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<String>) observable, i);
            case 1 :
                return onChangeSubtitle((androidx.databinding.ObservableField<String>) observable, i);
            case 2 :
                return onChangeMessage((androidx.databinding.ObservableField<String>) observable, i);
            case 3 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) observable, i);
            case 4 :
                return onChangeExpanded((androidx.databinding.ObservableBoolean) observable, i);
        }
        return false;
    }

    /**
     * setValue returns null for a null model, so a view never holds a listener whose onClick would
     * dereference null. This one calls openContact.
     */
    public static class ToggleClickListener implements View.OnClickListener{
        private AboutViewModel value;
        public ToggleClickListener setValue(AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.openContact(arg0);
        }
    }
    /**
     * Forwards clicks to openAbout on the current model.
     */
    public static class EditClickListener implements View.OnClickListener{
        private AboutViewModel value;
        public EditClickListener setValue(AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.openAbout(arg0);
        }
    }
    /**
     * Forwards clicks to onUpdateClick on the current model.
     */
    public static class DeleteClickListener implements View.OnClickListener{
        private AboutViewModel value;
        public DeleteClickListener setValue(AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onUpdateClick(arg0);
        }
    }
    /**
     * Forwards clicks to refreshHomepage on the current model.
     */
    public static class RetryClickListener implements View.OnClickListener{
        private AboutViewModel value;
        public RetryClickListener setValue(AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.refreshHomepage(arg0);
        }
    }
}
