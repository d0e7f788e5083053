/*
 * Exposes a brand bean to data binding through an observable field.
 */
package app.bill.viewmodel;

import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.category.BrandBean;

public class BrandViewModel {
    public ObservableField<BrandBean> brands;
}
