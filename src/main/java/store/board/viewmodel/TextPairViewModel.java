/*
 * Pairs a title and subtitle; the constructor adopts the caller's observable fields, replacing the
 * defaults, so bindings follow the caller's updates.
 */
package store.board.viewmodel;

import androidx.databinding.ObservableField;

public class TextPairViewModel {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();

    public TextPairViewModel(ObservableField<String> title, ObservableField<String> subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
