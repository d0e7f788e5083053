/*
 * Drives the store create/edit page. The constructor seeds the bound fields from the given
 * library, subscribes to option photo events and loads the option groups, plus the store detail
 * when the store has an id. Page actions for chain type, area, head photo and options update both
 * the bound fields and postLibrary, the request body that is later posted on the bus inside a
 * StoreLibraryParams. validateAndSave checks the address, head photo and option groups before
 * saveStore optionally verifies the account and posts; submit posts with no checks. onTakePhoto
 * must run before onPhotoTaken, because it sets the photoPath that onPhotoTaken compresses into
 * the head photo.
 */
package app.store.library.viewmodel;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableField;

import store.presenter.AreaSelector;
import app.net.api.ErrorConsumer;
import app.net.api.Api;
import app.net.api.UnwrapTransformer;
import app.helper.StoreOptionHolder;
import app.helper.StorageFiles;
import app.helper.ActivityNavigator;
import app.helper.RxBus;
import app.helper.FormatUtils;
import app.helper.ToastUtils;
import app.helper.StoreLibraryParams;

import app.permission.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.baidu.mapapi.model.LatLng;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.RxZipModel;
import com.telveto.salesman.model.bean.store.AreaEntity;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibraryDataBean;
import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroupDataBean;
import com.telveto.salesman.module.store.collection.view.SecondFragment;
import com.telveto.salesman.ui.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The view model used for store edit page
 */
public class StoreEditViewModel extends BaseObservable {
	/* 用户拍照后的照片保存路径 */
	private String photoPath;
	private BaseActivity context;
	private LoadingDialog progressDialog;
	private SecondFragment view;
	/**
	 * Request body built up across the page's actions and posted on the bus by submit and
	 * saveStore; update replaces it wholesale.
	 */
	private PostStoreLibrary postLibrary;
	/**
	 * Created on the first area click and reused after that, so its select listener is registered
	 * once.
	 */
	private AreaSelector areaPicker;

	/* 门店的头像 */
	public ObservableField<String> headPhoto = new ObservableField<>();
	/* 省市区地址，在{@link AreaSelector}选择后更新 */
	public ObservableField<String> address = new ObservableField<>();
	/* 错误提示信息 */
	public ObservableField<String> errorMessage = new ObservableField<>();
	/* 连锁门店类型，-1表示未选择，0表示否，1表示是 */
	public ObservableInt chainStoreType = new ObservableInt();
	/* 是否存在地址错误 */
	public ObservableBoolean addressError = new ObservableBoolean();
	/**
	 * Cleared when a load starts and set true only when a load fails, so it works as the failure
	 * flag.
	 */
	public ObservableBoolean loading = new ObservableBoolean();
	/**
	 * True when the store's check failed or it has no account; saveStore also sets it on an error
	 * code above 40000.
	 */
	public ObservableBoolean checking = new ObservableBoolean();
	/* 是否可编辑标志 */
	public ObservableBoolean canEdit = StoreLibraryViewModel.getEditableFlag();
	/* 门店当前正在编辑的信息 */
	public ObservableField<StoreLibrary> library = new ObservableField<>();
	/* 已收集的门店规格选项，是可观察的集合类型 */
	public ObservableArrayList<StoreOptionCollected> collectedOptions = new ObservableArrayList<>();
	/* 门店的规格分组 */
	private List<StoreOptionGroup> optionGroups = new ArrayList<>();

	/**
	 * 门店创建或编辑页面的视图模型
	 *
	 * @param context  上下文Activity
	 * @param view     门店创建或编辑页面
	 * @param library  门店信息，或者是暂时未创建完门店的门店信息
	 */
	public StoreEditViewModel(BaseActivity context, SecondFragment view, StoreLibrary library) {
		this.context = context;
		this.view = view;
		this.postLibrary = new PostStoreLibrary(1);
		this.progressDialog = new LoadingDialog(context);
		// Not cancelable, so the user cannot dismiss it while a request started by this view model
		// is running.
		this.progressDialog.setCancelable(false);

		this.library.set(library);
		// A store in empty status, or one with no chain value, starts with -1, meaning nothing is
		// selected.
		if (library.isEmptyStoreStatus()) {
			chainStoreType.set(-1);
		} else {
			chainStoreType.set(library.getChainStore() == null ? -1 : library.getChainStore());
		}
		headPhoto.set(library.getHeadPhoto());
		this.checking.set(library.isCheckFail() || FormatUtils.isEmpty(library.getAccount()));

		registerPhotoEvent();
		loadStoreDetail();
	}

