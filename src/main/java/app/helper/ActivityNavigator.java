/*
 * Static launchers that turn arguments into Intents for the app's own screens and for a few system
 * actions (app settings, image picker, camera, browser, dialer), then start them. Every screen
 * argument travels as an extra under a string key, and the keys must match exactly, case included,
 * what the target screen reads. Several key names are shared across launchers, so one receiver can
 * be reached by more than one path with different sets of keys. Launchers that want a reply use
 * startActivityForResult with fixed request codes (1793, 2049, 2050, 2305 to 2308), and callers
 * must test for those codes in onActivityResult. The class keeps no state. Launchers that take a
 * plain Context and set no FLAG_ACTIVITY_NEW_TASK expect to be handed an Activity, because the
 * platform can refuse a start from another kind of context without that flag.
 */
package app.helper;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.orhanobut.logger.Logger;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.achievement.Employee;
import com.telveto.salesman.model.bean.bill.BillTypeEnum;
import com.telveto.salesman.model.bean.coupon.Coupon;
import com.telveto.salesman.model.bean.other.FilterDate;
import com.telveto.salesman.model.bean.other.FilterDateBean;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreAddress;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisit;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.model.bean.store.SurveyVisit;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGroupRule;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskRule;
import com.telveto.salesman.model.bean.store.waitdone.StoreTagGroup;
import com.telveto.salesman.model.data.CartGoods;
import com.telveto.salesman.module.account.view.AccountSettingsActivity;
import com.telveto.salesman.module.account.view.BindEmailActivity;
import com.telveto.salesman.module.account.view.BindPhoneActivity;
import com.telveto.salesman.module.account.view.LoginActivity;
import com.telveto.salesman.module.account.view.ModifyPassWordActivity;
import com.telveto.salesman.module.achievement.view.SalesmanAchievementDetailActivity;
import com.telveto.salesman.module.achievement.view.SalesmanAchievementListActivity;
import com.telveto.salesman.module.achievement.view.SalesmanAchievementOrderRankActivity;
import com.telveto.salesman.module.achievement.view.SalesmanAchievementSalesRankActivity;
import com.telveto.salesman.module.bill.view.BillDetailActivity;
import com.telveto.salesman.module.bill.view.BillRecommendActivity;
import com.telveto.salesman.module.bill.view.BillTraceActivity;
import com.telveto.salesman.module.bill.view.CorfirmPushActivity;
import com.telveto.salesman.module.bill.view.FreeBillMainActivity;
import com.telveto.salesman.module.bill.view.FreeBillMainSearchActivity;
import com.telveto.salesman.module.bill.view.FreeBillScanSearchActivity;
import com.telveto.salesman.module.cart.view.CartActivity;
import com.telveto.salesman.module.cart.view.ConfirmOrderActivity;
import com.telveto.salesman.module.commom.view.SearchActivity;
import com.telveto.salesman.module.filter.view.FilterBillScanSearchActivity;
import com.telveto.salesman.module.filter.view.FilterDateActivity;
import com.telveto.salesman.module.filter.view.FilterStoreGoodsListActivity;
import com.telveto.salesman.module.filter.view.FilterStoreNameListActivity;
import com.telveto.salesman.module.goods.view.GoodsBrandActivity;
import com.telveto.salesman.module.goods.view.GoodsListActivity;
import com.telveto.salesman.module.help.view.AppQRCodeActivity;
import com.telveto.salesman.module.homepage.view.HomepageActivity;
import com.telveto.salesman.module.homepage.view.SplashActivity;
import com.telveto.salesman.module.pickupbill.view.ConfirmPickupBillActivity;
import com.telveto.salesman.module.pickupbill.view.PickupCategoryActivity;
import com.telveto.salesman.module.pickupbill.view.PickupConfirmOrderDetailActivity;
import com.telveto.salesman.module.pickupbill.view.PickupSearchGoodsListActivity;
import com.telveto.salesman.module.store.bill.view.StoreBillListActivity;
import com.telveto.salesman.module.store.board.view.StoreBoardActivity;
import com.telveto.salesman.module.store.board.view.StoreBoardStoreListActivity;
import com.telveto.salesman.module.store.collection.view.StoreAddToAreaActivity;
import com.telveto.salesman.module.store.collection.view.StoreCollectionRouteHistoryActivity;
import com.telveto.salesman.module.store.collection.view.StoreCollectionSearchActivity;
import com.telveto.salesman.module.store.collection.view.StoreLibraryActivity;
import com.telveto.salesman.module.store.collection.view.WebActivity;
import com.telveto.salesman.module.store.detail.view.NewStoreDetailActivity;
import com.telveto.salesman.module.store.detail.view.StoreMapCorrectActivity;
import com.telveto.salesman.module.store.info.view.PerfectStoreInfoActivity;
import com.telveto.salesman.module.store.info.view.SelectStoreAddressActivity;
import com.telveto.salesman.module.store.info.view.StoreMakeAccountActivity;
import com.telveto.salesman.module.store.recommed.view.RecommendGoodsListActivity;
import com.telveto.salesman.module.store.recommed.view.StoreRecommendGoodsResultActivity;
import com.telveto.salesman.module.store.recommed.view.StoreRecommendGoodsScanActivity;
import com.telveto.salesman.module.store.register.view.CreateStoreAccountActivity;
import com.telveto.salesman.module.store.register.view.CreateStoreAccountCaptchaActivity;
import com.telveto.salesman.module.store.register.view.CreateStoreAccountNameActivity;
import com.telveto.salesman.module.store.register.view.CreateStoreAccountQRCodeActivity;
import com.telveto.salesman.module.store.register.view.CreateStoreAccountResultActivity;
import com.telveto.salesman.module.store.register.view.CreateStoreAccountTimePromptActivity;
import com.telveto.salesman.module.store.register.view.StoreFullInfoAddressActivity;
import com.telveto.salesman.module.store.register.view.StoreFullInfoInStoreActivity;
import com.telveto.salesman.module.store.register.view.StoreFullInfoOutStoreActivity;
import com.telveto.salesman.module.store.survey.view.StoreSurveyDetailActivity;
import com.telveto.salesman.module.store.survey.view.StoreSurveyInfoActivity;
import com.telveto.salesman.module.store.survey.view.StoreSurveyMapActivity;
import com.telveto.salesman.module.store.survey.view.StoreSurveyMatchFullListActivity;
import com.telveto.salesman.module.store.survey.view.StoreSurveyMatchFullSelectListActivity;
import com.telveto.salesman.module.store.survey.view.StoreSurveyMatchListActivity;
import com.telveto.salesman.module.store.survey.view.StoreSurveyMatchSelectListActivity;
import com.telveto.salesman.module.store.survey.view.StoreSurveyMatchSubmitActivity;
import com.telveto.salesman.module.store.visit.view.AreaDefaultListActivity;
import com.telveto.salesman.module.store.visit.view.AreaNormalListActivity;
import com.telveto.salesman.module.store.visit.view.AreaSurveyListActivity;
import com.telveto.salesman.module.store.visit.view.StoreGoodsCollectionScanActivity;
import com.telveto.salesman.module.store.visit.view.StoreGoodsCollectionTaskActivity;
import com.telveto.salesman.module.store.visit.view.StoreProblemFeedbackActivity;
import com.telveto.salesman.module.store.visit.view.StoreProblemFeedbackHistoryActivity;
import com.telveto.salesman.module.store.visit.view.StoreSignActivity;
import com.telveto.salesman.module.store.visit.view.StoreSigninActivity;
import com.telveto.salesman.module.store.visit.view.StoreSignoutActivity;
import com.telveto.salesman.module.store.visit.view.StoreVisitMapNavigationActivity;
import com.telveto.salesman.module.store.visit.view.StoreWaitDoneCategoryActivity;
import com.telveto.salesman.module.store.visit.view.StoreWaitDoneMapActivity;
import com.telveto.salesman.module.store.visit.view.StoreWaitDoneSearchActivity;
import com.telveto.salesman.module.ralvovia.view.RalvoViaHistoryListActivity;
import com.telveto.salesman.module.ralvovia.view.RalvoViaRuleActivity;
import com.telveto.salesman.module.storeservice.view.CouponListActivity;
import com.telveto.salesman.module.storeservice.view.StoreServiceListActivity;
import com.telveto.salesman.module.norrorel.view.BrandGoodsListActivity;
import com.telveto.salesman.module.norrorel.view.HotSellGoodsListActivity;
import com.telveto.salesman.module.norrorel.view.OftenBuyGoodsListActivity;
import com.telveto.salesman.module.norrorel.view.PromotionGoodsListActivity;
import com.telveto.salesman.module.norrorel.view.NorroRelActivity;
import com.telveto.salesman.module.work.view.KXSchoolActivity;
import com.telveto.salesman.module.work.view.KXSchoolWebActivity;
import com.telveto.salesman.sacn.ScannerNewActivity;
import com.telveto.salesman.ui.MessageDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Navigate to certain page
 */
