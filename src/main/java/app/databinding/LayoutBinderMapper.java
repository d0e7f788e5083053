/*
 * Maps an Android data binding layout resource id to a newly built binding object for an inflated
 * root view. A static SparseIntArray turns each of 238 R.layout ids into a local number from 1 to
 * 238. getDataBinder looks that number up, requires a non-null tag on the view, and divides
 * (number − 1) by 50 to pick one of five private factory methods: 1–50, 51–100, 101–150, 151–200
 * and 201–238 each go to their own switch. Each factory compares the tag with one exact string for
 * that layout, then either constructs the matching binding from the component and view or throws
 * IllegalArgumentException. Layout ids that are not in the table give null, and
 * collectDependencies hands the framework one further mapper from the library's base adapters
 * module.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.SettingsBinding;
import app.databinding2.InterrelateViewBinding;
import app.databinding2.QrHelpBinding;
import app.databinding2.StoreCollectionPageBinding;
import app.databinding2.StoreListBinding3;
import app.databinding2.StoreCollectionBinding3;
import app.databinding2.BillDetailBinding;
import app.databinding2.GoodsListBinding;
import app.databinding2.BillTraceBinding2;
import app.databinding2.EmailVerifyBinding;
import app.databinding2.TitleBarBindingImpl;
import app.databinding2.ChangePhoneBinding;
import app.databinding2.ActivityBrandGoodslistBinding;
import app.databinding2.CartBinding;
import app.databinding2.ActivityBillConfirmBindingImpl;
import app.databinding2.TitleRecyclerEmptyBinding;
import app.databinding2.ShoppingCartBinding;
import app.databinding2.CounterBarBinding;
import app.databinding2.SearchBarBinding;
import app.databinding2.CaptchaStepBinding;
import app.databinding2.NameEditBinding;
import app.databinding2.QrCodeBinding;
import app.databinding2.LoginBinding2;
import app.databinding2.ViewTitleBarBindingImpl;
import app.databinding2.ActivityDevelopOptionBinding;
import app.databinding2.EnvironmentBinding;
import app.databinding2.ActivityEnvironmentAddBinding;
import app.databinding2.ActivityFilterBindingImpl;
import app.databinding2.GoodsSearchBinding;
import app.databinding2.StoreSearchBinding;
import app.databinding2.LuffyHeaderBinding;
import app.databinding2.SearchTitleBinding;
import app.databinding2.ScanCaptureBinding;
import app.databinding2.BrandIndexBinding;
import app.databinding2.GoodsListBinding2;
import app.databinding2.HomeBinding;
import app.databinding2.LuffyListBindingImpl;
import app.main.databinding.bindings.ActivitySchoolBinding;
import app.main.databinding.bindings.ActivitySchoolWebViewBinding;
import app.databinding2.LoginBinding;
import app.databinding2.StoreCaptchaBinding;
import app.databinding2.PasswordChangeBinding;
import app.databinding2.StoreListBinding2;
import app.databinding2.OrderListBinding;
import app.databinding2.StoreApproveBinding;
import app.databinding2.ActivityPickupCategoryBinding;
import app.databinding2.RecommendGoodsBinding2;
import app.databinding2.RecommendGoodsBinding3;
import app.databinding2.GoodsListBinding3;
import app.databinding2.ConfirmBinding;
import app.databinding2.ActivityRecommendGoodsListBinding;
import app.databinding2.EmployeeAchievementBinding;
import app.databinding2.RefreshListBinding;
import app.databinding2.AchievementRankBinding;
import app.databinding2.AchievementTop3Binding;
import app.databinding2.AchievementRankBinding2;
import app.databinding2.GoodsCollectionTaskBinding2;
import app.databinding2.ScanLightBinding;
import app.databinding2.ActivitySearchBinding;
import app.databinding2.StoreAddressBinding;
import app.databinding2.LogoTruckBinding;
import app.databinding2.BillListBinding;
import app.databinding2.StoreBoardBinding;
import app.databinding2.ActivityStoreCollectionRouteHistoryBinding;
import app.databinding2.ActivityStoreCollectionSearchBinding;
import app.databinding2.ActivityStoreFullInfoAddressBinding;
import app.databinding2.StoreDetailBinding;
import app.databinding2.StoreLibraryDetailBinding;
import app.databinding2.CollectionScanBinding;
import app.databinding2.GoodsCollectionTaskDetailBinding;
import app.databinding2.CollectionControlBinding;
import app.databinding2.ActivityStoreMapCorrectBinding;
import app.databinding2.RalvoViaBinding;
import app.databinding2.ProblemFeedbackBinding;
import app.databinding2.ScanLightBinding2;
import app.databinding2.SignInfoBinding;
import app.databinding2.ActivityStoreSigninBinding;
import app.databinding2.ActivityStoreSignoutBinding;
import app.databinding2.StoreMapBinding;
import app.databinding2.TitleViewPagerBinding2;
import app.databinding2.StoreCategoryBinding;
import app.databinding2.StoreMapBinding2;
import app.databinding2.StoreVisitListBinding;
import app.databinding2.StoreListBinding4;
import app.databinding2.ActivityRalvoviaListBinding;
import app.databinding2.TitleTextBinding2;
import app.databinding2.ProblemListBinding;
import app.databinding2.StoreServiceBinding;
import app.databinding2.StoreDetailBinding4;
import app.databinding2.ActivitySurveyStoreInfoBinding;
import app.databinding2.ActivitySurveyStoreMapBinding;
import app.databinding2.StoreListBinding;
import app.databinding2.StoreCollectionBinding;
import app.databinding2.StoreCollectionBinding2;
import app.databinding2.StoreCollectionListBinding;
import app.databinding2.WorkbenchPromptBinding;
import app.databinding2.ListWithBadgeBinding;
import app.databinding2.WebPageBinding2;
import app.databinding2.CalendarBinding;
import app.databinding2.CalendarBinding3;
import app.databinding2.DownloadItemBinding;
import app.databinding2.LoadingPanelBinding;
import app.databinding2.StoreDetailBindingImpl;
import app.databinding2.FragmentFeedbackBinding;
import app.databinding2.StoreRouteBinding;
import app.databinding2.AccountInputBinding;
import app.databinding2.StoreInfoBinding;
import app.databinding2.StoreLibraryBinding;
import app.databinding2.MapLocationBinding;
import app.databinding2.StoreDetailBinding3;
import app.databinding2.StoreCollectionBinding4;
import app.databinding2.StoreVisitStatusBinding;
import app.databinding2.WorkbenchBinding;
import app.databinding2.SpecialItemBinding;
import app.databinding2.TwoActionItemBinding;
import app.databinding2.StoreFilterBindingImpl;
import app.databinding2.StoreFilterBinding3;
import app.databinding2.CollectionWayBinding;
import app.databinding2.OrderStatusBindingImpl;
import app.databinding2.TitleSubtitleBinding;
import app.databinding2.StoreCollectionItemBinding;
import app.databinding2.StoreCollectionItemBinding2;
import app.databinding2.StoreCollectionItemBinding3;
import app.databinding2.BillDetailItemBinding;
import app.databinding2.BillItemBinding;
import app.databinding2.BillSummaryBinding;
import app.databinding2.PackageItemBinding;
import app.databinding2.GoodsItemBinding5;
import app.databinding2.PromotionTimeBinding;
import app.databinding2.BillTraceItemBinding;
import app.databinding2.BillTraceBinding;
import app.databinding2.BrandItemBindingImpl;
import app.databinding2.PictureBinding;
import app.databinding2.MoreFooterBinding;
import app.databinding2.CartGoodsItemBinding;
import app.databinding2.RecommendGoodsItemBinding3;
import app.databinding2.BrandListBinding;
import app.databinding2.TitleTextBinding3;
import app.databinding2.CheckResultItemBinding;
import app.databinding2.RecommendGoodsItemBinding6;
import app.databinding2.RecommendGoodsItemBinding7;
import app.databinding2.RecommendGoodsBinding4;
import app.databinding2.PushTitleBinding;
import app.databinding2.CouponItemBinding;
import app.databinding2.EnvironmentItemBinding;
import app.databinding2.SingleTextBinding2;
import app.databinding2.GoodsThumbBinding;
import app.databinding2.StoreItemBinding2;
import app.databinding2.StoreCollectionItemBinding4;
import app.databinding2.BillMainBinding2;
import app.databinding2.GroupHeaderBinding;
import app.databinding2.SubTitleBinding;
import app.databinding2.GoodsItemBinding4;
import app.databinding2.BrandItemBinding2;
import app.databinding2.FilterItemBinding4;
import app.databinding2.HeadContentBinding;
import app.databinding2.StoreOperateItemBinding;
import app.databinding2.StringCardBinding;
import app.databinding2.StoreLibraryItemBinding;
import app.databinding2.StoreImageBinding;
import app.databinding2.StoreInfoBinding2;
import app.databinding2.StoreOperateBinding;
import app.databinding2.StoreTagListBinding;
import app.databinding2.TabPagerBinding2;
import app.databinding2.CartGoodsItemBinding2;
import app.databinding2.BrandItemBinding;
import app.databinding2.RecommendGoodsCardBinding;
import app.databinding2.RecommendBannerBinding;
import app.databinding2.GroupHeaderBinding2;
import app.databinding2.SubtitleItemBinding;
import app.databinding2.RecommendGoodsBinding;
import app.databinding2.RecommendGoodsItemBinding2;
import app.databinding2.TitleContentBinding;
import app.databinding2.SalesManBinding;
import app.databinding2.StoreStatsBinding;
import app.databinding2.SpaceTitleBindingImpl;
import app.databinding2.RecommendGoodsItemBinding4;
import app.databinding2.ActionCardBinding;
import app.databinding2.StoreAddressBinding2;
import app.databinding2.RouterAreaBinding;
import app.databinding2.StoreRouteBinding4;
import app.databinding2.BillMainBinding3;
import app.databinding2.BillCancelItemBinding;
import app.databinding2.BillMainBinding;
import app.databinding2.AgentDateItemBinding;
import app.databinding2.StoreDetailBinding2;
import app.databinding2.StoreFilterBinding;
import app.databinding2.StoreRouteBinding3;
import app.databinding2.StoreRouteHeaderBindingImpl;
import app.databinding2.StoreCollectionRouteHistoryItemBinding;
import app.databinding2.StoreFilterBinding2;
import app.databinding2.StoreGoodsCollectionTaskBinding;
import app.databinding2.CollectionGoodsItemBinding;
import app.databinding2.CollectionRuleBinding2;
import app.databinding2.StoreGoodsCollectionItemBinding;
import app.databinding2.GoodsCollectionTaskBinding;
import app.databinding2.GoodsItemBinding;
import app.databinding2.StoreOptionItemBinding;
import app.databinding2.StoreOptionGroupBinding;
import app.databinding2.StoreOptionBinding;
import app.databinding2.StoreOptionGroupItemBinding;
import app.databinding2.OptionInputBindingImpl;
import app.databinding2.StoreOptionGroupBinding2;
import app.databinding2.TextItemBinding;
import app.databinding2.StoreVisitBinding;
import app.databinding2.TimelineItemBinding;
import app.databinding2.DotTitleBinding;
import app.databinding2.RouteTitleItemBinding;
import app.databinding2.StoreItemBinding;
import app.databinding2.TagItemBinding;
import app.databinding2.StoreVisitItemBinding;
import app.databinding2.TitleContentRowBinding;
import app.databinding2.TagBinding;
import app.databinding2.LabelTitleBinding;
import app.databinding2.MapCardBindingImpl;
import app.databinding2.CardBinding;
import app.databinding2.StoreItemBinding3;
import app.databinding2.FeedbackDetailBindingImpl;
import app.databinding2.CountdownBinding;
import app.databinding2.ClickableBinding;
import app.databinding2.PromotionGoodsListBinding;
import app.databinding2.RecommendGoodsItemBinding;
import app.databinding2.EmptyLayoutBinding;
import app.databinding2.IconTitleBinding;
import app.databinding2.FilterItemBinding2;
import app.databinding2.EmptyLayoutBinding2;
import app.databinding2.InputDialogBinding;
import app.main.databinding.bindings.AddCategoryGoodsToCartBinding;
import app.databinding2.GoodsItemBinding2;
import app.databinding2.RecommendGoodsItemBinding5;
import app.databinding2.FilterDateBindingImpl;
import app.databinding2.FilterPanelBinding;
import app.databinding2.HelpQrBinding;
import app.databinding2.SelectorDialogBinding;
import app.databinding2.SequenceControlBinding;
import app.databinding2.PhotoPickerBinding;
import app.databinding2.TextTitleBinding;
import app.databinding2.PromotionItemBinding;

import com.telveto.salesman.R;

import java.util.ArrayList;
import java.util.List;

/** LayoutBinderMapper是DataBinderMapper的实现,里面记录着layoutId和内部序号的映射关系
 * 根据传入的不同layoutId,返回不同的Binding
 *
 */