	/**
	 * 加载规格分组，门店已有ID时同时加载该门店的详细信息
	 */
	private void loadStoreDetail() {
		StoreLibrary library = this.library.get();

		Observable<List<StoreOptionGroup>> optionGroupObservable =
				Api.INSTANCE.getVisitApi().getOutStoreOptions(false)
						.compose(new UnwrapTransformer<>())
						.map(StoreOptionGroupDataBean::getEnableOptionGroupList);

		// Without a saved store there is no detail to fetch, so only the option groups load.
		// Otherwise both requests run and zip waits for both, failing if either one fails.
		if (library.isEmptyStoreStatus() || !library.isHasStoreId()) {
			optionGroupObservable
					.doOnSubscribe(disposable -> {
						progressDialog.show();
						loading.set(false);
					})
					.doOnTerminate(progressDialog::dismiss)
					.subscribe(groups -> {
						view.bindTextWatchers(library);
						setOptionGroups(groups);
					}, new ErrorConsumer(e -> loading.set(true)));
		} else {
			Observable.zip(optionGroupObservable,
					Api.INSTANCE.getVisitApi().getStore(library.getStoreId()).compose(new UnwrapTransformer<>()),
					RxZipModel.Model2::new)
					.doOnSubscribe(disposable -> {
						progressDialog.show();
						loading.set(false);
					})
					.doOnTerminate(progressDialog::dismiss)
					.subscribe(model -> {
						StoreLibraryDataBean dataBean = model.getModel2();
						StoreLibrary newLibrary = dataBean.getStore();

						loading.set(false);
						// Replaces the passed library with the server copy; the checking, address
						// error, address line and chain fields below are all recomputed from it.
						this.library.set(newLibrary);
						this.headPhoto.set(newLibrary.getHeadPhoto());
						checking.set(newLibrary.isCheckFail() || FormatUtils.isEmpty(this.library.get().getAccount()));
						addressError.set(!FormatUtils.isEmpty(newLibrary.getErrorCheckAddress()));
						view.bindTextWatchers(this.library.get());

						// Joins province, city, county and district with single spaces and trims
						// the ends.
						String fullAddress = newLibrary.getProvince() + " "
								+ newLibrary.getCity() + " "
								+ newLibrary.getCounty() + " "
								+ newLibrary.getDistrict();
						address.set(fullAddress.trim());
						postLibrary.fullOfAccountInfo(this.library.get());
						chainStoreType.set(newLibrary.getChainStore() == null ? -1 : newLibrary.getChainStore());
						setCollectedOptions(dataBean.getStoreOptionDataList());
						setOptionGroups(model.getModel1());

						// A store still under check is locked: a toast is shown and canEdit is
						// turned off for the rest of the page.
						if (this.library.get().isChecking()) {
							ToastUtils.showInfo(R.string.store_is_checking);
							canEdit.set(false);
						}
					}, new ErrorConsumer(e -> loading.set(true)));
		}
	}

	/**
	 * 订阅选项拍照结果事件，页面销毁时取消订阅；同一选项的旧数据会被替换
	 */
	private void registerPhotoEvent() {
		RxBus.getInstance().toObservable(StoreOptionHolder.class)
				.compose(RxLifecycle.bindUntilEvent(context.lifecycle(), ActivityEvent.DESTROY))
				.filter(holder -> holder.option != null)
				.subscribe(holder -> {
					// Only the first entry with the same option code is removed before the new one
					// is appended, so a retaken photo replaces its old entry and moves to the end.
					for (StoreOptionCollected collected : collectedOptions) {
						if (collected.getOptionCode().equals(holder.option.getOptionCode())) {
							collectedOptions.remove(collected);
							break;
						}
					}

					com.orhanobut.logger.Logger.d("---->拍照成功返回:%s", holder.option);
					collectedOptions.add(holder.option);
				}, throwable -> com.orhanobut.logger.Logger.d("--->%s", throwable));
	}