public class ActivityNavigator {

    /**
     * Starts a screen in this app from its class name given as a string, marked as a MAIN/LAUNCHER
     * entry, with the caller's bundle as extras. A failure to build or start the intent is
     * swallowed, so the caller never finds out whether the screen opened.
     */
    public static void launchActivityByName(Activity activity, Bundle bundle, String packageName) {
        try {
            // These literal strings are the values of Intent.ACTION_MAIN and
            // Intent.CATEGORY_LAUNCHER.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            // ComponentName(Context, String) takes the package from the activity and treats the
            // string as a class name. So despite the parameter's name, the value must be a fully
            // qualified activity class in this app, such as the result of
            // SomeActivity.class.getName().
            ComponentName cn = new ComponentName(activity, packageName);
            intent.setComponent(cn);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Only a debug log records the exception. Nothing is rethrown and no message is shown.
            Logger.d("--->%s", e);
        }
    }

    /**
     * Because the whole Store goes through putExtra, its type has to be Serializable or Parcelable
     * for this call to compile. The receiver gets it back under the key "store".
     */
    public static void openMapCorrect(Context context, Store store) {
        Intent intent = new Intent(context, StoreMapCorrectActivity.class);
        intent.putExtra("store", store);
        context.startActivity(intent);
    }

    /**
     * The bill id and the after-sales id travel as primitive longs. openBillDetail uses the same
     * two keys, so both screens read the same pair.
     */
    public static void openBillTrace(Context context, long billId, long afsId) {
        Intent intent = new Intent(context, BillTraceActivity.class);
        intent.putExtra("bill_id", billId);
        intent.putExtra("afs_id", afsId);
        context.startActivity(intent);
    }

