/*
 * Retrofit declarations for store-bound goods work: listing a store's categories, searching goods,
 * matching a scanned barcode, pushing recommended goods and creating pickup bills. Four methods
 * share the goods/v2/list endpoint and differ only in which query values they send, so picking a
 * method picks the filter set. The push flow sends the same PostPushRecommendBean both to
 * push/{storeId} and to push/confirm/{storeId}, and the two answer with different result beans.
 */
package api;

import com.telveto.salesman.model.bean.category.CategoryDataBean;
import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.recommend.CheckPushResultBean;
import com.telveto.salesman.model.bean.recommend.PostPickupBillBean;
import com.telveto.salesman.model.bean.recommend.PostPushRecommendBean;
import com.telveto.salesman.model.bean.recommend.PushResultDataBean;
import com.telveto.salesman.model.bean.recommend.RecommendGoodsDataBean;
import com.telveto.salesman.model.bean.recommend.ScanMatchGoodsBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Primitive long store ids are always written into the path or query. Boxed Long ids may be null,
 * and Retrofit then leaves that query value out.
 */
public interface GoodsManageService {
    /**
    * 获取门店的所有品类
    * @param storeId 门店id
    * @param containBundle 参数类型：boolean 参数说明：是否包含套装，true：是，false：否
    */
    @GET("api/salesman/goods/allCategory/{storeId}")
    Observable<WrappedBean<CategoryDataBean> > getAllCategory(@Path("storeId") long storeId, @Query("containBundle") boolean containBundle);

    /**
    * 获取门店的所有品类
    * @param storeId 门店id
    * @param needRecommendBrand 参数类型：boolean 参数说明：是否需要品类品牌，true：是，false：否
    * @param containBundle 参数类型：boolean 参数说明：是否包含套装，true：是，false：否
    */
    @GET("api/salesman/goods/allCategory/{storeId}")
    Observable<WrappedBean<CategoryDataBean> > getAllCategoryWithBrand(
    @Path("storeId") long storeId,
    @Query("needRecommendBrand") boolean needRecommendBrand,
    @Query("containBundle") boolean containBundle);

    /**
    * [推送商品]
    *
    * @param storeId 门店id
    * @param postPushRecommendBean 请求参数
    */
    @POST("api/salesman/goods/push/{storeId}")
    Observable<WrappedBean<PushResultDataBean> > pushRecommend(@Path("storeId") long storeId, @Body PostPushRecommendBean postPushRecommendBean);

    /**
    * 创建提货单
    * @param createBillBean 单据明细bean
    */
    @POST("api/salesman/afterSales/new")
    Observable<WrappedBean<DataBean>> createPickupBill(@Body PostPickupBillBean createBillBean);

    /**
     * This is the plain search on the shared list endpoint, with store, keyword and paging only. A
     * null storeId or keyword is dropped from the URL. limit comes before offset here, the reverse
     * of the BillService lists, so callers passing values by position must follow this order.
     */
    @GET("api/salesman/goods/v2/list")
    Observable<WrappedBean<RecommendGoodsDataBean> > listGoodsV2(
    @Query("storeId") Long storeId,
    @Query("keyword") String keyword,
    @Query("limit") int limit,
    @Query("offset") int offset);

    /**
     * This adds categoryId, brand and series to the shared list endpoint. Any of them passed as
     * null is omitted, so a non-null categoryId with null brand and series filters by category
     * alone.
     */
    @GET("api/salesman/goods/v2/list")
    Observable<WrappedBean<RecommendGoodsDataBean>> listGoodsV2ByCategorySeries(
            @Query("storeId") Long storeId,
            @Query("keyword") String keyword,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("categoryId") Long categoryId,
            @Query("brand") String brand,
            @Query("series") String series);

    /**
     * This sends category and brand plus two flags. Unlike the boxed filters, filterForStore and
     * filterFreeReturn are primitives and always go out as true or false.
     */
    @GET("api/salesman/goods/v2/list")
    Observable<WrappedBean<RecommendGoodsDataBean>> listGoodsV2Filtered(
            @Query("storeId") Long storeId,
            @Query("keyword") String keyword,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("categoryId") Long categoryId,
            @Query("brand") String brand,
            @Query("filterForStore") boolean filterForStore,
            @Query("filterFreeReturn") boolean filterFreeReturn);

    /**
     * This variant sends the two flags without category or brand. Both booleans are still always
     * present in the request.
     */
    @GET("api/salesman/goods/v2/list")
    Observable<WrappedBean<RecommendGoodsDataBean>> listGoodsV2StoreFiltered(
            @Query("storeId") Long storeId,
            @Query("keyword") String keyword,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("filterForStore") boolean filterForStore,
            @Query("filterFreeReturn") boolean filterFreeReturn);

    /**
     *  根据条形码 查询商品信息
     * @param barcode 条形码
     * @param storeId 门店id
     * @param realStockQuota
     */
    @GET("api/salesman/goods/match")
    Observable<WrappedBean<ScanMatchGoodsBean>> matchScannedGoods(@Query("barcode") String barcode, @Query("storeId") long storeId, @Query("realStockQuota") boolean realStockQuota);


    /**
     * This posts the same body type as pushRecommend to the confirm path under it. It answers with
     * a CheckPushResultBean instead of a PushResultDataBean.
     */
    @POST("api/salesman/goods/push/confirm/{storeId}")
    Observable<WrappedBean<CheckPushResultBean> > confirmPushRecommend(@Path("storeId") long storeId, @Body PostPushRecommendBean postPushRecommendBean);


}