	/**
	 * 连锁门店类型选择为“否”时执行该方法
	 */
	public void onChainStoreNo(View v) {
		// A store under check only shows a toast. Otherwise the choice applies only while canEdit
		// is true, and it is written both to the bound field and to postLibrary.
		if (library.get().isChecking()) {
			ToastUtils.showInfo(R.string.store_is_checking);
			return;
		}

		if (canEdit.get()) {
			chainStoreType.set(0);
			postLibrary.setChainStore(0);
		}
	}

	/**
	 * 连锁门店类型选择为“是”时执行该方法
	 */
	public void onChainStoreYes(View v) {
		if (library.get().isChecking()) {
			ToastUtils.showInfo(R.string.store_is_checking);
			return;
		}

		if (canEdit.get()) {
			chainStoreType.set(1);
			postLibrary.setChainStore(1);
		}
	}

	/**
	 * 获取门店的规格信息
	 *
	 * @return 规格信息列表
	 */
	public List<StoreOptionGroup> getOptionGroups() {
		return optionGroups;
	}

	/**
	 * 主动提交门店信息
	 *
	 */
	public void submit() {
		StoreLibrary library = this.library.get();
		// Unlike validateAndSave, this posts without any checks; the two LatLng points are the
		// store's coordinates and the user's coordinates.
		postLibrary = postLibrary
				.fullOfAccountInfo(library)
				.fullOfOption(collectedOptions)
				.fullOfLatLng(new LatLng(library.getLatitude(), library.getLongitude()),
						new LatLng(library.getUserLatitude(), library.getUserLongitude()));
		RxBus.getInstance().post(new StoreLibraryParams(library, postLibrary, 1));
	}

