/*
 * Holds the store currently chosen on a card and whether that card is selected, as observable
 * values for data binding. Clicking the details opens map navigation for the chosen store, and a
 * static helper picks a placeholder image.
 */
package app.store.option.edit;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.ViewUtils;
import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.ui.EasySimpleDraweeView;

/**
 * @var selectedStore 选中门店数据
 * @var selected 是否选中
 */
public class StoreCardViewModel {

    public ObservableField<Store> selectedStore = new ObservableField<>();
    public ObservableBoolean selected = new ObservableBoolean();

    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    // 选择时传入数据更换选中门店
    public void toggleStore(Store store) {
        // Picking the same Store reference again would not notify, so notifyChange forces bound
        // views to refresh.
        if (selectedStore.get() == store) {
            selectedStore.notifyChange();
        } else {
            selectedStore.set(store);
        }
    }

    /**
     * 点击已选中门店的详情
     */
    public void onDetailClick(View view) {
        ActivityNavigator.openVisitMapNavigation(view.getContext(), selectedStore.get());
    }

    public static void setPlaceholderImage2(EasySimpleDraweeView simpleDraweeView, String url) {
        if (simpleDraweeView == null || simpleDraweeView.getHierarchy() == null) {
            return;
        }

        // An empty url gets the not-uploaded placeholder; any other url gets the regular
        // placeholder.
        int id = FormatUtils.isEmpty(url) ? R.drawable.bg_un_upload_place_holder : R.drawable.place_holder_120;
        simpleDraweeView.getHierarchy().setPlaceholderImage(ViewUtils.getDrawable(id));
    }
}
