/*
 * Backs a paged list of store collections. The constructor registers the listeners, takes the last
 * cached coordinates, asks for a new location when there is no keyword, and loads the first page.
 * Location results and LongHolder events on the bus trigger reloads, as do wayFilter changes and
 * setKeyword; loadMore appends the next page of 20. Each request sends the way filter, keyword,
 * coordinates and an offset, and the rows collect in stores, which showStores hands to the
 * adapter. disposeSubscriptions releases both bus subscriptions and any pending request.
 */
package app.store.library.viewmodel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import app.net.api.Api;
import app.net.api.ErrorConsumer;
import api.StoreService;
import app.helper.LocationResult;
import app.helper.FormatUtils;
import app.helper.LongHolder;
import app.helper.RxBus;
import app.location.LocationHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.baidu.location.BDLocation;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.model.bean.store.StoreCollectionListBean;
import com.telveto.salesman.model.enums.CollectionWayEnum;
import com.telveto.salesman.module.store.collection.view.StoreCollectionAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The view model for store collection page, this is used to get all kind of data which related with the page
 */
public class StoreCollectionViewModel extends BaseListViewModel {
	/* 收款方式 */
	public ObservableField<CollectionWayEnum> wayFilter = new ObservableField<>(CollectionWayEnum.ALL);
	/* 关键词 */
	private String keyword;
	/* 当前用户的经纬度 */
	private double longitude, latitude;

	/**
	 * Holds the pages gathered across loadMore calls. It is cleared only when a refreshed page
	 * arrives, so the old rows stay visible while a refresh is in flight.
	 */
	private List<StoreCollection> stores = new ArrayList<>();
	private PtrLuffyRecyclerView listView;
	/**
	 * collectionDisposable holds only the latest list request; the other two are the bus
	 * subscriptions made in registerListeners.
	 */
	private Disposable collectionDisposable, locationDisposable, eventDisposable;
	/* 接口数据仓库，用于下载门店收款列表 */
	private StoreService repository = Api.INSTANCE.getVisitApi();

	/**
	 * 门店收款的页面的视图模型构造方法
	 *
	 * @param activity   activity中上下文对象
	 * @param keyword    关键字，可以是空
	 * @param listView   该参数可以为null
	 */
	public StoreCollectionViewModel(AppCompatActivity activity, String keyword, PtrLuffyRecyclerView listView) {
		this.keyword = keyword;
		this.listView = listView;

		// The listeners are registered before requestLocationPermission runs, so the location
		// result it leads to is not missed.
		registerListeners();
		// Seeds the coordinates from the last cached fix; without one they stay 0, which the
		// location listener treats as no position yet.
		BDLocation location = LocationHelper.getLastLocation();
		if (location != null) {
			this.longitude = location.getLongitude();
			this.latitude = location.getLatitude();
		}

		// A location request is made only when keyword is empty; with a keyword the list loads
		// with whatever coordinates are cached.
		if (FormatUtils.isEmpty(keyword)) {
			requestLocationPermission();
		}
		loadStores(true);
	}

	/**
	 * 注册地理位置变化和定位权限变化通知
	 */
	private void registerListeners() {
		/* 监听定位结果，尚无定位或收到定位请求结果时刷新列表，否则仅结束下拉刷新 */
		locationDisposable = RxBus.getInstance().toObservable(LocationResult.class)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {
					// Suppose a position is already known (both values above 0) and the result is
					// not flagged isCode4099: then only the refresh spinner stops. Otherwise, for
					// example while latitude is still 0 at start, any result triggers a reload.
					if (!result.isCode4099() && latitude > 0 && longitude > 0) {
						if (listView != null) {
							listView.setSwipeRefreshing(false);
						}
					} else {
						// An invalid result still reloads, using the old or zero coordinates.
						if (result.isValidLocation()) {
							latitude = result.location.getLatitude();
							longitude = result.location.getLongitude();
						}

						loadStores(true);
					}
				});

		/* 订阅事件，收到后刷新列表 */
		eventDisposable = RxBus.getInstance().toObservable(LongHolder.class).subscribe(holder -> loadStores(true));

		/* 监听收款方式过滤属性变化，如果变化会刷新列表 */
		wayFilter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				loadStores(true);
			}
		});
	}

	/**
	 * 加载门店收款
	 *
	 * @param refresh 是否需要刷新门店收款，如果需要，则丢弃列表中的数据，重新下载数据
	 */
	private void loadStores(boolean refresh) {
		// A refresh starts at offset 0; a loadMore after 40 rows asks for offset 40 with a page
		// size of 20.
		int offset = refresh ? 0 : stores.size();

		// A refresh cancels the previous request so that a late, older page cannot be merged into
		// the new list; a loadMore cancels nothing.
		if (refresh && collectionDisposable != null && !collectionDisposable.isDisposed()) {
			collectionDisposable.dispose();
		}

		// A missing filter, or a way of 0 or less, sends null instead of the value.
		Integer way = this.wayFilter.get() == null || this.wayFilter.get().getWay() <= 0
				? null : this.wayFilter.get().getWay();
		collectionDisposable = repository.listStores(way, this.keyword, this.longitude, this.latitude, offset, 20)
				.compose(loadingTransformer())
				.map(StoreCollectionListBean::getStores)
				.subscribe(stores -> {
					if (refresh) {
						this.stores.clear();
					}
					this.stores.addAll(stores);
					// Another page is assumed only when this one is full: 20 rows keep loadingMore
					// true, while 13 turn it off.
					loadingMore.set(stores.size() == 20);
					notifyPropertyChanged(8);
				}, new ErrorConsumer(this::onRequestError));
	}

	/**
	 * 注销所有订阅通知
	 */
	public void disposeSubscriptions() {
		// The two bus subscriptions and any pending list request are released here.
		if (collectionDisposable != null && !collectionDisposable.isDisposed()) {
			collectionDisposable.dispose();
		}

		if (locationDisposable != null && !locationDisposable.isDisposed()) {
			locationDisposable.dispose();
		}

		if (eventDisposable != null && !eventDisposable.isDisposed()) {
			eventDisposable.dispose();
		}
	}

	/**
	 * 获取门店收款列表
	 *
	 * @return 返回
	 */
	public List<StoreCollection> getStores() {
		return stores;
	}

	/**
	 * 加载更多的门店收款，参考{@link StoreCollectionViewModel#loadStores(boolean)}方法参数
	 */
	public void loadMore() {
		loadStores(false);
	}

	/**
	 * 请求定位
	 */
	public void requestLocationPermission() {
		LocationHelper.restartLocation(4099);
	}

	/**
	 * 设置关键词并刷新列表
	 *
	 * @param keyword 关键字
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;

		/* 这里需要设置为加载数据时展示加载进度框以提示用户目前正在进行什么操作 */
		if (listView != null) {
			listView.setShowLoadingViewWhenRefresh(true);
		}

		loadStores(true);
	}

	/**
	 * 设置门店收款数据
	 *
	 * @param view   视图，引用是RecyclerView
	 * @param stores 数据，一般来源可能是{@link StoreCollectionViewModel#stores}
	 */
	public static void showStores(PtrLuffyRecyclerView view, List<StoreCollection> stores) {
		((StoreCollectionAdapter) view.getAdapter()).setCollections(stores);
	}
}