	/**
	 * 用户拍照后会执行该方法
	 */
	public void onPhotoTaken(int code) {
		// photoPath is set only by onTakePhoto, so a result with no prior capture request is
		// ignored.
		if (photoPath == null) {
			return;
		}

		Observable.just(photoPath)
				.subscribeOn(Schedulers.io())
				.flatMap(path -> {
					// Compression runs on the io scheduler; a null or zero-length file becomes an
					// error, so the user sees a toast.
					File file = StorageFiles.compressImage(path, 1024, 1024, 512 * 1024, true);
					if (file == null || file.length() == 0) {
						return Observable.error(new Throwable("拍照出错"));
					} else {
						return Observable.just(file);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(file -> {
					if (file != null) {
						headPhoto.set(file.getAbsolutePath());
						// The compressed file's path, not the original photo's, becomes the head
						// photo in both the field and the request.
						postLibrary.setHeadPhoto(headPhoto.get());
					} else {
						ToastUtils.showError("拍照出错");
					}
				}, throwable -> ToastUtils.showError("拍照出错"));
	}

	/**
	 * 当用户编辑页面或详情页出错时点击“点击重试”进行刷新
	 *
	 * @param v 该属性不做任何处理
	 */
	public void onRefresh(View v) {
		/* 点击刷新时，再重新加载门店信息 */
		loadStoreDetail();
	}

	/**
	 * 保存门店信息
	 *
	 * @param account       门店账号
	 * @param title         门店名称
	 * @param detailAddress 门店详细地址
	 */
	private void saveStore(String account, String title, String detailAddress) {
		Observable<StoreLibrary> storeObservable;

		/* 门店账号不为空时先根据账号加载门店信息，否则直接使用当前门店信息 */
		if (!FormatUtils.isEmpty(account)) {
			storeObservable = Api.INSTANCE.getVisitApi()
					.checkStoreAccount(account)
					.compose(new UnwrapTransformer<>())
					.map(StoreLibraryDataBean::getStore);
		} else {
			storeObservable = Observable.just(library.get());
		}

		// The dialog covers the account check; when account is empty, the current library is
		// emitted at once.
		storeObservable.doOnSubscribe(disposable -> progressDialog.show())
				.doOnTerminate(progressDialog::dismiss)
				.subscribe(storeLibrary -> {
					// The post is built from the arguments, the head photo, the current library's
					// store id and the collected options; a successful check only gates it.
					postLibrary.setAccount(account);
					postLibrary.setTitle(title);
					postLibrary.setAddress(detailAddress);
					postLibrary.setHeadPhoto(headPhoto.get());
					postLibrary.setStoreId(library.get().getStoreId());
					postLibrary.setStoreOptionDataList(collectedOptions);
					RxBus.getInstance().post(new StoreLibraryParams(library.get(), postLibrary, 1));
				}, new ErrorConsumer(e -> {
					// Only errors with a code above 40000 are put into errorMessage and mark the
					// store as checking.
					if (e.getCode() > 40000) {
						errorMessage.set(e.getMessage());
						checking.set(true);
					}
				}));
	}

	/**
	 * 当用户点击“拍照”按钮时，会执行该方法
	 *
	 * @param v 该属性并不做处理
	 */
	public void onTakePhoto(View v) {
		if (library.get().isChecking()) {
			ToastUtils.showInfo(R.string.store_is_checking);
			return;
		}

		// A locked page returns silently, unlike the checking case above, which shows a toast.
		if (!canEdit.get()) {
			return;
		}

		/* 如果用户未分配摄像头权限则提示用户去设置中开启 */
		new RxPermissions(context)
				.request(new String[]{"android.permission.CAMERA"}).subscribe(result -> {
			if (!result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setCancelable(false);
				builder.setMessage(R.string.need_camera_prompt);
				builder.setPositiveButton(R.string.go_to_setting, (dialog, which)
						-> ActivityNavigator.openAppSettings(context, 1537));
				builder.setNegativeButton(R.string.cancel, null);
				builder.create().show();
			} else { /* 已获取摄像头权限，则取保存文件夹，并将调起相机 */
				File photoFile = StorageFiles.createImageFile("zskx_store_photo");
				// photoPath is reset first, so a failed file creation leaves no stale path for
				// onPhotoTaken to pick up.
				photoPath = null;

				if (photoFile != null) {
					photoPath = photoFile.getAbsolutePath();
					ActivityNavigator.captureImage(context, photoFile, 1284);
				} else { // unable to create temp file
					ToastUtils.showError("检查不到内存卡，无法拍照");
				}
			}
		});
	}

	/**
	 * 设置门店的规格
	 *
	 * @param options 规格列表
	 */
	public void setCollectedOptions(List<StoreOptionCollected> options) {
		// The list is refilled in place rather than replaced, so observers bound to this
		// ObservableArrayList keep receiving changes.
		collectedOptions.clear();
		collectedOptions.addAll(options);
	}

	/**
	 * 更新该视图模型的门店信息
	 *
	 * @param newLibrary 新的门店信息
	 * @param newLibraryParam 保存所需要的信息统一实体类
	 */
	public void update(StoreLibrary newLibrary, PostStoreLibrary newLibraryParam) {
		/* 门店变化时重新加载数据 */
		if (this.library.get().getStoreId() != newLibrary.getStoreId()) {
			this.library.set(newLibrary);
			loadStoreDetail();
		}
		this.postLibrary = newLibraryParam;
	}

	/**
	 * 校验并保存门店信息
	 *
	 * @param account       门店账号
	 * @param title         门店名称
	 * @param detailAddress 门店详细地址
	 */
	public void validateAndSave(String account, String title, String detailAddress) {
		// Checks run in order (address error, head photo, then each option group) and stop at the
		// first failure, so only one toast is shown.
		if (addressError.get()) {
			ToastUtils.showToast(FormatUtils.getString(R.string.area_error)
					+ FormatUtils.getString(R.string.area));
			return;
		}

		if (FormatUtils.isEmpty(headPhoto.get())) {
			ToastUtils.showInfo(R.string.need_upload_header_photo);
			return;
		}

		/* 检查用户填写内容是否已完善 */
		for (StoreOptionGroup group : optionGroups) {
			/* 输入类型 */
			if (group.isInputType() && group.isRequired()) { /* 该类型必填 */
				// A required input group needs every one of its options collected, matched against
				// a StoreOptionCollected built from the group and the option.
				for (StoreOption option : group.getOptionList()) {
					if (!collectedOptions.contains(new StoreOptionCollected(group, option))) {
						ToastUtils.showToast(option.getInputHint());
						return;
					}
				}
			}

			/* 选择类型 */
			if (group.isOptType() && group.isRequired()) {
				// A required choice group is satisfied by any collected entry that has its group
				// code.
				boolean isCollected = false;
				for (StoreOptionCollected collected : collectedOptions) {
					if (group.getGroupCode().equals(collected.getGroupCode())) {
						isCollected = true;
						break;
					}
				}

				if (!isCollected) { /* 显示提示 */
					ToastUtils.showToast(FormatUtils.getString(R.string.please_select)
							+ group.getGroupTitle());
					return;
				}
			}

			/* 拍照类型 */
			if (group.isImgType()) {
				List<StoreOptionCollected> collectedGroups = new ArrayList<>();
				for (StoreOptionCollected collected : collectedOptions) { /* 获取收集到的所有组类数据列表 */
					if (group.getGroupCode().equals(collected.getGroupCode())) {
						collectedGroups.add(collected);
					}
				}

				// A required photo group needs at least one entry, and any collected entry with
				// empty content fails, even in an optional group.
				if (collectedGroups.isEmpty() && group.isRequired()) {
					ToastUtils.showToast(FormatUtils.getString(R.string.please_select)
							+ group.getGroupTitle());
					return;
				}

				for (StoreOptionCollected collected : collectedGroups) {
					if (FormatUtils.isEmpty(collected.getContent())) {
						// The prompt names the option's image title when the option code matches,
						// and the group title otherwise.
						String imgTitle = group.getGroupTitle(); /* 默认展示组类名称 */
						for (StoreOption option : group.getOptionList()) {
							if (option.getOptionCode().equals(collected.getOptionCode())) {
								imgTitle = option.getImgTitle();
								break;
							}
						}

						ToastUtils.showToast(FormatUtils.getString(R.string.please_take_photo)
								+ imgTitle);
						return;
					}
				}
			}
		}

		saveStore(account, title, detailAddress);
	}

	/**
	 * 当用户点击“门店地址”选项时会执行该方法，执行后会调起城市选择器
	 *
	 * @param v 该属性并不会做处理
	 */
	public void onSelectArea(View v) {
		if (library.get().isChecking()) {
			ToastUtils.showInfo(R.string.store_is_checking);
			return;
		}

		if (!canEdit.get()) {
			return;
		}

		if (areaPicker == null) {
			areaPicker = new AreaSelector(context, library.get());
			areaPicker.setOnSelectListener(areaList -> {
				// Picker levels map by index: 0 is province, 1 city, 2 county and 3 district. With
				// 2 levels, for example, county and district come from a new empty AreaEntity.
				int size = areaList == null ? 0 : areaList.size();
				AreaEntity area = size > 3 ? areaList.get(3).getData() : new AreaEntity();
				postLibrary.setDistrict(area.getName());
				postLibrary.setDistrictId(area.getId());
				area = size > 2 ? areaList.get(2).getData() : new AreaEntity();
				postLibrary.setCounty(area.getName());
				postLibrary.setCountyId(area.getId());
				area = size > 1 ? areaList.get(1).getData() : new AreaEntity();
				postLibrary.setCity(area.getName());
				postLibrary.setCityId(area.getId());
				area = size > 0 ? areaList.get(0).getData() : new AreaEntity();
				postLibrary.setProvince(area.getName());
				postLibrary.setProvinceId(area.getId());

				String fullAddress = postLibrary.getProvince() + " "
						+ postLibrary.getCity() + " "
						+ postLibrary.getCounty() + " "
						+ postLibrary.getDistrict();
				address.set(fullAddress.trim());
				// A fresh selection clears the address error that blocks validateAndSave.
				addressError.set(false);
			});
		}
		areaPicker.showPicker();
	}

	/**
	 * 设置门店规格信息
	 *
	 * @param optionGroups 门店规格信息列表
	 */
	public void setOptionGroups(List<StoreOptionGroup> optionGroups) {
		this.optionGroups.clear();
		// A null or empty list leaves the groups empty instead of failing.
		if (optionGroups != null && !optionGroups.isEmpty()) {
			this.optionGroups.addAll(optionGroups);
		}
		notifyPropertyChanged(24);
	}
}
