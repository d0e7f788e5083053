/*
 * Looks up a store by account and, on success, posts a StoreLibraryParams on the bus. A loading
 * dialog is shown during the request, and any error message goes into errorMessage. The store
 * given to the constructor decides whether the looked-up data or a bare library with that store's
 * id and status is posted.
 */
package app.store.library.viewmodel;

import android.app.Activity;

import androidx.databinding.ObservableField;

import app.net.api.ErrorConsumer;
import app.net.api.Api;
import app.net.api.UnwrapTransformer;
import app.helper.RxBus;
import app.helper.FormatUtils;
import app.helper.StoreLibraryParams;

import io.reactivex.Observable;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibraryDataBean;
import com.telveto.salesman.ui.LoadingDialog;

/**
 * The presenter class for store library, which is used for execute some business logic
 */
public class StoreLibraryPresenter {
	/* 保存当前的门店信息 */
	private Store store;
	private LoadingDialog dialog;
	private BaseActivity activity;
	/* 错误提示信息 */
	public ObservableField<String> errorMessage = new ObservableField<>();

	/**
	 * 门店资料加载的表现层
	 *
	 * @param activity 上下文对象，需要是Activity的实例
	 * @param store    门店信息
	 */
	public StoreLibraryPresenter(Activity activity, Store store) {
		dialog = new LoadingDialog(activity);
		dialog.setCancelable(false);
		this.store = store;
		// The cast needs a BaseActivity for its lifecycle; any other Activity throws
		// ClassCastException here.
		this.activity = (BaseActivity) activity;
	}

	/**
	 * 根据门店账号加载门店资料
	 *
	 * @param account 门店账号
	 */
	public void fetchStoreLibrary(String account) {
		Observable<StoreLibrary> observable = Api.INSTANCE.getVisitApi()
				.checkStoreAccount(account)
				.compose(new UnwrapTransformer<>())
				.doOnSubscribe(subscription -> {
					// Each new lookup clears the previous error before the dialog appears.
					clearError();
					dialog.show();
				})
				.doOnTerminate(dialog::dismiss)
				.compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
				.map(StoreLibraryDataBean::getStore);

		ErrorConsumer consumer = new ErrorConsumer(e -> errorMessage.set(e.getMessage()));
		consumer.silent();
		observable.subscribe(storeLibrary -> {
					// For a store not in empty status, the fetched data is dropped and a new
					// StoreLibrary with this store's id and status is posted instead; the account
					// still goes into the PostStoreLibrary.
					if (!store.isEmptyStoreStatus()) {
						storeLibrary = new StoreLibrary(store.getStoreId(), store.getStoreStatus());
					}
					RxBus.getInstance().post(new StoreLibraryParams(storeLibrary,
							new PostStoreLibrary(account, 1), 0));
				}, consumer);
	}

	/**
	 * 清空错误信息
	 */
	public void clearError() {
		// Only a non-empty message is replaced, so a null or empty one is left untouched.
		if (!FormatUtils.isEmpty(errorMessage.get())) {
			errorMessage.set("");
		}
	}
}
