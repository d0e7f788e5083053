/*
 * Holds typed query text and, from either of two click handlers, copies it into one of two
 * ObservableFields that the owner passes in.
 */
package app.search.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

public class SearchQueryViewModel {

    public ObservableField<String> query = new ObservableField<>();

    public ObservableField<String> primaryTarget = new ObservableField<>();
    public ObservableField<String> secondaryTarget = new ObservableField<>();


    public SearchQueryViewModel(ObservableField<String> primary, ObservableField<String> secondary) {
        // This replaces the fields created at declaration, so submitting writes straight into the
        // owner's fields.
        this.primaryTarget = primary;
        this.secondaryTarget = secondary;
    }

    public void setQuery(String query) {
        this.query.set(query);
    }

    public void submitToPrimary(View view) {
        primaryTarget.set(query.get());
    }

    public void submitToSecondary(View view) {
        secondaryTarget.set(query.get());
    }
}
