/*
 * Holds one grid cell's observable text and selected flag; the adapter's holder creates it once
 * and overwrites both fields on every bind.
 */
package com.telveto.salesman.ui.filterview;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.app.Stateful;

public class FilterItemViewModel implements Stateful {
    public ObservableBoolean selected = new ObservableBoolean();
    public ObservableField<String> text = new ObservableField("");

    public void setSelected(boolean z) {
        this.selected.set(z);
    }

    public void setText(String str) {
        this.text.set(str);
    }
}