    public static void openBillDetail(Context context, long billId, long afsId) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("bill_id", billId);
        intent.putExtra("afs_id", afsId);
        context.startActivity(intent);
    }

    /**
     * SearchActivity acts as a shared search front end. It receives a hint text and, under
     * "class_patch", only the class name of the screen meant for the query, here
     * StoreWaitDoneSearchActivity. The other search launchers below reuse this pattern with a
     * different class name each.
     */
    public static void openStoreWaitDoneSearch(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // The hint is resolved to a plain String here, before the extra is set, so the target
        // never sees a resource id.
        intent.putExtra("hint_string", FormatUtils.getString(R.string.store_sign_search_hint));
        intent.putExtra("class_patch", StoreWaitDoneSearchActivity.class.getName());
        activity.startActivity(intent);
    }

    /**
     * The second id goes under "store_pool_id", the same key the filter and history launchers use.
     * Here it is put unconditionally, so a negative id is stored as is, unlike the guarded
     * launchers further down.
     */
    public static void openStoreDetailWithPool(Context context, long storeId, long ralvoViaId) {
        Intent intent = new Intent(context, NewStoreDetailActivity.class);
        intent.putExtra("store_id", storeId);
        intent.putExtra("store_pool_id", ralvoViaId);
        context.startActivity(intent);
    }

    public static void openStoreSurveyDetail(Context context, long surveyStoreId) {
        Intent intent = new Intent(context, StoreSurveyDetailActivity.class);
        intent.putExtra("survey_store_id", surveyStoreId);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a StoreSurveyDetailActivity already sits in the task,
        // the screens above it are finished and that one is brought to the front. openSurveyDetail
        // further down has no flag, so it stacks a new copy instead.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void openAchievementList(Context context) {
        // startActivityOfClass starts the screen with no extras and no flags.
        startActivityOfClass(context, SalesmanAchievementListActivity.class);
    }

    public static void openSplashClearTop(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // CLEAR_TOP only removes screens stacked above an existing SplashActivity in the current
        // task. openSplashNewTaskCleared below clears the whole task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * With a boxed Long, Java picks putExtra(String, Serializable) over unboxing, so a null id is
     * stored rather than throwing. On the receiving side getLongExtra still returns the value, or
     * its default for null.
     */
    public static void openStoreSurveyMatchFullList(Context context, Long surveyStoreId) {
        Intent intent = new Intent(context, StoreSurveyMatchFullListActivity.class);
        intent.putExtra("survey_store_id", surveyStoreId);
        context.startActivity(intent);
    }

    public static void openSplashNewTaskCleared(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK|CLEAR_TASK finishes every activity in the task and makes the splash screen its
        // only root. NEW_TASK also lets this run from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void openStoreBoard(Context context) {
        context.startActivity(new Intent(context, StoreBoardActivity.class));
    }

    public static void openHomepageStoreTab(Context context) {
        Intent intent = new Intent(context, HomepageActivity.class);
        // CLEAR_TOP returns to a HomepageActivity already in the stack and drops the screens above
        // it. The int 2 is handed over under "index".
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("index", 2);
        context.startActivity(intent);
    }

    public static void openStoreSurveyMatchFullSelect(Context context, long surveyStoreId) {
        Intent intent = new Intent(context, StoreSurveyMatchFullSelectListActivity.class);
        intent.putExtra("survey_store_id", surveyStoreId);
        context.startActivity(intent);
    }

    /**
     * The "store_library" and "store_visit_info" pair is reused by many visit screens below:
     * sign-out, service list, coupons, push confirmation, recommendations and problem feedback. A
     * change to either key has to be made in every one of those launchers and their receivers.
     */
    public static void openStoreSignin(Activity activity, StoreLibrary storeLibrary, StoreVisitInfoDataBean storeVisitInfoDataBean) {
        Intent intent = new Intent(activity, StoreSigninActivity.class);
        intent.putExtra("store_library", storeLibrary);
        intent.putExtra("store_visit_info", storeVisitInfoDataBean);
        activity.startActivity(intent);
    }

    public static void openNewStoreDetail(Context context, long storeId) {
        Intent intent = new Intent(context, NewStoreDetailActivity.class);
        intent.putExtra("store_id", storeId);
        context.startActivity(intent);
    }

    public static void openNewStoreDetailClearTop(Context context, long storeId) {
        Intent intent = new Intent(context, NewStoreDetailActivity.class);
        // Same extras as openNewStoreDetail. CLEAR_TOP additionally collapses the stack back to an
        // existing NewStoreDetailActivity if there is one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("store_id", storeId);
        context.startActivity(intent);
    }

    public static void openNewStoreDetailWithSurvey(Activity activity, long surveyStoreId, long storeId) {
        Intent intent = new Intent(activity, NewStoreDetailActivity.class);
        // Adds "survey_store_id" alongside "store_id", so the detail screen gets both ids from
        // this path and only "store_id" from the others.
        intent.putExtra("survey_store_id", surveyStoreId);
        intent.putExtra("store_id", storeId);
        activity.startActivity(intent);
    }

    public static void openHomepageNewTask(Context context) {
        // Passing true makes openHomepage set NEW_TASK|CLEAR_TASK, so the homepage ends up as the
        // only activity in a fresh task.
        openHomepage(context, true);
    }

    public static void openLogin(Context context, boolean needClearTop) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Although the parameter is named needClearTop, true sets NEW_TASK|CLEAR_TASK, which
        // discards the entire back stack. False simply pushes the login screen on top of the
        // current one.
        if (needClearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    public static void openLoginClearTask(Context context) {
        openLogin(context, true);
    }

    public static void openPrivacyPolicy(Context context) {
        openWebPage(context, "file:///android_asset/zskx_privacy_policy.html", null);
    }

    public static void openProblemFeedbackHistory(Activity activity, long storeId) {
        Intent intent = new Intent(activity, StoreProblemFeedbackHistoryActivity.class);
        intent.putExtra("store_id", storeId);
        activity.startActivity(intent);
    }

    /**
     * Same keys as openStoreSignin, but packed through a Bundle first. putExtras copies the
     * bundle's entries into the intent, so the receiver sees identical keys either way.
     */
    public static void openStoreSignout(Activity activity, StoreLibrary storeLibrary, StoreVisitInfoDataBean storeVisitInfoDataBean) {
        Intent intent = new Intent(activity, StoreSignoutActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable only accepts Serializable values, so StoreLibrary and
        // StoreVisitInfoDataBean must implement Serializable for this method to compile.
        bundle.putSerializable("store_library", storeLibrary);
        bundle.putSerializable("store_visit_info", storeVisitInfoDataBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void openStoreService(Activity activity, StoreLibrary storeLibrary, StoreVisitInfoDataBean storeVisitInfoDataBean) {
        Intent intent = new Intent(activity, StoreServiceListActivity.class);
        intent.putExtra("store_library", storeLibrary);
        intent.putExtra("store_visit_info", storeVisitInfoDataBean);
        activity.startActivity(intent);
    }

    public static void openCouponList(Activity activity, StoreLibrary storeLibrary, StoreVisitInfoDataBean storeVisitInfoDataBean, ArrayList<Coupon> couponList) {
        Intent intent = new Intent(activity, CouponListActivity.class);
        intent.putExtra("store_library", storeLibrary);
        intent.putExtra("store_visit_info", storeVisitInfoDataBean);
        // An ArrayList matches putExtra(String, Serializable), so the list is serialized as a
        // whole. Every Coupon in it must therefore be serializable at runtime. The key here is
        // camelCase, unlike the snake_case keys around it.
        intent.putExtra("couponList", couponList);
        activity.startActivity(intent);
    }

    public static void openSelectAddress(Activity activity, ArrayList<StoreAddress> list, StoreAddress defaultAdress) {
        Intent intent = new Intent(activity, SelectStoreAddressActivity.class);
        // As with the coupon list, the address list is serialized as one Serializable value. The
        // preselected address goes separately under "address_default".
        intent.putExtra("address_list", list);
        intent.putExtra("address_default", defaultAdress);
        activity.startActivity(intent);
    }

    public static void openFreeBillMainSearch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // Order matters here. putExtra after putExtras overwrites any "set_result" or
        // "class_patch" the caller's bundle already held, so this launcher always forces
        // set_result to false and picks the target class itself.
        intent.putExtras(bundle);
        intent.putExtra("set_result", false);
        intent.putExtra("class_patch", FreeBillMainSearchActivity.class.getName());
        activity.startActivity(intent);
    }

    /**
     * Opens the scan-search screen, but "class_patch" names FreeBillMainSearchActivity.
     * billTypeEnum must not be null, since getType() is called on it.
     */
    public static void openFreeBillScanSearch(Activity activity, long storeId, String hintString, BillTypeEnum billTypeEnum, boolean setResult) {
        Intent intent = new Intent(activity, FreeBillScanSearchActivity.class);
        intent.putExtra("hint_string", hintString);
        intent.putExtra("class_patch", FreeBillMainSearchActivity.class.getName());
        intent.putExtra("set_result", setResult);
        intent.putExtra("bill_type", billTypeEnum.getType());
        intent.putExtra("store_id", storeId);
        // When setResult is true the screen is started for result with 1793, and the caller must
        // handle that code in onActivityResult. When it is false there is no result callback at
        // all. openFreeBillMainSearchWithKeywords and the transition variant use the same 1793, so
        // a caller that uses more than one of them cannot tell them apart by request code.
        if (setResult == true){
            activity.startActivityForResult(intent, 1793);
        }else {
            activity.startActivity(intent);
        }
    }

    public static void openFreeBillMainSearchWithKeywords(Activity activity, long storeId, String hintString, String keyWords, BillTypeEnum billTypeEnum) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("hint_string", hintString);
        intent.putExtra("class_patch", FreeBillMainSearchActivity.class.getName());
        intent.putExtra("keywords", keyWords);
        intent.putExtra("set_result", true);
        intent.putExtra("bill_type", billTypeEnum.getType());
        intent.putExtra("store_id", storeId);
        // Unlike openFreeBillMainSearch, this path always forces set_result to true and always
        // waits for a result under 1793, with "keywords" prefilled.
        activity.startActivityForResult(intent, 1793);
    }

    // Opens the search page with a shared-element transition from the given view
    public static void openFreeBillMainSearchWithTransition(Activity activity, View view, long storeId, String hintString, String keyWords, BillTypeEnum billTypeEnum) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // One Bundle serves as both the intent extras and the launch options. The scene-transition
        // entries are copied into the extras, and the search keys are passed to
        // startActivityForResult as options. The search page gets its keys from the extras set
        // just below. Unlike most launchers, bill_type goes in through putString, which shows that
        // getType() returns a String; every receiver reads bill_type as a String.
        // makeSceneTransitionAnimation needs API 21, and the shared element only animates if the
        // target view uses SearchActivity.SEARCH_ANIMATION_KEY.
        Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(activity, view, SearchActivity.SEARCH_ANIMATION_KEY).toBundle();
        bundle.putString("hint_string", hintString);
        bundle.putString("keywords", keyWords);
        bundle.putBoolean("set_result", true);
        bundle.putString("class_patch", FreeBillMainSearchActivity.class.getName());
        bundle.putString("bill_type", billTypeEnum.getType());
        bundle.putLong("store_id", storeId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1793, bundle);
    }

    public static void openKXSchool(Context context) {
        startActivityOfClass(context, KXSchoolActivity.class);
    }

    public static void openModifyPassword(Context context, boolean needSignin) {
        Intent intent = new Intent(context, ModifyPassWordActivity.class);
        // The caller's boolean is handed over under the key "weakpassword".
        intent.putExtra("weakpassword", needSignin);
        context.startActivity(intent);
    }

    public static void openAppSettings(Activity activity, int requestCode) {
        // This action string is Settings.ACTION_APPLICATION_DETAILS_SETTINGS. A "package:" URI
        // naming this app selects its own details page, and requestCode lets the caller act again
        // once the user comes back.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openStoreLibrary(Activity activity, Store store) {
        Intent intent = new Intent(activity, StoreLibraryActivity.class);
        // A null store leaves "store_info" out entirely, so the library screen must treat that key
        // as optional. Note the key differs from the "store" used by most launchers.
        if (store != null) {
            intent.putExtra("store_info", store);
        }
        activity.startActivity(intent);
    }

    public static void openGoodsBrand(Activity activity, Store store) {
        Intent intent = new Intent(activity, GoodsBrandActivity.class);
        intent.putExtra("store", store);
        activity.startActivity(intent);
    }

    public static void openStoreBillList(Context context, Store store, BillTypeEnum billTypeEnum) {
        Intent intent = new Intent(context, StoreBillListActivity.class);
        // The store is optional here, but bill_type is always set, so billTypeEnum must not be
        // null.
        if (store != null) {
            intent.putExtra("store", store);
        }
        intent.putExtra("bill_type", billTypeEnum.getType());
        context.startActivity(intent);
    }

    /**
     * This second entry point into StoreBillListActivity sends date filters and no store or
     * bill_type. The receiver therefore has to cope with every one of those keys being absent.
     */
    public static void openStoreBillListByDate(Context context, FilterDateBean filterDateBean, FilterDate selectedFilterDate) {
        Intent intent = new Intent(context, StoreBillListActivity.class);
        intent.putExtra("selected_filter_date", selectedFilterDate);
        intent.putExtra("filter_date_bean", filterDateBean);
        context.startActivity(intent);
    }

    /**
     * A boxed storeId goes in as a Serializable Long, so null is allowed. This path sets "brand",
     * while openGoodsListSearch sets "keyword" instead, and each leaves the other key unset.
     */
    public static void openGoodsList(Context context, String brand, Long storeId) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("brand", brand);
        intent.putExtra("store_id", storeId);
        context.startActivity(intent);
    }

    public static void openGoodsListSearch(Activity activity, String keyword, Long storeId) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("store_id", storeId);
        activity.startActivity(intent);
    }

    /**
     * The chosen image comes back in onActivityResult under the caller's requestCode.
     */
    public static void pickImageForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openStoreCollectionSearch(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // Same search pattern as openStoreWaitDoneSearch, with a different hint and
        // StoreCollectionSearchActivity as the class name.
        intent.putExtra("hint_string", FormatUtils.getString(R.string.store_search_hint));
        intent.putExtra("class_patch", StoreCollectionSearchActivity.class.getName());
        activity.startActivity(intent);
    }

    /**
     * Besides the visit pair, this sends whether the flow started from the cart, plus the int push
     * status that the recommendation and goods-list launchers also forward.
     */
    public static void openConfirmPush(Activity activiy, StoreLibrary libraryd, StoreVisitInfoDataBean visitInfo, boolean isFromCart, int billPushStatus) {
        Intent intent = new Intent(activiy, CorfirmPushActivity.class);
        intent.putExtra("store_library", libraryd);
        intent.putExtra("store_visit_info", visitInfo);
        intent.putExtra("is_from_cart", isFromCart);
        intent.putExtra("bill_push_status", billPushStatus);
        activiy.startActivity(intent);
    }

    /**
     * The pickup list is serialized as one ArrayList, the same way as the coupon list.
     * openPickupConfirmOrderDetail reuses the key "pickuplist".
     */
    public static void openConfirmPickupBill(Activity activiy, ArrayList<RecommendGoods> pickuplist, Store store) {
        Intent intent = new Intent(activiy, ConfirmPickupBillActivity.class);
        intent.putExtra("store", store);
        intent.putExtra("pickuplist", pickuplist);
        activiy.startActivity(intent);
    }

    /**
     * The employee is optional and is left out when null. The start and end times are passed as
     * given strings, with no parsing or checking here.
     */
    public static void openSalesRank(Context context, Employee employee, String startTime, String endTime) {
        Intent intent = new Intent(context, SalesmanAchievementSalesRankActivity.class);
        if (employee != null) {
            intent.putExtra("employee", employee);
        }
        intent.putExtra("start_time", startTime);
        intent.putExtra("end_time", endTime);
        context.startActivity(intent);
    }

    public static void openCart(Activity activity) {
        activity.startActivity(new Intent(activity, CartActivity.class));
    }

    /**
     * One of two entry points into ConfirmOrderActivity. This one sends "cart_goods_list", while
     * openConfirmOrderPickup sends "pickup_list", "bill_type" and "store" instead.
     */
    public static void openConfirmOrder(Activity activity, ArrayList<CartGoods> cartGoodsList) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra("cart_goods_list", cartGoodsList);
        activity.startActivity(intent);
    }

    public static void openBillRecommend(Context context, StoreLibrary store, StoreVisitInfoDataBean visitInfoDataBean, int billPushStatus) {
        Intent intent = new Intent(context, BillRecommendActivity.class);
        intent.putExtra("store_library", store);
        intent.putExtra("store_visit_info", visitInfoDataBean);
        intent.putExtra("bill_push_status", billPushStatus);
        context.startActivity(intent);
    }

    public static void openFreeBillMain(Activity activity) {
        Intent intent = new Intent(activity, FreeBillMainActivity.class);
        // bill_type is fixed to BILL_FREE, so the caller cannot choose the type on this path.
        intent.putExtra("bill_type", BillTypeEnum.BILL_FREE.getType());
        activity.startActivity(intent);
    }

    public static void openAccountSettings(Context context) {
        context.startActivity(new Intent(context, AccountSettingsActivity.class));
    }

    public static void openHomepage(Context context, boolean needClearTop) {
        Intent intent = new Intent(context, HomepageActivity.class);
        if (needClearTop) {
            // True clears the whole task, as openLogin does. Only the false path keeps the
            // existing back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    public static void openBindPhoneForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openBindEmailForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BindEmailActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Expects a result under 2050. The showLoadImage argument travels under the key "editable".
     */
    public static void openStoreFullInfoInStore(Activity activity, StoreLibrary storeLibrary, PostStoreLibrary postStoreLibrary, boolean showLoadImage, boolean fromStoreDetail) {
        Intent intent = new Intent(activity, StoreFullInfoInStoreActivity.class);
        intent.putExtra("store_library", storeLibrary);
        intent.putExtra("store_post_library", postStoreLibrary);
        intent.putExtra("from_store_detail", fromStoreDetail);
        intent.putExtra("editable", showLoadImage);
        activity.startActivityForResult(intent, 2050);
    }

    public static void openFilterDate(Activity activity, FilterDateBean filterDateBean, FilterDate filterDate) {
        Intent intent = new Intent(activity, FilterDateActivity.class);
        // Both filters are optional, and each is left out when null. The reply arrives under 2305.
        if (filterDateBean != null) {
            intent.putExtra("filter_date_bean", filterDateBean);
        }
        if (filterDate != null) {
            intent.putExtra("filter_date", filterDate);
        }
        activity.startActivityForResult(intent, 2305);
        // overridePendingTransition has to follow startActivity directly to replace the default
        // animation. Here the new screen slides in from the bottom while the old one fades.
        activity.overridePendingTransition(R.anim.anim_activity_in_from_bottom, R.anim.anim_activity_alpha);
    }

    public static void openFilterStoreName(Activity activity, boolean isFromMain) {
        Intent intent = new Intent(activity, FilterStoreNameListActivity.class);
        // isFromMain is sent under "pick_up_bill". The reply comes back under 2306.
        intent.putExtra("pick_up_bill", isFromMain);
        activity.startActivityForResult(intent, 2306);
        activity.overridePendingTransition(R.anim.anim_activity_in_from_bottom, R.anim.anim_activity_alpha);
    }

    public static void openFilterStoreNameByPool(Activity activity, Long ralvoViaId) {
        Intent intent = new Intent(activity, FilterStoreNameListActivity.class);
        // The null check must come first, because ralvoViaId >= 0 unboxes the Long and would
        // throw NullPointerException on null. For a null or negative id the key is left out
        // entirely, so the receiver sees it as absent and uses its own default.
        if (ralvoViaId != null && ralvoViaId >= 0) {
            intent.putExtra("store_pool_id", ralvoViaId);
        }
        // Shares 2306 with openFilterStoreName, so onActivityResult cannot tell which of the two
        // launched the screen from the request code alone.
        activity.startActivityForResult(intent, 2306);
        activity.overridePendingTransition(R.anim.anim_activity_in_from_bottom, R.anim.anim_activity_alpha);
    }

    public static void openFilterStoreGoods(Activity activity) {
        Intent intent = new Intent(activity, FilterStoreGoodsListActivity.class);
        // Result code 2307, with the same bottom-slide animation as the other filters.
        activity.startActivityForResult(intent, 2307);
        activity.overridePendingTransition(R.anim.anim_activity_in_from_bottom, R.anim.anim_activity_alpha);
    }

    public static void openFilterBillScan(Activity activity) {
        Intent intent = new Intent(activity, FilterBillScanSearchActivity.class);
        // Result code 2308. Unlike the three filter launchers above, this one keeps the default
        // animation.
        activity.startActivityForResult(intent, 2308);
    }

    public static void openAchievementDetail(Context context, Employee employee) {
        Intent intent = new Intent(context, SalesmanAchievementDetailActivity.class);
        // Here the employee is put without a null check, unlike openSalesRank and openOrderRank.
        intent.putExtra("employee", employee);
        context.startActivity(intent);
    }

    public static void openOrderRank(Context context, Employee employee, String startTime, String endTime) {
        Intent intent = new Intent(context, SalesmanAchievementOrderRankActivity.class);
        if (employee != null) {
            intent.putExtra("employee", employee);
        }

        intent.putExtra("start_time", startTime);
        intent.putExtra("end_time", endTime);
        context.startActivity(intent);
    }

    public static void openWaitDoneCategory(Context context, ArrayList<StoreTagGroup> storeCategory, String storeCategoryTitle) {
        Intent intent = new Intent(context, StoreWaitDoneCategoryActivity.class);
        intent.putExtra("store_category", storeCategory);
        intent.putExtra("store_category_title", storeCategoryTitle);
        context.startActivity(intent);
    }

    public static void openWaitDoneMap(Context context, ArrayList<StoreVisit> storeList) {
        Intent intent = new Intent(context, StoreWaitDoneMapActivity.class);
        intent.putExtra("store_list", storeList);
        context.startActivity(intent);
    }

    /**
     * The store is not passed whole but split into four extras, so store must not be null. The
     * keys mix "doorstore" and "doorStore", and because lookups are case-sensitive the receiver
     * must use exactly these spellings.
     */
    public static void openVisitMapNavigation(Context context, Store store) {
        Intent intent = new Intent(context, StoreVisitMapNavigationActivity.class);
        intent.putExtra("doorstore_name", store.getTitle());
        intent.putExtra("doorStore_lat", store.getLatitude());
        intent.putExtra("doorStore_long", store.getLongitude());
        intent.putExtra("doorstore_address", store.getAddress());
        context.startActivity(intent);
    }

    /**
     * Here bill_type is a caller-supplied String, not taken from BillTypeEnum.
     */
    public static void openConfirmOrderPickup(Activity activity, ArrayList<RecommendGoods> pickupList, String billType, Store store) {
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra("pickup_list", pickupList);
        intent.putExtra("bill_type", billType);
        intent.putExtra("store", store);
        activity.startActivity(intent);
    }

    /**
     * Both ids are boxed Longs, so either may be null and is stored as a Serializable Long. The
     * other arguments go in unchanged.
     */
    public static void openSurveyInfo(Context context, Long surveyStoreId, Long storeId, String storeName, boolean fromStoreDetail, boolean editSurvey) {
        Intent intent = new Intent(context, StoreSurveyInfoActivity.class);
        intent.putExtra("store_id", storeId);
        intent.putExtra("survey_store_id", surveyStoreId);
        intent.putExtra("store_name", storeName);
        intent.putExtra("from_store_detail", fromStoreDetail);
        intent.putExtra("from_store_detail", fromStoreDetail);
        intent.putExtra("edit_survey", editSurvey);
        context.startActivity(intent);
    }

    public static void openSurveyInfoByStore(Context context, Long surveyStoreId, boolean fromStoreDetail, boolean editSurvey) {
        // Sends store_id 0 and a null store_name, keeping the given survey id and flags.
        openSurveyInfo(context, surveyStoreId, 0L, null, fromStoreDetail, editSurvey);
    }

    /**
     * Waits for a result under 2049, the same code openStoreFullInfoAddress uses.
     */
    public static void openSurveyMap(Activity activity, PostStoreLibrary postStoreLibrary, boolean fromStoreDetail, boolean editSurvey) {
        Intent intent = new Intent(activity, StoreSurveyMapActivity.class);
        intent.putExtra("store_post_library", postStoreLibrary);
        intent.putExtra("from_store_detail", fromStoreDetail);
        intent.putExtra("edit_survey", editSurvey);
        activity.startActivityForResult(intent, 2049);
    }

    public static void openPoolHistory(Context context, Long ralvoViaId) {
        Intent intent = new Intent(context, RalvoViaHistoryListActivity.class);
        // Same guard as openFilterStoreNameByPool. The null test comes first so the comparison
        // never unboxes a null, and a null or negative id leaves "store_pool_id" unset.
        if (ralvoViaId != null && ralvoViaId >= 0) {
            intent.putExtra("store_pool_id", ralvoViaId);
        }
        context.startActivity(intent);
    }

    public static void openPoolRule(Context context, String ruleContent) {
        Intent intent = new Intent(context, RalvoViaRuleActivity.class);
        intent.putExtra("", ruleContent);
        context.startActivity(intent);
    }

    public static void openPerfectStoreInfo(Activity activity, long storeId) {
        Intent intent = new Intent(activity, PerfectStoreInfoActivity.class);
        intent.putExtra("store_id", storeId);
        activity.startActivity(intent);
    }

    public static void openSurveyInfoByStoreName(Context context, String storeName) {
        // Traced through openSurveyInfo, a call with name "X" ends up as store_id 0,
        // survey_store_id 0, store_name "X", and both flags false.
        openSurveyInfo(context, 0L, 0L, storeName, false, false);
    }

    /**
     * Reuses the "store_library" and "store_visit_info" keys, but with a Store and a SurveyVisit,
     * not the StoreLibrary and StoreVisitInfoDataBean other launchers put there. The sign screen
     * must read these keys as the types sent by this launcher.
     */
    public static void openSign(Context context, Store store, SurveyVisit visit) {
        Intent intent = new Intent(context, StoreSignActivity.class);
        intent.putExtra("store_library", store);
        intent.putExtra("store_visit_info", visit);
        context.startActivity(intent);
    }

    public static void openKXSchoolWeb(Context context, String url) {
        Intent intent = new Intent(context, KXSchoolWebActivity.class);
        // The URL is handed over under the key "phone", which is the key KXSchoolWebActivity must
        // read.
        intent.putExtra("phone", url);
        context.startActivity(intent);
    }

    public static void openProblemFeedback(Activity activity, StoreLibrary store, StoreVisitInfoDataBean storeVisitInfoDataBean) {
        Intent intent = new Intent(activity, StoreProblemFeedbackActivity.class);
        intent.putExtra("store_library", store);
        intent.putExtra("store_visit_info", storeVisitInfoDataBean);
        activity.startActivity(intent);
    }

    public static void openScanForRecommend(Activity activity, long storeId) {
        // Starts the scanner rather than the search screen. "class_patch" names
        // RecommendGoodsListActivity and goes along with the store id.
        Intent intent = new Intent(activity, ScannerNewActivity.class);
        intent.putExtra("class_patch", RecommendGoodsListActivity.class.getName());
        intent.putExtra("store_id", storeId);
        activity.startActivity(intent);
    }

    /**
     * Every launcher from here to openPromotionList sends the same three visit keys: library,
     * visit info and push status. A few add one more key: "brand" for brands, "activityid" for
     * promotions.
     */
    public static void openRecommendScan(Activity activity, StoreLibrary store, StoreVisitInfoDataBean storeVisitInfoDataBean, int billPushStatus) {
        Intent intent = new Intent(activity, StoreRecommendGoodsScanActivity.class);
        intent.putExtra("store_library", store);
        intent.putExtra("store_visit_info", storeVisitInfoDataBean);
        intent.putExtra("bill_push_status", billPushStatus);
        activity.startActivity(intent);
    }

    public static void openNorroRel(Activity activity, StoreLibrary store, StoreVisitInfoDataBean storeVisitInfoDataBean, int billPushStatus) {
        Intent intent = new Intent(activity, NorroRelActivity.class);
        intent.putExtra("store_library", store);
        intent.putExtra("store_visit_info", storeVisitInfoDataBean);
        intent.putExtra("bill_push_status", billPushStatus);
        activity.startActivity(intent);
    }

    public static void openOftenBuyList(Activity activity, StoreLibrary store, StoreVisitInfoDataBean storeVisitInfoDataBean, int billPushStatus) {
        Intent intent = new Intent(activity, OftenBuyGoodsListActivity.class);
        intent.putExtra("store_library", store);
        intent.putExtra("store_visit_info", storeVisitInfoDataBean);
        intent.putExtra("bill_push_status", billPushStatus);
        activity.startActivity(intent);
    }

    public static void openBrandGoodsList(Activity activity, StoreLibrary store, StoreVisitInfoDataBean storeVisitInfoDataBean, String brandId, int billPushStatus) {
        Intent intent = new Intent(activity, BrandGoodsListActivity.class);
        intent.putExtra("store_library", store);
        intent.putExtra("store_visit_info", storeVisitInfoDataBean);
        intent.putExtra("brand", brandId);
        intent.putExtra("bill_push_status", billPushStatus);
        activity.startActivity(intent);
    }

    public static void openHotSellList(Activity activity, StoreLibrary store, StoreVisitInfoDataBean storeVisitInfoDataBean, int billPushStatus) {
        Intent intent = new Intent(activity, HotSellGoodsListActivity.class);
        intent.putExtra("store_library", store);
        intent.putExtra("store_visit_info", storeVisitInfoDataBean);
        intent.putExtra("bill_push_status", billPushStatus);
        activity.startActivity(intent);
    }

    public static void openPromotionList(Activity activity, StoreLibrary store, StoreVisitInfoDataBean storeVisitInfoDataBean, int billPushStatus, long activityId) {
        Intent intent = new Intent(activity, PromotionGoodsListActivity.class);
        intent.putExtra("store_library", store);
        intent.putExtra("store_visit_info", storeVisitInfoDataBean);
        intent.putExtra("bill_push_status", billPushStatus);
        // The long parameter activityId goes under "activityid". The Activity parameter is only
        // used to start the screen.
        intent.putExtra("activityid", activityId);
        activity.startActivity(intent);
    }

    public static void openGoodsSearchForRecommend(Activity activity, long storeId) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("hint_string", FormatUtils.getString(R.string.search_goods_hint));
        intent.putExtra("store_id", storeId);
        intent.putExtra("class_patch", RecommendGoodsListActivity.class.getName());
        activity.startActivity(intent);
    }

    /**
     * openPickupScan and openPickupSearch send identical extras. They differ only in the first
     * screen shown, the scanner or the search screen.
     */
    public static void openPickupScan(Activity activity, long storeId) {
        Intent intent = new Intent(activity, ScannerNewActivity.class);
        intent.putExtra("hint_string", FormatUtils.getString(R.string.search_goods_hint));
        intent.putExtra("store_id", storeId);
        intent.putExtra("class_patch", PickupSearchGoodsListActivity.class.getName());
        activity.startActivity(intent);
    }

    public static void openPickupSearch(Activity activity, long storeId) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("hint_string", FormatUtils.getString(R.string.search_goods_hint));
        intent.putExtra("store_id", storeId);
        intent.putExtra("class_patch", PickupSearchGoodsListActivity.class.getName());
        activity.startActivity(intent);
    }

    public static void openPickupCategory(Context context, Store store) {
        Intent intent = new Intent(context, PickupCategoryActivity.class);
        intent.putExtra("store", store);
        context.startActivity(intent);
    }

    /**
     * The values are renamed on the way: totalCount is sent as "amount", inputCount as "category"
     * and totalTime as "time_minutes". The receiver reads these keys, not the parameter names.
     */
    public static void openRecommendResult(Activity activity, int totalCount, int inputCount, int totalTime, StoreLibrary store, StoreVisitInfoDataBean storeVisitInfoDataBean) {
        Intent intent = new Intent(activity, StoreRecommendGoodsResultActivity.class);
        intent.putExtra("amount", totalCount);
        intent.putExtra("category", inputCount);
        intent.putExtra("time_minutes", totalTime);
        intent.putExtra("store_library", store);
        intent.putExtra("store_visit_info", storeVisitInfoDataBean);
        activity.startActivity(intent);
    }

    public static void openPickupConfirmOrderDetail(Context context, ArrayList<RecommendGoods> recommendGoodsArrayList) {
        Intent intent = new Intent(context, PickupConfirmOrderDetailActivity.class);
        intent.putExtra("pickuplist", recommendGoodsArrayList);
        context.startActivity(intent);
    }

    public static void openAreaNormalList(Context context, String title, long routId, FilterDateBean dateBean, FilterDate filterDate) {
        Intent intent = new Intent(context, AreaNormalListActivity.class);
        intent.putExtra("area_title", title);
        // The route id travels as a primitive long under "area_route_id". Both filter objects are
        // put even when null.
        intent.putExtra("area_route_id", routId);
        intent.putExtra("filter_date_bean", dateBean);
        intent.putExtra("filter_date", filterDate);
        context.startActivity(intent);
    }

    /**
     * An implicit VIEW intent goes to whatever app handles the URL. If no app matches, or the
     * string is null so Uri.parse throws, the exception is caught and only a toast is shown.
     */
    public static void openUrlView(Context context, String urlString) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urlString));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("打开网址失败");
        }
    }

    public static void openRouteHistory(Context context, long routeId, String routeName) {
        Intent intent = new Intent(context, StoreCollectionRouteHistoryActivity.class);
        intent.putExtra("route_id", routeId);
        // The route name uses the upper-case key "ROUTE_NAME", unlike the lower-case keys
        // elsewhere.
        intent.putExtra("ROUTE_NAME", routeName);
        context.startActivity(intent);
    }

    public static void openAreaDefaultList(Context context, long routeId) {
        Intent intent = new Intent(context, AreaDefaultListActivity.class);
        // This screen reads "router_id", not the "route_id" used by openRouteHistory.
        intent.putExtra("router_id", routeId);
        context.startActivity(intent);
    }

    public static void openAreaSurveyList(Context context) {
        context.startActivity(new Intent(context, AreaSurveyListActivity.class));
    }

    public static void openGoodsCollectionTask(Activity activity, StoreLibrary library) {
        Intent intent = new Intent(activity, StoreGoodsCollectionTaskActivity.class);
        intent.putExtra("store_library", library);
        activity.startActivity(intent);
    }

    /**
     * Passes the library plus the chosen group rule and task rule, so the scan screen knows which
     * rule it is collecting for.
     */
    public static void openGoodsCollectionScan(Activity activity, StoreLibrary library, StoreGoodsCollectionTaskGroupRule groupRule, StoreGoodsCollectionTaskRule taskRule) {
        Intent intent = new Intent(activity, StoreGoodsCollectionScanActivity.class);
        intent.putExtra("store_library", library);
        intent.putExtra("group_rule", groupRule);
        intent.putExtra("task_rule", taskRule);
        activity.startActivity(intent);
    }

    public static void openStoreFullInfoAddress(Activity activity, StoreLibrary storeLibrary, PostStoreLibrary postStoreLibrary, boolean showLoadImage, boolean fromStoreDetail) {
        Intent intent = new Intent(activity, StoreFullInfoAddressActivity.class);
        intent.putExtra("store_library", storeLibrary);
        intent.putExtra("store_post_library", postStoreLibrary);
        intent.putExtra("editable", showLoadImage);
        intent.putExtra("from_store_detail", fromStoreDetail);
        // 2049 is also the code of openSurveyMap, so one handler receives results from both
        // screens.
        activity.startActivityForResult(intent, 2049);
    }

    /**
     * Started without a result and from any Context. showLoadImage again goes under "editable".
     */
    public static void openStoreFullInfoOut(Context context, long surveyStoreId, long storeId, String account, boolean showLoadImage, boolean fromStoreDetail) {
        Intent intent = new Intent(context, StoreFullInfoOutStoreActivity.class);
        intent.putExtra("survey_store_id", surveyStoreId);
        intent.putExtra("store_id", storeId);
        intent.putExtra("editable", showLoadImage);
        intent.putExtra("account", account);
        intent.putExtra("from_store_detail", fromStoreDetail);
        context.startActivity(intent);
    }

    public static void openCreateAccount(Context context, long surveyStoreId) {
        Intent intent = new Intent(context, CreateStoreAccountActivity.class);
        intent.putExtra("survey_store_id", surveyStoreId);
        context.startActivity(intent);
    }

    /**
     * The account and password given by the caller are passed on as plain String extras.
     */
    public static void openCreateAccountResult(Context context, long surveyStoreId, long storeId, String account, String password) {
        Intent intent = new Intent(context, CreateStoreAccountResultActivity.class);
        intent.putExtra("survey_store_id", surveyStoreId);
        intent.putExtra("store_id", storeId);
        intent.putExtra("account", account);
        intent.putExtra("password", password);
        context.startActivity(intent);
    }

    public static void openCreateAccountTimePrompt(Context context, long surveyStoreId, long storeId, String account) {
        Intent intent = new Intent(context, CreateStoreAccountTimePromptActivity.class);
        intent.putExtra("survey_store_id", surveyStoreId);
        intent.putExtra("store_id", storeId);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    public static void openCreateAccountCaptcha(Context context, long storeId, String account) {
        Intent intent = new Intent(context, CreateStoreAccountCaptchaActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("store_id", storeId);
        context.startActivity(intent);
    }

    public static void openCreateAccountName(Context context) {
        context.startActivity(new Intent(context, CreateStoreAccountNameActivity.class));
    }

    public static void openCreateAccountQRCode(Context context, long surveyStoreId) {
        Intent intent = new Intent(context, CreateStoreAccountQRCodeActivity.class);
        intent.putExtra("survey_store_id", surveyStoreId);
        context.startActivity(intent);
    }

    public static void openMakeAccount(Activity activity, Store store) {
        Intent intent = new Intent(activity, StoreMakeAccountActivity.class);
        intent.putExtra("store", store);
        activity.startActivity(intent);
    }

    /**
     * The second argument, named portrait, travels under "dispose" and may be null, as
     * openPrivacyPolicy passes.
     */
    public static void openWebPage(Context context, String url, String portrait) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("dispose", portrait);
        context.startActivity(intent);
    }

    public static void openBillSearch(Activity activity, long storeId, String storeName, BillTypeEnum billTypeEnum) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // A storeId of 0 or more picks the store-specific hint, with storeName formatted in. A
        // negative one, for example -1, falls back to the general bill hint. That negative id is
        // still sent under "store_id".
        String hint = storeId >= 0 ? FormatUtils.getString(R.string.bill_search_hint_under_store_format, storeName) : FormatUtils.getString(R.string.bill_search_hint);
        intent.putExtra("hint_string", hint);
        intent.putExtra("class_patch", FreeBillMainSearchActivity.class.getName());
        intent.putExtra("bill_type", billTypeEnum.getType());
        intent.putExtra("store_id", storeId);
        activity.startActivity(intent);
    }

    public static void openSurveyMatchSelect(Context context, long surveyStoreId, double lat, double lng) {
        Intent intent = new Intent(context, StoreSurveyMatchSelectListActivity.class);
        // The survey store id is sent under "store_id", not "survey_store_id", together with the
        // coordinates as doubles.
        intent.putExtra("store_id", surveyStoreId);
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", lng);
        context.startActivity(intent);
    }

    public static void openBoardStoreList(Context context, Long minDay, Long maxDay) {
        Intent intent = new Intent(context, StoreBoardStoreListActivity.class);
        // Both day bounds are boxed Longs, so either may be null and is stored as such.
        intent.putExtra("min_days", minDay);
        intent.putExtra("max_days", maxDay);
        context.startActivity(intent);
    }

    public static void openSurveyMatchList(Context context, String storeName) {
        Intent intent = new Intent(context, StoreSurveyMatchListActivity.class);
        intent.putExtra("store_name", storeName);
        context.startActivity(intent);
    }

    public static void openSurveyMatchSubmit(Context context, Long storeId, boolean isAvailable) {
        Intent intent = new Intent(context, StoreSurveyMatchSubmitActivity.class);
        // The id and the availability flag are sent as "survey_store_id" and "survey_success".
        intent.putExtra("survey_store_id", storeId);
        intent.putExtra("survey_success", isAvailable);
        context.startActivity(intent);
    }

    /**
     * A survey store opens its survey detail, any other store its store detail, as the area
     * survey list does.
     */
    public static void openStoreCollectionDetail(Context context, StoreCollection collection) {
        if (collection.isSurveyStore()) {
            // The same id goes to either screen. openSurveyDetail sends it as "survey_store_id"
            // and openNewStoreDetail as "store_id". collection must not be null.
            openSurveyDetail(context, collection.getStoreId());
        } else {
            openNewStoreDetail(context, collection.getStoreId());
        }
    }

    /**
     * Sends the same key as openStoreSurveyDetail but without CLEAR_TOP, so a repeat call stacks
     * another detail screen.
     */
    public static void openSurveyDetail(Context context, long id) {
        Intent intent = new Intent(context, StoreSurveyDetailActivity.class);
        intent.putExtra("survey_store_id", id);
        context.startActivity(intent);
    }

    /**
     * The boxed id may be null and then goes in as a null Serializable.
     */
    public static void openAddToArea(Context context, Long id) {
        Intent intent = new Intent(context, StoreAddToAreaActivity.class);
        intent.putExtra("store_id", id);
        context.startActivity(intent);
    }

    public static void openAppQRCode(Activity activity, boolean isSalesQrCode) {
        Intent intent = new Intent(activity, AppQRCodeActivity.class);
        intent.putExtra("is_sales_qr_code", isSalesQrCode);
        activity.startActivity(intent);
    }

    /**
     * Asks a camera app to write a photo into the given file. A null file returns quietly, and no
     * result ever arrives.
     */
    public static void captureImage(Activity activity, File file, int requestCode) {
        if (file == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else {
            // The authority, the package name plus ".provider", must match a FileProvider declared
            // in the manifest. The file must also lie under a path in its config, or getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(),
                    activity.getPackageName() + ".provider",
                    file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app can take the capture intent, nothing is started and the caller gets no
        // callback under requestCode.
        if (intent.resolveActivity(activity.getApplicationContext().getPackageManager()) != null) {
            // With EXTRA_OUTPUT set, the photo lands in the given file, and the caller reads it
            // from there once the result arrives.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * An empty or missing number only shows a toast. Otherwise a confirmation dialog shows the
     * number, and dialing happens only when the user presses the right-hand button.
     */
    public static void callStore(Activity activity, String tel) {
        if (FormatUtils.isEmpty(tel)) {
            ToastUtils.showToast(R.string.has_not_tel);
            return;
        }
        MessageDialog callDialog = new MessageDialog(activity);
        callDialog.setMessage(tel);
        callDialog.setTitle(R.string.call_store);
        callDialog.setRightButton(R.string.call, v -> dialPhone(activity, tel));
        // A null listener on the cancel button means it only closes the dialog.
        callDialog.setLeftButton(R.string.cancel, null);
        callDialog.show();
    }

    /**
     * Shared by launchers that need nothing but the target class, with no extras or flags.
     */
    private static void startActivityOfClass(Context context, Class<? extends Activity> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public static void dialPhone(Context context, String tel) {
        // ACTION_DIAL opens the dialer with the number filled in, for example "tel:" + "555" gives
        // tel:555. It does not place the call itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        try {
            context.startActivity(intent);
        } catch (SecurityException e) {
            ToastUtils.showToast("调用拨打电话失败");
        }
    }

}
