/*
 * Holds a bindable search keyword, set from the constructor only when the given text is not empty
 * and otherwise left null.
 */
package app.ralvovia.viewmodel;

import androidx.databinding.ObservableField;

import app.helper.FormatUtils;

public class StoreKeywordViewModel {
    public ObservableField<String> keyword = new ObservableField<>();

    public StoreKeywordViewModel(String keyword) {
        if (!FormatUtils.isEmpty(keyword)) {
            this.keyword.set(keyword);
        }
    }
}