public class LayoutBinderMapper extends DataBinderMapper {

  /**
   * The key is the R.layout resource id and the value is the local number 1–238 that the factory
   * switches use. SparseIntArray.get returns 0 for a key that was never put, so 0 acts as the
   * "unknown layout" marker. That is why no layout is numbered 0 and why getDataBinder tests for a
   * value above 0. The capacity of 238 matches the number of put calls below. The table is filled
   * once in the static initializer and is only read after that.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(238);

  static {
    // Numbers run in one increasing sequence, and each must match a case label in exactly one
    // factory method. Its value decides which method that is: a number n goes to block (n − 1) /
    // 50. Changing or inserting a number therefore means moving the matching case too, or
    // getDataBinder will reach a switch without that label and return null. If two R.layout
    // constants had the same value, the later put would overwrite the earlier one and the earlier
    // layout could no longer be bound here.
    layoutIds.put(R.layout.activity_accountsettings, 1);
    layoutIds.put(R.layout.activity_add_store_to_area, 2);
    layoutIds.put(R.layout.activity_app_qr_code, 3);
    layoutIds.put(R.layout.activity_area_default_list, 4);
    layoutIds.put(R.layout.activity_area_normal_list, 5);
    layoutIds.put(R.layout.activity_area_survey_list, 6);
    layoutIds.put(R.layout.activity_bill_detail, 7);
    layoutIds.put(R.layout.activity_bill_recommend, 8);
    layoutIds.put(R.layout.activity_bill_trace, 9);
    layoutIds.put(R.layout.activity_bindemail, 10);
    layoutIds.put(R.layout.activity_bindname, 11);
    layoutIds.put(R.layout.activity_bindphone, 12);
    layoutIds.put(R.layout.activity_brand_goodslist, 13);
    layoutIds.put(R.layout.activity_cart, 14);
    layoutIds.put(R.layout.activity_confirm_order, 15);
    layoutIds.put(R.layout.activity_confirm_pickup_bill, 16);
    layoutIds.put(R.layout.activity_confirm_push, 17);
    layoutIds.put(R.layout.activity_coupon_list, 18);
    layoutIds.put(R.layout.activity_create_store_account, 19);
    layoutIds.put(R.layout.activity_create_store_account_captcha, 20);
    layoutIds.put(R.layout.activity_create_store_account_name, 21);
    layoutIds.put(R.layout.activity_create_store_account_qr_code, 22);
    layoutIds.put(R.layout.activity_create_store_account_result, 23);
    layoutIds.put(R.layout.activity_create_store_account_time_prompt, 24);
    layoutIds.put(R.layout.activity_develop_option, 25);
    layoutIds.put(R.layout.activity_environment, 26);
    layoutIds.put(R.layout.activity_environment_add, 27);
    layoutIds.put(R.layout.activity_filter_date, 28);
    layoutIds.put(R.layout.activity_filter_store_goods_list, 29);
    layoutIds.put(R.layout.activity_filter_store_name_list, 30);
    layoutIds.put(R.layout.activity_free_bill_main, 31);
    layoutIds.put(R.layout.activity_free_bill_main_search, 32);
    layoutIds.put(R.layout.activity_free_bill_scan_search, 33);
    layoutIds.put(R.layout.activity_goods_brand, 34);
    layoutIds.put(R.layout.activity_goods_list, 35);
    layoutIds.put(R.layout.activity_homepage, 36);
    layoutIds.put(R.layout.activity_hotsell_goodslist, 37);
    // Numbers 38 and 39 are the two layouts whose binding classes are imported from
    // app.main.databinding.bindings rather than app.databinding2. The table and the dispatch treat
    // them like every other entry.
    layoutIds.put(R.layout.activity_kx_school, 38);
    layoutIds.put(R.layout.activity_kx_school_web_view, 39);
    layoutIds.put(R.layout.activity_login, 40);
    layoutIds.put(R.layout.activity_make_account, 41);
    layoutIds.put(R.layout.activity_modifypassword, 42);
    layoutIds.put(R.layout.activity_new_storedetail, 43);
    layoutIds.put(R.layout.activity_oftenbuy_goodslist, 44);
    layoutIds.put(R.layout.activity_perfect_store_info, 45);
    layoutIds.put(R.layout.activity_pickup_category, 46);
    layoutIds.put(R.layout.activity_pickup_confirmorder_detail, 47);
    layoutIds.put(R.layout.activity_pickup_goods_list, 48);
    layoutIds.put(R.layout.activity_promotion_goodslist, 49);
    // 50 is the last number of the first block: (50 − 1) / 50 = 0, so it still goes to
    // createActivityBinding even though 50 / 50 would be 1.
    layoutIds.put(R.layout.activity_push_recommend_goods_success, 50);
    // 51 starts the second block: (51 − 1) / 50 = 1. This layout and the ones up to 100 are
    // therefore built by createScreenBinding.
    layoutIds.put(R.layout.activity_recommend_goods_list, 51);
    layoutIds.put(R.layout.activity_salesman_achievement_detail, 52);
    layoutIds.put(R.layout.activity_salesman_achievement_list, 53);
    layoutIds.put(R.layout.activity_salesman_achievement_order_rank, 54);
    layoutIds.put(R.layout.activity_salesman_achievement_rank_header, 55);
    layoutIds.put(R.layout.activity_salesman_achievement_sales_rank, 56);
    layoutIds.put(R.layout.activity_salesman_kpi, 57);
    layoutIds.put(R.layout.activity_scanner_new, 58);
    layoutIds.put(R.layout.activity_search, 59);
    layoutIds.put(R.layout.activity_select_store_address, 60);
    layoutIds.put(R.layout.activity_splash, 61);
    layoutIds.put(R.layout.activity_store_bill_list, 62);
    layoutIds.put(R.layout.activity_store_board, 63);
    layoutIds.put(R.layout.activity_store_collection_route_history, 64);
    layoutIds.put(R.layout.activity_store_collection_search, 65);
    layoutIds.put(R.layout.activity_store_full_info_address, 66);
    layoutIds.put(R.layout.activity_store_full_info_in_store, 67);
    layoutIds.put(R.layout.activity_store_full_info_out_store, 68);
    layoutIds.put(R.layout.activity_store_goods_collection_scan, 69);
    layoutIds.put(R.layout.activity_store_goods_collection_task, 70);
    layoutIds.put(R.layout.activity_store_library, 71);
    layoutIds.put(R.layout.activity_store_map_correct, 72);
    layoutIds.put(R.layout.activity_store_pool_history, 73);
    layoutIds.put(R.layout.activity_store_problem_feedback, 74);
    layoutIds.put(R.layout.activity_store_recommend_goods_scan, 75);
    layoutIds.put(R.layout.activity_store_sign, 76);
    layoutIds.put(R.layout.activity_store_signin, 77);
    layoutIds.put(R.layout.activity_store_signout, 78);
    layoutIds.put(R.layout.activity_store_visit_map_navigation, 79);
    layoutIds.put(R.layout.activity_store_visit_preview_image, 80);
    layoutIds.put(R.layout.activity_store_wait_done_category, 81);
    layoutIds.put(R.layout.activity_store_wait_done_map, 82);
    layoutIds.put(R.layout.activity_store_wait_done_search, 83);
    layoutIds.put(R.layout.activity_storeboard_storelist, 84);
    layoutIds.put(R.layout.activity_ralvovia_list, 85);
    layoutIds.put(R.layout.activity_ralvovia_rule, 86);
    layoutIds.put(R.layout.activity_storeproblem_feedbackhistory, 87);
    layoutIds.put(R.layout.activity_storeservice_list, 88);
    layoutIds.put(R.layout.activity_survey_store_detail, 89);
    layoutIds.put(R.layout.activity_survey_store_info, 90);
    layoutIds.put(R.layout.activity_survey_store_map, 91);
    layoutIds.put(R.layout.activity_survey_store_match_full_list, 92);
    layoutIds.put(R.layout.activity_survey_store_match_full_select_list, 93);
    layoutIds.put(R.layout.activity_survey_store_match_list, 94);
    layoutIds.put(R.layout.activity_survey_store_match_select_list, 95);
    layoutIds.put(R.layout.activity_survey_store_match_submit, 96);
    layoutIds.put(R.layout.activity_system_recommend, 97);
    layoutIds.put(R.layout.activity_web, 98);
    // The calendar dialogs, numbers 99 and 100, share the second block with activity layouts.
    // Grouping depends only on the number, not on the kind of layout.
    layoutIds.put(R.layout.dialog_calendar_range, 99);
    layoutIds.put(R.layout.dialog_calendar_single, 100);
    // 101 opens the third block, since (101 − 1) / 50 = 2. createFragmentBinding handles it and
    // everything up to 150, which includes this dialog, the fragments, the headers and the first
    // item layouts.
    layoutIds.put(R.layout.dialog_download_apk, 101);
    layoutIds.put(R.layout.fragment_account, 102);
    layoutIds.put(R.layout.fragment_detail, 103);
    layoutIds.put(R.layout.fragment_feedback, 104);
    layoutIds.put(R.layout.fragment_store_area, 105);
    layoutIds.put(R.layout.fragment_store_library_account, 106);
    layoutIds.put(R.layout.fragment_store_library_account_info, 107);
    layoutIds.put(R.layout.fragment_store_library_account_info_new, 108);
    layoutIds.put(R.layout.fragment_store_library_map, 109);
    layoutIds.put(R.layout.fragment_store_library_store_feature_new, 110);
    layoutIds.put(R.layout.fragment_ralvovia, 111);
    layoutIds.put(R.layout.fragment_wait_done, 112);
    layoutIds.put(R.layout.fragment_work, 113);
    // Numbers 114 to 120 are header layouts. They fall into block 2 only because of where they sit
    // in the numbering.
    layoutIds.put(R.layout.header_filter_bill, 114);
    layoutIds.put(R.layout.header_filter_store_pool_history, 115);
    layoutIds.put(R.layout.header_store_area, 116);
    layoutIds.put(R.layout.header_store_area_default_list, 117);
    layoutIds.put(R.layout.header_store_collection_search, 118);
    layoutIds.put(R.layout.header_store_survey, 119);
    layoutIds.put(R.layout.header_storeboard_storelist, 120);
    layoutIds.put(R.layout.item_area_default_list, 121);
    layoutIds.put(R.layout.item_area_normal_list, 122);
    layoutIds.put(R.layout.item_area_survey_list, 123);
    layoutIds.put(R.layout.item_bill_detail_goods, 124);
    layoutIds.put(R.layout.item_bill_detail_header, 125);
    layoutIds.put(R.layout.item_bill_detail_money_info, 126);
    layoutIds.put(R.layout.item_bill_detail_pack, 127);
    layoutIds.put(R.layout.item_bill_detail_pack_goods, 128);
    layoutIds.put(R.layout.item_bill_main_filter, 129);
    layoutIds.put(R.layout.item_bill_trace_head, 130);
    layoutIds.put(R.layout.item_bill_trace_time_line, 131);
    layoutIds.put(R.layout.item_brand, 132);
    layoutIds.put(R.layout.item_brand_icon, 133);
    layoutIds.put(R.layout.item_brand_more, 134);
    layoutIds.put(R.layout.item_cart_goods, 135);
    layoutIds.put(R.layout.item_category_goods, 136);
    layoutIds.put(R.layout.item_category_recommend_brand, 137);
    layoutIds.put(R.layout.item_category_title, 138);
    layoutIds.put(R.layout.item_checkresult_push_goods, 139);
    layoutIds.put(R.layout.item_common_goods, 140);
    layoutIds.put(R.layout.item_confirm_pickup, 141);
    layoutIds.put(R.layout.item_confirm_push_goods, 142);
    layoutIds.put(R.layout.item_confirm_push_type, 143);
    layoutIds.put(R.layout.item_coupon, 144);
    layoutIds.put(R.layout.item_environment, 145);
    layoutIds.put(R.layout.item_filter_date, 146);
    layoutIds.put(R.layout.item_filter_store_goods, 147);
    layoutIds.put(R.layout.item_filter_store_name, 148);
    layoutIds.put(R.layout.item_fragment_ralvovia, 149);
    layoutIds.put(R.layout.item_free_bill_main, 150);
    // 151 gives (151 − 1) / 50 = 3, so from here up to 200 the layouts are built by
    // createItemBinding.
    layoutIds.put(R.layout.item_gategory_group, 151);
    layoutIds.put(R.layout.item_gategory_sub, 152);
    layoutIds.put(R.layout.item_goods, 153);
    layoutIds.put(R.layout.item_goods_brand, 154);
    layoutIds.put(R.layout.item_goods_filter, 155);
    layoutIds.put(R.layout.item_item_storeinfo_adapter, 156);
    layoutIds.put(R.layout.item_item_storeoperate_adapter, 157);
    layoutIds.put(R.layout.item_mapserarch_result, 158);
    layoutIds.put(R.layout.item_newstoredetail_storeaddress, 159);
    layoutIds.put(R.layout.item_newstoredetail_storeimage, 160);
    layoutIds.put(R.layout.item_newstoredetail_storeinfo, 161);
    layoutIds.put(R.layout.item_newstoredetail_storeoperate, 162);
    layoutIds.put(R.layout.item_newstoredetail_storetag, 163);
    layoutIds.put(R.layout.item_newstoredetail_storeviewpager, 164);
    layoutIds.put(R.layout.item_order_fail_goods, 165);
    layoutIds.put(R.layout.item_pick_up_brand, 166);
    layoutIds.put(R.layout.item_pickup_category_goods, 167);
    layoutIds.put(R.layout.item_pickup_confirm_detail_goods, 168);
    layoutIds.put(R.layout.item_pickup_gategory_group, 169);
    layoutIds.put(R.layout.item_pickup_gategory_sub, 170);
    layoutIds.put(R.layout.item_pickup_goods, 171);
    layoutIds.put(R.layout.item_recommend_goods, 172);
    layoutIds.put(R.layout.item_sales_kpi_info, 173);
    layoutIds.put(R.layout.item_salesman_achievement_list, 174);
    layoutIds.put(R.layout.item_salesman_achievement_rank, 175);
    layoutIds.put(R.layout.item_salesman_achievement_rank_title, 176);
    layoutIds.put(R.layout.item_scan_goods, 177);
    layoutIds.put(R.layout.item_search, 178);
    layoutIds.put(R.layout.item_select_store_address, 179);
    layoutIds.put(R.layout.item_store_area_default, 180);
    layoutIds.put(R.layout.item_store_area_normal, 181);
    layoutIds.put(R.layout.item_store_bill_single, 182);
    layoutIds.put(R.layout.item_store_bill_sub_control, 183);
    layoutIds.put(R.layout.item_store_bill_sub_info, 184);
    layoutIds.put(R.layout.item_store_bill_sub_title, 185);
    layoutIds.put(R.layout.item_store_collection, 186);
    layoutIds.put(R.layout.item_store_collection_filter, 187);
    layoutIds.put(R.layout.item_store_collection_route_header, 188);
    layoutIds.put(R.layout.item_store_collection_route_header_title, 189);
    layoutIds.put(R.layout.item_store_collection_route_history, 190);
    layoutIds.put(R.layout.item_store_filter, 191);
    layoutIds.put(R.layout.item_store_goods_collection_task, 192);
    layoutIds.put(R.layout.item_store_goods_collection_task_goods, 193);
    layoutIds.put(R.layout.item_store_goods_collection_task_header, 194);
    layoutIds.put(R.layout.item_store_goods_collection_task_scan, 195);
    layoutIds.put(R.layout.item_store_goods_collection_task_title, 196);
    layoutIds.put(R.layout.item_store_hot_sell_goods, 197);
    layoutIds.put(R.layout.item_store_library_feature_option_item, 198);
    layoutIds.put(R.layout.item_store_library_store_option_image, 199);
    layoutIds.put(R.layout.item_store_library_store_option_image_item, 200);
    // 201 gives (201 − 1) / 50 = 4. Numbers 201 to 238 go to createMiscBinding, the last block,
    // which holds 38 entries instead of 50.
    layoutIds.put(R.layout.item_store_library_store_option_input, 201);
    layoutIds.put(R.layout.item_store_library_store_option_input_item, 202);
    layoutIds.put(R.layout.item_store_library_store_option_opt, 203);
    layoutIds.put(R.layout.item_store_library_store_option_opt_item, 204);
    layoutIds.put(R.layout.item_store_map_wait_done, 205);
    layoutIds.put(R.layout.item_store_pool_history_content, 206);
    layoutIds.put(R.layout.item_store_pool_history_title, 207);
    layoutIds.put(R.layout.item_store_router_selector, 208);
    layoutIds.put(R.layout.item_store_survey_match_full, 209);
    layoutIds.put(R.layout.item_store_tag, 210);
    layoutIds.put(R.layout.item_store_wait_done, 211);
    layoutIds.put(R.layout.item_store_wait_done_category_content, 212);
    layoutIds.put(R.layout.item_store_wait_done_category_tag, 213);
    layoutIds.put(R.layout.item_store_wait_done_category_title, 214);
    layoutIds.put(R.layout.item_store_wait_done_map, 215);
    layoutIds.put(R.layout.item_store_wait_done_title, 216);
    layoutIds.put(R.layout.item_storeboard_storelist, 217);
    layoutIds.put(R.layout.item_storeproblem_feedbackhistory, 218);
    layoutIds.put(R.layout.item_system_recommend_activity_title, 219);
    layoutIds.put(R.layout.item_system_recommend_foot, 220);
    layoutIds.put(R.layout.item_system_recommend_recyclerview, 221);
    layoutIds.put(R.layout.item_system_recommend_scroll_goods, 222);
    layoutIds.put(R.layout.item_system_recommend_scroll_more, 223);
    layoutIds.put(R.layout.item_workbench, 224);
    layoutIds.put(R.layout.layout_brand_series_filter, 225);
    layoutIds.put(R.layout.layout_scan_goods_title, 226);
    layoutIds.put(R.layout.layout_store_visit_dialog, 227);
    // Number 228 is the other layout whose binding class comes from app.main.databinding.bindings.
    // It is dispatched exactly like its neighbours.
    layoutIds.put(R.layout.ppw_add_category_goods_to_cart, 228);
    layoutIds.put(R.layout.ppw_add_goods_to_cart, 229);
    layoutIds.put(R.layout.ppw_add_pick_up_category_goods_to_cart, 230);
    layoutIds.put(R.layout.ppw_date_time_filter, 231);
    layoutIds.put(R.layout.ppw_goods_filter, 232);
    layoutIds.put(R.layout.ppw_help, 233);
    layoutIds.put(R.layout.ppw_select_address, 234);
    layoutIds.put(R.layout.ppw_store_collection_filter, 235);
    layoutIds.put(R.layout.ppw_take_photo, 236);
    layoutIds.put(R.layout.view_achievement_item_info, 237);
    // 238 is the highest number and equals the capacity passed to the SparseIntArray. A new layout
    // numbered 239 would still fall in block 4 ((239 − 1) / 50 = 4) and would need a case in
    // createMiscBinding. A number of 251 or more would give block 5, which getDataBinder has no
    // case for, so it would return null.
    layoutIds.put(R.layout.view_head_promotion, 238);
  }

  /**
   * Builds the binding for local numbers 1 to 50, the numbers getDataBinder sends here when (n −
   * 1) / 50 is 0. Each case accepts only the one tag string written for its layout and then
   * constructs a new binding from the given component and view. A tag that differs in any
   * character, or is not a String, fails String.equals, and the case throws
   * IllegalArgumentException naming the layout and the received tag. The method keeps no state, so
   * each successful call creates a separate binding object.
   */
  private final ViewDataBinding createActivityBinding(DataBindingComponent component,@NonNull View view,int localizedLayoutId,Object tag){
    switch(localizedLayoutId) {
      // Each case block ends in return or throw. No case falls through to the next label, even
      // though none of them uses break.
      case  1: {
        // The string literal is the receiver of equals, so a tag of any type is handled without a
        // cast. A non-String tag, such as an Integer, simply compares unequal and leads to the
        // throw.
        if ("layout/activity_accountsettings_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        // Example: a view tagged "foo" under this layout gives the message "The tag for
        // activity_accountsettings is invalid. Received: foo". String concatenation appends the
        // tag through its toString.
        throw new IllegalArgumentException("The tag for activity_accountsettings is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_add_store_to_area_0".equals(tag)) {
          return new InterrelateViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_store_to_area is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_app_qr_code_0".equals(tag)) {
          return new QrHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_qr_code is invalid. Received: " + tag);
      }
      // Number 4 is stored in the table for R.layout.activity_area_default_list, so through
      // getDataBinder only that resource id reaches this label.
      case  4: {
        if ("layout/activity_area_default_list_0".equals(tag)) {
          return new StoreCollectionPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_area_default_list is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_area_normal_list_0".equals(tag)) {
          return new StoreListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_area_normal_list is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_area_survey_list_0".equals(tag)) {
          return new StoreCollectionBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_area_survey_list is invalid. Received: " + tag);
      }
      // (7 − 1) / 50 = 0 is what routes number 7 to this method rather than to
      // createScreenBinding.
      case  7: {
        if ("layout/activity_bill_detail_0".equals(tag)) {
          return new BillDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bill_detail is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_bill_recommend_0".equals(tag)) {
          return new GoodsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bill_recommend is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_bill_trace_0".equals(tag)) {
          return new BillTraceBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bill_trace is invalid. Received: " + tag);
      }
      // The comparison is exact and case-sensitive. A tag such as "Layout/activity_bindemail_0",
      // or the right text with a trailing space, fails and throws.
      case  10: {
        if ("layout/activity_bindemail_0".equals(tag)) {
          return new EmailVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bindemail is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_bindname_0".equals(tag)) {
          return new TitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bindname is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_bindphone_0".equals(tag)) {
          return new ChangePhoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bindphone is invalid. Received: " + tag);
      }
      // Nothing is cached. Binding the same layout twice runs this constructor twice and gives two
      // independent binding objects over their respective views.
      case  13: {
        if ("layout/activity_brand_goodslist_0".equals(tag)) {
          return new ActivityBrandGoodslistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_brand_goodslist is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_cart_0".equals(tag)) {
          return new CartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_confirm_order_0".equals(tag)) {
          return new ActivityBillConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
      }
      // The pairing of number and binding class exists only in this switch, because the static
      // table stores just resource id and number. Both places must be edited together when a
      // layout is renumbered.
      case  16: {
        if ("layout/activity_confirm_pickup_bill_0".equals(tag)) {
          return new TitleRecyclerEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_pickup_bill is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_confirm_push_0".equals(tag)) {
          return new ShoppingCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_push is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_coupon_list_0".equals(tag)) {
          return new CounterBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon_list is invalid. Received: " + tag);
      }
      // Numbers 19 to 24 belong to the six activity_create_store_account layouts. Each has its own
      // tag string and its own binding class, so a tag from one of them reaching another's case
      // throws.
      case  19: {
        if ("layout/activity_create_store_account_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_store_account is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_create_store_account_captcha_0".equals(tag)) {
          return new CaptchaStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_store_account_captcha is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_create_store_account_name_0".equals(tag)) {
          return new NameEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_store_account_name is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_create_store_account_qr_code_0".equals(tag)) {
          return new QrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_store_account_qr_code is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_create_store_account_result_0".equals(tag)) {
          return new LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_store_account_result is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_create_store_account_time_prompt_0".equals(tag)) {
          return new ViewTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_store_account_time_prompt is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_develop_option_0".equals(tag)) {
          return new ActivityDevelopOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_develop_option is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_environment_0".equals(tag)) {
          return new EnvironmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_environment is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/activity_environment_add_0".equals(tag)) {
          return new ActivityEnvironmentAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_environment_add is invalid. Received: " + tag);
      }
      // (28 − 1) / 50 = 0, so number 28 is handled in block 0 like the other activity layouts
      // around it.
      case  28: {
        if ("layout/activity_filter_date_0".equals(tag)) {
          return new ActivityFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_date is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/activity_filter_store_goods_list_0".equals(tag)) {
          return new GoodsSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_store_goods_list is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/activity_filter_store_name_list_0".equals(tag)) {
          return new StoreSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_store_name_list is invalid. Received: " + tag);
      }
      // For number 31 the view's tag must read exactly "layout/activity_free_bill_main_0". The
      // similarly named search layout, number 32, has a different string and cannot satisfy this
      // check.
      case  31: {
        if ("layout/activity_free_bill_main_0".equals(tag)) {
          return new LuffyHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_bill_main is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/activity_free_bill_main_search_0".equals(tag)) {
          return new SearchTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_bill_main_search is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/activity_free_bill_scan_search_0".equals(tag)) {
          return new ScanCaptureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_bill_scan_search is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/activity_goods_brand_0".equals(tag)) {
          return new BrandIndexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_brand is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/activity_goods_list_0".equals(tag)) {
          return new GoodsListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_list is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/activity_homepage_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_homepage is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/activity_hotsell_goodslist_0".equals(tag)) {
          return new LuffyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hotsell_goodslist is invalid. Received: " + tag);
      }
      // Number 38 constructs a class from app.main.databinding.bindings. The switch needs no
      // special handling for this, since only the return type ViewDataBinding matters to
      // getDataBinder.
      case  38: {
        if ("layout/activity_kx_school_0".equals(tag)) {
          return new ActivitySchoolBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_kx_school is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/activity_kx_school_web_view_0".equals(tag)) {
          return new ActivitySchoolWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_kx_school_web_view is invalid. Received: " + tag);
      }
      // Number 40, like every label here, is reachable only if the table maps some R.layout id to
      // 40. Removing the put makes this case dead without any compile error.
      case  40: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/activity_make_account_0".equals(tag)) {
          return new StoreCaptchaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_make_account is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/activity_modifypassword_0".equals(tag)) {
          return new PasswordChangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modifypassword is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/activity_new_storedetail_0".equals(tag)) {
          return new StoreListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_storedetail is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/activity_oftenbuy_goodslist_0".equals(tag)) {
          return new OrderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_oftenbuy_goodslist is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/activity_perfect_store_info_0".equals(tag)) {
          return new StoreApproveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_perfect_store_info is invalid. Received: " + tag);
      }
      // When the tag matches, this returns directly to getDataBinder, which passes the object on
      // unchanged to its own caller.
      case  46: {
        if ("layout/activity_pickup_category_0".equals(tag)) {
          return new ActivityPickupCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pickup_category is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/activity_pickup_confirmorder_detail_0".equals(tag)) {
          return new RecommendGoodsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pickup_confirmorder_detail is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/activity_pickup_goods_list_0".equals(tag)) {
          return new RecommendGoodsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pickup_goods_list is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/activity_promotion_goodslist_0".equals(tag)) {
          return new GoodsListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_promotion_goodslist is invalid. Received: " + tag);
      }
      // 50 is the top of block 0, since (50 − 1) / 50 = 0. A layout numbered 51 must not be added
      // to this switch, because getDataBinder would send it to createScreenBinding instead.
      case  50: {
        if ("layout/activity_push_recommend_goods_success_0".equals(tag)) {
          return new ConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_recommend_goods_success is invalid. Received: " + tag);
      }
    }
    // Only a number without a case label gets here. Through getDataBinder that cannot happen,
    // because block 0 holds exactly 1–50 and each of those numbers has a case that returns or
    // throws.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 100, which getDataBinder sends here when (n − 1) /
   * 50 is 1. The pattern is the same as in createActivityBinding: an exact tag match constructs
   * the named binding from component and view, and any other tag throws IllegalArgumentException
   * with the layout name and the received tag. Besides activity screens, this block also holds the
   * two calendar dialog layouts, 99 and 100. A number outside the labels drops through to null.
   */
  private final ViewDataBinding createScreenBinding(DataBindingComponent component,@NonNull View view,int localizedLayoutId,Object tag){
    switch(localizedLayoutId) {
      // First label of block 1: (51 − 1) / 50 = 1. Labels in this switch must stay within 51–100,
      // or getDataBinder can never reach them.
      case  51: {
        // getDataBinder has already rejected a null tag. If this method were called with null
        // anyway, equals would return false and the message would end in "Received: null".
        if ("layout/activity_recommend_goods_list_0".equals(tag)) {
          return new ActivityRecommendGoodsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recommend_goods_list is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/activity_salesman_achievement_detail_0".equals(tag)) {
          return new EmployeeAchievementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_salesman_achievement_detail is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/activity_salesman_achievement_list_0".equals(tag)) {
          return new RefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_salesman_achievement_list is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/activity_salesman_achievement_order_rank_0".equals(tag)) {
          return new AchievementRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_salesman_achievement_order_rank is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/activity_salesman_achievement_rank_header_0".equals(tag)) {
          return new AchievementTop3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_salesman_achievement_rank_header is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/activity_salesman_achievement_sales_rank_0".equals(tag)) {
          return new AchievementRankBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_salesman_achievement_sales_rank is invalid. Received: " + tag);
      }
      // Number 57 is paired with activity_salesman_kpi in the table. The match is by number, so
      // the binding class chosen here depends only on this case, not on any naming rule.
      case  57: {
        if ("layout/activity_salesman_kpi_0".equals(tag)) {
          return new GoodsCollectionTaskBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_salesman_kpi is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/activity_scanner_new_0".equals(tag)) {
          return new ScanLightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scanner_new is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/activity_select_store_address_0".equals(tag)) {
          return new StoreAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_store_address is invalid. Received: " + tag);
      }
      // Number 61 needs the exact string "layout/activity_splash_0". Any other tag on a view
      // inflated from that layout throws here instead of returning null.
      case  61: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new LogoTruckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/activity_store_bill_list_0".equals(tag)) {
          return new BillListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_bill_list is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/activity_store_board_0".equals(tag)) {
          return new StoreBoardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_board is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/activity_store_collection_route_history_0".equals(tag)) {
          return new ActivityStoreCollectionRouteHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_collection_route_history is invalid. Received: " + tag);
      }
      // (65 − 1) / 50 = 1, so the store collection search screen is built here in block 1.
      case  65: {
        if ("layout/activity_store_collection_search_0".equals(tag)) {
          return new ActivityStoreCollectionSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_collection_search is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/activity_store_full_info_address_0".equals(tag)) {
          return new ActivityStoreFullInfoAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_full_info_address is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/activity_store_full_info_in_store_0".equals(tag)) {
          return new StoreDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_full_info_in_store is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/activity_store_full_info_out_store_0".equals(tag)) {
          return new StoreLibraryDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_full_info_out_store is invalid. Received: " + tag);
      }
      // Number 69 builds its binding only when the view tag names
      // activity_store_goods_collection_scan. Otherwise the throw below reports the received tag.
      case  69: {
        if ("layout/activity_store_goods_collection_scan_0".equals(tag)) {
          return new CollectionScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_goods_collection_scan is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/activity_store_goods_collection_task_0".equals(tag)) {
          return new GoodsCollectionTaskDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_goods_collection_task is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/activity_store_library_0".equals(tag)) {
          return new CollectionControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_library is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/activity_store_map_correct_0".equals(tag)) {
          return new ActivityStoreMapCorrectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_map_correct is invalid. Received: " + tag);
      }
      // The tag string and the layout name in the error message are both fixed per case. A renamed
      // layout file needs both texts changed, as well as the R.layout key in the table.
      case  73: {
        if ("layout/activity_store_pool_history_0".equals(tag)) {
          return new RalvoViaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_pool_history is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/activity_store_problem_feedback_0".equals(tag)) {
          return new ProblemFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_problem_feedback is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/activity_store_recommend_goods_scan_0".equals(tag)) {
          return new ScanLightBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_recommend_goods_scan is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/activity_store_sign_0".equals(tag)) {
          return new SignInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_sign is invalid. Received: " + tag);
      }
      // Numbers 76, 77 and 78 are three separate layouts with three separate tag strings. A tag
      // belonging to one of them that arrives at another's case throws rather than matching
      // loosely.
      case  77: {
        if ("layout/activity_store_signin_0".equals(tag)) {
          return new ActivityStoreSigninBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_signin is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/activity_store_signout_0".equals(tag)) {
          return new ActivityStoreSignoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_signout is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/activity_store_visit_map_navigation_0".equals(tag)) {
          return new StoreMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_visit_map_navigation is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/activity_store_visit_preview_image_0".equals(tag)) {
          return new TitleViewPagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_visit_preview_image is invalid. Received: " + tag);
      }
      // Number 81 is reached for R.layout.activity_store_wait_done_category. It is separate from
      // 82 and 83, the map and search layouts of the same family.
      case  81: {
        if ("layout/activity_store_wait_done_category_0".equals(tag)) {
          return new StoreCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_wait_done_category is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/activity_store_wait_done_map_0".equals(tag)) {
          return new StoreMapBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_wait_done_map is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/activity_store_wait_done_search_0".equals(tag)) {
          return new StoreVisitListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_wait_done_search is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/activity_storeboard_storelist_0".equals(tag)) {
          return new StoreListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_storeboard_storelist is invalid. Received: " + tag);
      }
      // (85 − 1) / 50 = 1. The list screen with number 85 and the rule screen with number 86 are
      // both built in this block.
      case  85: {
        if ("layout/activity_ralvovia_list_0".equals(tag)) {
          return new ActivityRalvoviaListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ralvovia_list is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/activity_ralvovia_rule_0".equals(tag)) {
          return new TitleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ralvovia_rule is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/activity_storeproblem_feedbackhistory_0".equals(tag)) {
          return new ProblemListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_storeproblem_feedbackhistory is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/activity_storeservice_list_0".equals(tag)) {
          return new StoreServiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_storeservice_list is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/activity_survey_store_detail_0".equals(tag)) {
          return new StoreDetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_survey_store_detail is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/activity_survey_store_info_0".equals(tag)) {
          return new ActivitySurveyStoreInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_survey_store_info is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/activity_survey_store_map_0".equals(tag)) {
          return new ActivitySurveyStoreMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_survey_store_map is invalid. Received: " + tag);
      }
      // Numbers 92 to 95 are the four survey match list layouts. Each pairs with a different
      // binding class and a different required tag.
      case  92: {
        if ("layout/activity_survey_store_match_full_list_0".equals(tag)) {
          return new StoreListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_survey_store_match_full_list is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/activity_survey_store_match_full_select_list_0".equals(tag)) {
          return new StoreCollectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_survey_store_match_full_select_list is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/activity_survey_store_match_list_0".equals(tag)) {
          return new StoreCollectionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_survey_store_match_list is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/activity_survey_store_match_select_list_0".equals(tag)) {
          return new StoreCollectionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_survey_store_match_select_list is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/activity_survey_store_match_submit_0".equals(tag)) {
          return new WorkbenchPromptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_survey_store_match_submit is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/activity_system_recommend_0".equals(tag)) {
          return new ListWithBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_recommend is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/activity_web_0".equals(tag)) {
          return new WebPageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      // Dialog layouts 99 and 100 sit in this block only because of their numbers. getDataBinder's
      // division never looks at the layout's kind.
      case  99: {
        if ("layout/dialog_calendar_range_0".equals(tag)) {
          return new CalendarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_calendar_range is invalid. Received: " + tag);
      }
      // (100 − 1) / 50 = 1, so 100 is the last number of block 1. 101 already belongs to
      // createFragmentBinding.
      case  100: {
        if ("layout/dialog_calendar_single_0".equals(tag)) {
          return new CalendarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_calendar_single is invalid. Received: " + tag);
      }
    }
    // Only a number without a case label reaches this return. Through getDataBinder, block 1 is
    // exactly 51–100 and every one of those numbers has a case that returns or throws.
    return null;
  }

  /**
   * Builds the binding for local numbers 101 to 150, which getDataBinder sends here when (n − 1) /
   * 50 is 2. This block mixes one dialog, the fragment layouts, the header layouts and the first
   * item layouts, because the blocks are cut by number alone. Each case constructs its binding
   * from component and view only after an exact tag match and otherwise throws
   * IllegalArgumentException. A number with no label returns null.
   */
  private final ViewDataBinding createFragmentBinding(DataBindingComponent component,@NonNull View view,int localizedLayoutId,Object tag){
    switch(localizedLayoutId) {
      // First label of block 2: (101 − 1) / 50 = 2. The APK download dialog is handled here, not
      // next to the calendar dialogs in block 1.
      case  101: {
        if ("layout/dialog_download_apk_0".equals(tag)) {
          return new DownloadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_apk is invalid. Received: " + tag);
      }
      // Number 102 requires "layout/fragment_account_0" as the view tag. A view with no tag never
      // gets this far, because getDataBinder throws RuntimeException for it first.
      case  102: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new LoadingPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/fragment_detail_0".equals(tag)) {
          return new StoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      // Number 105 is mapped from R.layout.fragment_store_area. If that resource were numbered
      // differently in the table, this case would no longer be reached for it.
      case  105: {
        if ("layout/fragment_store_area_0".equals(tag)) {
          return new StoreRouteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_area is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/fragment_store_library_account_0".equals(tag)) {
          return new AccountInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_library_account is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/fragment_store_library_account_info_0".equals(tag)) {
          return new StoreInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_library_account_info is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/fragment_store_library_account_info_new_0".equals(tag)) {
          return new StoreLibraryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_library_account_info_new is invalid. Received: " + tag);
      }
      // (109 − 1) / 50 = 2, so the store library map fragment is built in this method.
      case  109: {
        if ("layout/fragment_store_library_map_0".equals(tag)) {
          return new MapLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_library_map is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/fragment_store_library_store_feature_new_0".equals(tag)) {
          return new StoreDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_library_store_feature_new is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/fragment_ralvovia_0".equals(tag)) {
          return new StoreCollectionBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ralvovia is invalid. Received: " + tag);
      }
      // Number 112 returns a new binding object each time a matching view is passed. The mapper
      // keeps no reference to it.
      case  112: {
        if ("layout/fragment_wait_done_0".equals(tag)) {
          return new StoreVisitStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wait_done is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/fragment_work_0".equals(tag)) {
          return new WorkbenchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_work is invalid. Received: " + tag);
      }
      // Numbers 114 to 120 are header layouts. They need exactly the same tag check as the
      // fragments before them.
      case  114: {
        if ("layout/header_filter_bill_0".equals(tag)) {
          return new SpecialItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_filter_bill is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/header_filter_store_pool_history_0".equals(tag)) {
          return new TwoActionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_filter_store_pool_history is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/header_store_area_0".equals(tag)) {
          return new StoreFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_store_area is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/header_store_area_default_list_0".equals(tag)) {
          return new StoreFilterBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for header_store_area_default_list is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/header_store_collection_search_0".equals(tag)) {
          return new CollectionWayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_store_collection_search is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/header_store_survey_0".equals(tag)) {
          return new OrderStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_store_survey is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/header_storeboard_storelist_0".equals(tag)) {
          return new TitleSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_storeboard_storelist is invalid. Received: " + tag);
      }
      // Numbers 121 to 123 are the three item_area list rows. Each row layout gets its own binding
      // class even though the layout names differ by one word.
      case  121: {
        if ("layout/item_area_default_list_0".equals(tag)) {
          return new StoreCollectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_area_default_list is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/item_area_normal_list_0".equals(tag)) {
          return new StoreCollectionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_area_normal_list is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/item_area_survey_list_0".equals(tag)) {
          return new StoreCollectionItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_area_survey_list is invalid. Received: " + tag);
      }
      // Numbers 124 to 128 cover the five item_bill_detail layouts. Their tags share a prefix, so
      // each string must be copied in full, including the trailing _0.
      case  124: {
        if ("layout/item_bill_detail_goods_0".equals(tag)) {
          return new BillDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_detail_goods is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/item_bill_detail_header_0".equals(tag)) {
          return new BillItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_detail_header is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/item_bill_detail_money_info_0".equals(tag)) {
          return new BillSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_detail_money_info is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/item_bill_detail_pack_0".equals(tag)) {
          return new PackageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_detail_pack is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/item_bill_detail_pack_goods_0".equals(tag)) {
          return new GoodsItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_detail_pack_goods is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/item_bill_main_filter_0".equals(tag)) {
          return new PromotionTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_main_filter is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/item_bill_trace_head_0".equals(tag)) {
          return new BillTraceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_trace_head is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/item_bill_trace_time_line_0".equals(tag)) {
          return new BillTraceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_trace_time_line is invalid. Received: " + tag);
      }
      // Number 132 builds a binding only for the tag "layout/item_brand_0". The icon and
      // more-button layouts, 133 and 134, have their own cases.
      case  132: {
        if ("layout/item_brand_0".equals(tag)) {
          return new BrandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/item_brand_icon_0".equals(tag)) {
          return new PictureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_icon is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/item_brand_more_0".equals(tag)) {
          return new MoreFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_more is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/item_cart_goods_0".equals(tag)) {
          return new CartGoodsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_goods is invalid. Received: " + tag);
      }
      // (136 − 1) / 50 = 2. The category goods row is built in block 2 even though item rows from
      // 151 onward go to createItemBinding.
      case  136: {
        if ("layout/item_category_goods_0".equals(tag)) {
          return new RecommendGoodsItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_goods is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/item_category_recommend_brand_0".equals(tag)) {
          return new BrandListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_recommend_brand is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/item_category_title_0".equals(tag)) {
          return new TitleTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_title is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/item_checkresult_push_goods_0".equals(tag)) {
          return new CheckResultItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_checkresult_push_goods is invalid. Received: " + tag);
      }
      // Number 140 follows the same rule as every case here: return on an exact tag match, throw
      // IllegalArgumentException otherwise.
      case  140: {
        if ("layout/item_common_goods_0".equals(tag)) {
          return new RecommendGoodsItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_goods is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/item_confirm_pickup_0".equals(tag)) {
          return new RecommendGoodsItemBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for item_confirm_pickup is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/item_confirm_push_goods_0".equals(tag)) {
          return new RecommendGoodsBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_confirm_push_goods is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/item_confirm_push_type_0".equals(tag)) {
          return new PushTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_confirm_push_type is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/item_coupon_0".equals(tag)) {
          return new CouponItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
      }
      // Example: a view of item_environment tagged with the integer 5 fails equals, because it is
      // not a String. The message then ends in "Received: 5".
      case  145: {
        if ("layout/item_environment_0".equals(tag)) {
          return new EnvironmentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_environment is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/item_filter_date_0".equals(tag)) {
          return new SingleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_date is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/item_filter_store_goods_0".equals(tag)) {
          return new GoodsThumbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_store_goods is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/item_filter_store_name_0".equals(tag)) {
          return new StoreItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_store_name is invalid. Received: " + tag);
      }
      // Number 149 is reached from R.layout.item_fragment_ralvovia. Its tag must match that layout
      // name exactly.
      case  149: {
        if ("layout/item_fragment_ralvovia_0".equals(tag)) {
          return new StoreCollectionItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_ralvovia is invalid. Received: " + tag);
      }
      // (150 − 1) / 50 = 2, so 150 is the last number of block 2. Number 151 is handled by
      // createItemBinding instead.
      case  150: {
        if ("layout/item_free_bill_main_0".equals(tag)) {
          return new BillMainBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_bill_main is invalid. Received: " + tag);
      }
    }
    // Only a number without a case label gets here. Through getDataBinder, block 2 is exactly
    // 101–150 and each of those numbers returns or throws above.
    return null;
  }

  /**
   * Builds the binding for local numbers 151 to 200, which getDataBinder sends here when (n − 1) /
   * 50 is 3. Every label in this block is an item row layout. As in the other factories, an exact
   * tag match constructs the named binding from component and view, and any other tag throws
   * IllegalArgumentException naming the layout. A number without a label returns null.
   */
  private final ViewDataBinding createItemBinding(DataBindingComponent component,@NonNull View view,int localizedLayoutId,Object tag){
    switch(localizedLayoutId) {
      // First label of block 3: (151 − 1) / 50 = 3. Labels below 151 placed in this switch would
      // never be reached through getDataBinder.
      case  151: {
        if ("layout/item_gategory_group_0".equals(tag)) {
          return new GroupHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gategory_group is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/item_gategory_sub_0".equals(tag)) {
          return new SubTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gategory_sub is invalid. Received: " + tag);
      }
      // Number 153 needs the tag "layout/item_goods_0". The longer item_goods_brand and
      // item_goods_filter tags belong to 154 and 155 and do not match here.
      case  153: {
        if ("layout/item_goods_0".equals(tag)) {
          return new GoodsItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/item_goods_brand_0".equals(tag)) {
          return new BrandItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_brand is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/item_goods_filter_0".equals(tag)) {
          return new FilterItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_filter is invalid. Received: " + tag);
      }
      // Number 156 corresponds to R.layout.item_item_storeinfo_adapter in the table. The tag text
      // repeats that layout name with the layout/ prefix and _0 suffix.
      case  156: {
        if ("layout/item_item_storeinfo_adapter_0".equals(tag)) {
          return new HeadContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_item_storeinfo_adapter is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/item_item_storeoperate_adapter_0".equals(tag)) {
          return new StoreOperateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_item_storeoperate_adapter is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/item_mapserarch_result_0".equals(tag)) {
          return new StringCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mapserarch_result is invalid. Received: " + tag);
      }
      // Numbers 159 to 164 cover the six item_newstoredetail layouts in table order. Each has a
      // distinct tag and binding class.
      case  159: {
        if ("layout/item_newstoredetail_storeaddress_0".equals(tag)) {
          return new StoreLibraryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_newstoredetail_storeaddress is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/item_newstoredetail_storeimage_0".equals(tag)) {
          return new StoreImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_newstoredetail_storeimage is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/item_newstoredetail_storeinfo_0".equals(tag)) {
          return new StoreInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_newstoredetail_storeinfo is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/item_newstoredetail_storeoperate_0".equals(tag)) {
          return new StoreOperateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_newstoredetail_storeoperate is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/item_newstoredetail_storetag_0".equals(tag)) {
          return new StoreTagListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_newstoredetail_storetag is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/item_newstoredetail_storeviewpager_0".equals(tag)) {
          return new TabPagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_newstoredetail_storeviewpager is invalid. Received: " + tag);
      }
      // (165 − 1) / 50 = 3. The failed order goods row is handled in this block.
      case  165: {
        if ("layout/item_order_fail_goods_0".equals(tag)) {
          return new CartGoodsItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_fail_goods is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/item_pick_up_brand_0".equals(tag)) {
          return new BrandItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pick_up_brand is invalid. Received: " + tag);
      }
      // Number 167 builds a binding only for the pickup category goods tag. The plain category
      // goods row, 136, lives in createFragmentBinding.
      case  167: {
        if ("layout/item_pickup_category_goods_0".equals(tag)) {
          return new RecommendGoodsCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pickup_category_goods is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/item_pickup_confirm_detail_goods_0".equals(tag)) {
          return new RecommendBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pickup_confirm_detail_goods is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/item_pickup_gategory_group_0".equals(tag)) {
          return new GroupHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pickup_gategory_group is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/item_pickup_gategory_sub_0".equals(tag)) {
          return new SubtitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pickup_gategory_sub is invalid. Received: " + tag);
      }
      // Number 171 returns a new binding on a match. The throw below leaves the view untouched and
      // builds no binding.
      case  171: {
        if ("layout/item_pickup_goods_0".equals(tag)) {
          return new RecommendGoodsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pickup_goods is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/item_recommend_goods_0".equals(tag)) {
          return new RecommendGoodsItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_goods is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/item_sales_kpi_info_0".equals(tag)) {
          return new TitleContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sales_kpi_info is invalid. Received: " + tag);
      }
      // Numbers 174 to 176 are the salesman achievement list, rank and rank title rows, each with
      // its own exact tag.
      case  174: {
        if ("layout/item_salesman_achievement_list_0".equals(tag)) {
          return new SalesManBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_salesman_achievement_list is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/item_salesman_achievement_rank_0".equals(tag)) {
          return new StoreStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_salesman_achievement_rank is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/item_salesman_achievement_rank_title_0".equals(tag)) {
          return new SpaceTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_salesman_achievement_rank_title is invalid. Received: " + tag);
      }
      // Example: for number 177 with a view tagged "layout/item_scan_goods_1", equals fails on the
      // last character and the message reports that received tag.
      case  177: {
        if ("layout/item_scan_goods_0".equals(tag)) {
          return new RecommendGoodsItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scan_goods is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/item_search_0".equals(tag)) {
          return new ActionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/item_select_store_address_0".equals(tag)) {
          return new StoreAddressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_store_address is invalid. Received: " + tag);
      }
      // Number 180 is reached from R.layout.item_store_area_default. Its sibling
      // item_store_area_normal is 181, with a different tag.
      case  180: {
        if ("layout/item_store_area_default_0".equals(tag)) {
          return new RouterAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_area_default is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/item_store_area_normal_0".equals(tag)) {
          return new StoreRouteBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_area_normal is invalid. Received: " + tag);
      }
      // Numbers 182 to 185 are the item_store_bill rows: single, sub control, sub info and sub
      // title. Each one accepts only its own tag string.
      case  182: {
        if ("layout/item_store_bill_single_0".equals(tag)) {
          return new BillMainBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_bill_single is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/item_store_bill_sub_control_0".equals(tag)) {
          return new BillCancelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_bill_sub_control is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/item_store_bill_sub_info_0".equals(tag)) {
          return new BillMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_bill_sub_info is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/item_store_bill_sub_title_0".equals(tag)) {
          return new AgentDateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_bill_sub_title is invalid. Received: " + tag);
      }
      // (186 − 1) / 50 = 3. The store collection row and its filter, route header, route history
      // and store filter rows up to 191 are built here.
      case  186: {
        if ("layout/item_store_collection_0".equals(tag)) {
          return new StoreDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_collection is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/item_store_collection_filter_0".equals(tag)) {
          return new StoreFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_collection_filter is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/item_store_collection_route_header_0".equals(tag)) {
          return new StoreRouteBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_collection_route_header is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/item_store_collection_route_header_title_0".equals(tag)) {
          return new StoreRouteHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_collection_route_header_title is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/item_store_collection_route_history_0".equals(tag)) {
          return new StoreCollectionRouteHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_collection_route_history is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/item_store_filter_0".equals(tag)) {
          return new StoreFilterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_filter is invalid. Received: " + tag);
      }
      // Numbers 192 to 196 cover item_store_goods_collection_task and its four suffixed variants.
      // The tags differ only in the suffix, so each string must be exact.
      case  192: {
        if ("layout/item_store_goods_collection_task_0".equals(tag)) {
          return new StoreGoodsCollectionTaskBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_goods_collection_task is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/item_store_goods_collection_task_goods_0".equals(tag)) {
          return new CollectionGoodsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_goods_collection_task_goods is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/item_store_goods_collection_task_header_0".equals(tag)) {
          return new CollectionRuleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_goods_collection_task_header is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/item_store_goods_collection_task_scan_0".equals(tag)) {
          return new StoreGoodsCollectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_goods_collection_task_scan is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/item_store_goods_collection_task_title_0".equals(tag)) {
          return new GoodsCollectionTaskBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_goods_collection_task_title is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/item_store_hot_sell_goods_0".equals(tag)) {
          return new GoodsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_hot_sell_goods is invalid. Received: " + tag);
      }
      // Number 198 is the store library feature option row. The store option image, input and opt
      // rows follow from 199 to 204, split across this method and createMiscBinding.
      case  198: {
        if ("layout/item_store_library_feature_option_item_0".equals(tag)) {
          return new StoreOptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_library_feature_option_item is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/item_store_library_store_option_image_0".equals(tag)) {
          return new StoreOptionGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_library_store_option_image is invalid. Received: " + tag);
      }
      // (200 − 1) / 50 = 3, so 200 is the last number of block 3. Its input-row neighbour, 201, is
      // built by createMiscBinding.
      case  200: {
        if ("layout/item_store_library_store_option_image_item_0".equals(tag)) {
          return new StoreOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_library_store_option_image_item is invalid. Received: " + tag);
      }
    }
    // Only a number without a case label gets here. Through getDataBinder, block 3 is exactly
    // 151–200 and each of those numbers has a case.
    return null;
  }

  /**
   * Builds the binding for local numbers 201 to 238, which getDataBinder sends here when (n − 1) /
   * 50 is 4. The block can take numbers up to 250, but the table stops at 238. This switch covers
   * the remaining item rows, the layout_ views, the ppw_ popup layouts and the two view_ layouts.
   * An exact tag match constructs the binding, and any other tag throws IllegalArgumentException
   * with the layout name and the received tag.
   */
  private final ViewDataBinding createMiscBinding(DataBindingComponent component,@NonNull View view,int localizedLayoutId,Object tag){
    switch(localizedLayoutId) {
      // First label of block 4: (201 − 1) / 50 = 4. The store option input row continues the run
      // of store library option layouts from createItemBinding.
      case  201: {
        if ("layout/item_store_library_store_option_input_0".equals(tag)) {
          return new StoreOptionGroupItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_library_store_option_input is invalid. Received: " + tag);
      }
      // Number 202 requires the input item tag. The shorter input tag belongs to 201, and equals
      // does no prefix matching, so the two never mix.
      case  202: {
        if ("layout/item_store_library_store_option_input_item_0".equals(tag)) {
          return new OptionInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_library_store_option_input_item is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/item_store_library_store_option_opt_0".equals(tag)) {
          return new StoreOptionGroupBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_library_store_option_opt is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/item_store_library_store_option_opt_item_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_library_store_option_opt_item is invalid. Received: " + tag);
      }
      // Number 205 is reached from R.layout.item_store_map_wait_done. Only its exact tag returns a
      // binding.
      case  205: {
        if ("layout/item_store_map_wait_done_0".equals(tag)) {
          return new StoreVisitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_map_wait_done is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/item_store_pool_history_content_0".equals(tag)) {
          return new TimelineItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_pool_history_content is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/item_store_pool_history_title_0".equals(tag)) {
          return new DotTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_pool_history_title is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/item_store_router_selector_0".equals(tag)) {
          return new RouteTitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_router_selector is invalid. Received: " + tag);
      }
      // (209 − 1) / 50 = 4. The survey match full row is built in this last block.
      case  209: {
        if ("layout/item_store_survey_match_full_0".equals(tag)) {
          return new StoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_survey_match_full is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/item_store_tag_0".equals(tag)) {
          return new TagItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_tag is invalid. Received: " + tag);
      }
      // Numbers 211 to 216 are the item_store_wait_done rows: the row itself, then category
      // content, tag and title, then map and title. Each has its own tag.
      case  211: {
        if ("layout/item_store_wait_done_0".equals(tag)) {
          return new StoreVisitItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_wait_done is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/item_store_wait_done_category_content_0".equals(tag)) {
          return new TitleContentRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_wait_done_category_content is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/item_store_wait_done_category_tag_0".equals(tag)) {
          return new TagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_wait_done_category_tag is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/item_store_wait_done_category_title_0".equals(tag)) {
          return new LabelTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_wait_done_category_title is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/item_store_wait_done_map_0".equals(tag)) {
          return new MapCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_wait_done_map is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/item_store_wait_done_title_0".equals(tag)) {
          return new CardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_wait_done_title is invalid. Received: " + tag);
      }
      // Number 217 builds a new binding per matching call. A view tagged for any other layout
      // throws here.
      case  217: {
        if ("layout/item_storeboard_storelist_0".equals(tag)) {
          return new StoreItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_storeboard_storelist is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/item_storeproblem_feedbackhistory_0".equals(tag)) {
          return new FeedbackDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_storeproblem_feedbackhistory is invalid. Received: " + tag);
      }
      // Numbers 219 to 223 are the item_system_recommend rows. Their tags share a long prefix and
      // differ at the end, so they must be copied exactly.
      case  219: {
        if ("layout/item_system_recommend_activity_title_0".equals(tag)) {
          return new CountdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_recommend_activity_title is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/item_system_recommend_foot_0".equals(tag)) {
          return new ClickableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_recommend_foot is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/item_system_recommend_recyclerview_0".equals(tag)) {
          return new PromotionGoodsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_recommend_recyclerview is invalid. Received: " + tag);
      }
      // Example: for number 222 with a view tagged "layout/item_system_recommend_scroll_more_0",
      // the string belongs to 223, equals fails, and the message names
      // item_system_recommend_scroll_goods.
      case  222: {
        if ("layout/item_system_recommend_scroll_goods_0".equals(tag)) {
          return new RecommendGoodsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_recommend_scroll_goods is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/item_system_recommend_scroll_more_0".equals(tag)) {
          return new EmptyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_recommend_scroll_more is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/item_workbench_0".equals(tag)) {
          return new IconTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_workbench is invalid. Received: " + tag);
      }
      // Numbers 225 to 227 are the three layout_ views. Like everything else, they are grouped
      // only by number.
      case  225: {
        if ("layout/layout_brand_series_filter_0".equals(tag)) {
          return new FilterItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_brand_series_filter is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/layout_scan_goods_title_0".equals(tag)) {
          return new EmptyLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_scan_goods_title is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/layout_store_visit_dialog_0".equals(tag)) {
          return new InputDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_store_visit_dialog is invalid. Received: " + tag);
      }
      // Number 228 constructs a class imported from app.main.databinding.bindings. Numbers 229 and
      // 230, the neighbouring add-to-cart popups, use app.databinding2 classes.
      case  228: {
        if ("layout/ppw_add_category_goods_to_cart_0".equals(tag)) {
          return new AddCategoryGoodsToCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ppw_add_category_goods_to_cart is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/ppw_add_goods_to_cart_0".equals(tag)) {
          return new GoodsItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ppw_add_goods_to_cart is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/ppw_add_pick_up_category_goods_to_cart_0".equals(tag)) {
          return new RecommendGoodsItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for ppw_add_pick_up_category_goods_to_cart is invalid. Received: " + tag);
      }
      // Numbers 228 to 236 are the ppw_ popup layouts, each matched by its own exact tag string.
      case  231: {
        if ("layout/ppw_date_time_filter_0".equals(tag)) {
          return new FilterDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ppw_date_time_filter is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/ppw_goods_filter_0".equals(tag)) {
          return new FilterPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ppw_goods_filter is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/ppw_help_0".equals(tag)) {
          return new HelpQrBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ppw_help is invalid. Received: " + tag);
      }
      // (234 − 1) / 50 = 4, so the address selection popup is handled here.
      case  234: {
        if ("layout/ppw_select_address_0".equals(tag)) {
          return new SelectorDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ppw_select_address is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/ppw_store_collection_filter_0".equals(tag)) {
          return new SequenceControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ppw_store_collection_filter is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/ppw_take_photo_0".equals(tag)) {
          return new PhotoPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ppw_take_photo is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/view_achievement_item_info_0".equals(tag)) {
          return new TextTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_achievement_item_info is invalid. Received: " + tag);
      }
      // 238 is the highest label and matches the last table entry. A new layout numbered 239 to
      // 250 would need its case in this switch.
      case  238: {
        if ("layout/view_head_promotion_0".equals(tag)) {
          return new PromotionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_head_promotion is invalid. Received: " + tag);
      }
    }
    // Reached only for a number without a label. Through getDataBinder that would be 239 to 250,
    // none of which the table currently assigns.
    return null;
  }

  /**
   * 生成binding
   * @param component
   * @param view
   * @param layoutId
   * @return 返回Binding
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the local number. For a layoutId that was never put,
    // SparseIntArray.get returns its default 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only ids found in the table go any further. For 0 the method falls to the final return null
    // without reading the view's tag, so an untagged view of an unlisted layout does not throw.
    if(localizedLayoutId > 0) {
      // The root view's tag holds the "layout/<name>_0" string the factory compares against. It is
      // read once and passed along.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged view is rejected with a plain RuntimeException before
        // any factory runs. The factories' IllegalArgumentException therefore only covers a tag
        // that is present but does not match.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits 1–238 into blocks of 50. Worked through: 1 → 0/50 = 0, 50 → 49/50
      // = 0, 51 → 50/50 = 1, 150 → 149/50 = 2, 151 → 150/50 = 3, 238 → 237/50 = 4. Subtracting 1
      // first keeps each multiple of 50 in the block that ends with it. Without it, 50 would give
      // 1, reach createScreenBinding, find no case 50 there, and return null.
      switch((localizedLayoutId - 1) / 50) {
          //根据localizedLayoutId的不同,再调用不同的生成方法
           //数值为0,对应的是activity类型
        case 0: {
          // Block 0 holds numbers 1–50. The factory's result, or its exception, goes back to the
          // caller unchanged.
          return createActivityBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Block 1 holds numbers 51–100, including the two calendar dialogs.
          return createScreenBinding(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Block 2 holds numbers 101–150: one dialog, fragments, headers and the first item rows.
          return createFragmentBinding(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // Block 3 holds numbers 151–200, all item row layouts.
          return createItemBinding(component, view, localizedLayoutId, tag);
        }
        case 4: {
          // Block 4 holds numbers 201–238, the last and only partly filled block.
          return createMiscBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layoutId that is not in the table. It would also be reached for a block number
    // outside 0–4, which the current table values (at most 238, block 4) cannot produce.
    return null;
  }

  /**
   * Overload for a binding spread over several root views. It returns null for a null or empty
   * array and null for any layoutId. Its only other outcome is the RuntimeException thrown when
   * the layoutId is in the table and the first view has no tag. Only views[0] is read; the other
   * elements are not touched.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing null and length 0 first keeps views[0] below from throwing NullPointerException or
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload. 0 again means the layout is not one of the
    // 238 entries, and the tag check is skipped.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. The value itself is not compared with any
      // expected string here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * getDataBinder works from the integer layoutId and never calls this method. The tag strings in
   * the factories are only compared, never turned back into layout ids.
   */
  @Override
  public int getLayoutId(String tag) {
    // This mapper keeps no tag-to-layout table, so 0 is returned and the lookup is left to the
    // other mappers.
    return 0;
  }

  /**
   * Nothing in this class calls this method, and the localId argument is ignored.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This mapper keeps no table of binding id names, so null is returned.
    return null;
  }

  /**
   * Names this mapper's dependencies for the data binding framework: a single mapper from the
   * library's base adapters module. A new list and a new mapper instance are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
