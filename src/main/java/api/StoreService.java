/*
 * Retrofit declarations for the salesman's store work: option groups, store records and survey
 * visits, routes and their visit history, goods collection, linking survey stores to formal
 * stores, and area conversion. Each call returns an RxJava Observable, so nothing is sent until a
 * subscriber attaches. Paging is mixed: route history and visit info use page and pageSize, while
 * the store lists use offset and limit. listRouteStores and listRouteStoresDetailed share one
 * endpoint and differ only in the query values they send. Boxed Integer and Long arguments may be
 * null to drop that value.
 */
package api;

import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.store.PostAreaConvert;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.PostStoreRoute;
import com.telveto.salesman.model.bean.store.PostSurveySign;
import com.telveto.salesman.model.bean.store.StoreCollectionListBean;
import com.telveto.salesman.model.bean.store.StoreCollectionRouteDataBean;
import com.telveto.salesman.model.bean.store.StoreCollectionRouteHistoryDataBean;
import com.telveto.salesman.model.bean.store.StoreLibraryDataBean;
import com.telveto.salesman.model.bean.store.StoreZSKXAreaDataBean;
import com.telveto.salesman.model.bean.store.SurveyStoreDataBean;
import com.telveto.salesman.model.bean.store.collection.PostStoreGoodsCollectionTask;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskDataBean;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoodsResultDataBean;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroupDataBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
* @explain 店铺相关（用户维护的“门店”）
*/
public interface StoreService {

    /**
     * This shares StoreOptionGroupDataBean with getOutStoreOptions and getInStoreOptions. Those
     * two hit sibling feature/options paths and add a returnImmutableStatus flag, which this one
     * lacks.
     */
    @GET("api/salesman/feature/options/survey")
    Observable<WrappedBean<StoreOptionGroupDataBean>> getSurveyOptions();

    /**
     * storeId goes in the query string here, while getStore takes its id in the path. Both return
     * StoreLibraryDataBean.
     */
    @GET("api/salesman/store/survey")
    Observable<WrappedBean<StoreLibraryDataBean>> getStoreSurvey(@Query("storeId") long storeId);

    /**
    * 功能描述:查询路线访销情况
    *
    * @param routeId 路线id
    * @param page 页码
    * @param pageSize 每页大小
    */
    @GET("api/salesman/store/routes/visitInfo/{routeId}")
    Observable<WrappedBean<StoreCollectionRouteHistoryDataBean>> getRouteVisitInfo(@Path("routeId") long routeId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * This posts a PostAreaConvert body under the area prefix rather than store, and answers with
     * a StoreZSKXAreaDataBean.
     */
    @POST("api/salesman/area/convert")
    Observable<WrappedBean<StoreZSKXAreaDataBean>> convertArea(@Body PostAreaConvert areaConvert);

    /**
    * 功能描述:保存门店
    *
    * @param postStoreLibrary 门店信息
    */
    @POST("api/salesman/store/v3/save")
    Observable<WrappedBean<StoreLibraryDataBean>> saveStore(@Body PostStoreLibrary postStoreLibrary);

    /**
    * 保存门店编辑路线
    *
    */
    @POST("api/salesman/store/routes/save")
    Observable<WrappedBean<DataBean>> saveStoreRoute(@Body PostStoreRoute jsonObj);

    /**
     * Only a generic DataBean comes back, unlike saveStore, which answers with a
     * StoreLibraryDataBean.
     */
    @POST("api/salesman/store/survey/visit")
    Observable<WrappedBean<DataBean>> signSurveyVisit(@Body PostSurveySign postSurveyStore);

    /**
     * This posts a PostStoreGoodsCollectionTask to mark the collection done.
     * getGoodsCollectionByBarcode and getGoodsCollectionRecord read under the same sign/gather
     * prefix.
     */
    @POST("api/salesman/store/sign/gather/done")
    Observable<WrappedBean<DataBean>> completeGoodsCollection(@Body PostStoreGoodsCollectionTask taskObj);

    /**
    * 查询拜访门店列表
    * @param storeSource 门店来源
    * @param keyword 搜索关键字
    * @param longitude 经度
    * @param latitude 纬度
    * @param offset 数据偏移量
    * @param limit 分页大小
    */
    @GET("api/salesman/store/list")
    Observable<WrappedBean<StoreCollectionListBean>> listStores(@Query("storeSource") Integer storeSource,
    @Query("keyword") String keyword,
    @Query("longitude") double longitude,
    @Query("latitude") double latitude,
    @Query("offset") int offset,
    @Query("limit") int limit);

    /**
    * 查询近期营业过的门店
    * @param surveyStoreId
    * @param offset
    * @param limit
    */
    @GET("api/salesman/store/record/recentFullStore")
    Observable<WrappedBean<SurveyStoreDataBean>> listRecentFullStores(
    @Query("surveyStoreId") Long surveyStoreId,
    @Query("offset") int offset,
    @Query("limit") int limit);

    /**
    * 建立拜访库门店和正式店铺之间的关联关系
    * @param surveyStoreId
    * @param storeId
    * @param interrelateAction
    */
    @GET("api/salesman/store/interrelate")
    Observable<WrappedBean<DataBean>> interrelateStore(
    @Query("surveyStoreId") Long surveyStoreId,
    @Query("storeId") Long storeId,
    @Query("interrelateAction") String interrelateAction);

    /**
     * The Java parameter bindingAccount is sent under the query name account and is dropped when
     * null.
     */
    @GET("api/salesman/store/check")
    Observable<WrappedBean<StoreLibraryDataBean>> checkStoreAccount(@Query("account") String bindingAccount);

    /**
     * A null storeTitle is left out of the query. longitude and latitude are primitives, so they
     * are always sent, and a caller must supply numbers even without a location.
     */
    @GET("api/salesman/store/record/recentSurveyStore")
    Observable<WrappedBean<SurveyStoreDataBean>> listRecentSurveyStores(
    @Query("storeTitle") String storeTitle,
    @Query("longitude") double longitude,
    @Query("latitude") double latitude,
    @Query("offset") int offset,
    @Query("limit") int limit);

    /**
    * 查询业务员路线
    * @param routeType 拜访类型
    * @param longitude 查询当前位置的经度
    * @param latitude 查询当前位置的纬度
    * @param surveyStatus 拜访库门店信息完整度
    * @param interrelateStatus 拜访库门店关联状态
    * @param limit 查询条数上限
    * @param offset 数据偏移量
    */
    @GET("api/salesman/store/routeStores")
    Observable<WrappedBean<StoreCollectionListBean>> listRouteStores(@Query("routeType") String routeType,
    @Query("longitude") double longitude,
    @Query("latitude") double latitude,
    @Query("surveyStatus") Integer surveyStatus,
    @Query("interrelateStatus") Integer interrelateStatus,
    @Query("limit") int limit,
    @Query("offset") int offset);

    /**
    * 功能描述:根据条形码获取采集商品信息
    *
    * @param barcode 条形码
    * @param storeId 门店id
    */
    @GET("api/salesman/store/sign/gather/barcode")
    Observable<WrappedBean<StoreGoodsCollectionTaskGoodsResultDataBean>> getGoodsCollectionByBarcode(@Query("barcode") String barcode, @Query("storeId") long storeId);

    /**
    * 查询业务员路线门店
    */
    @GET("api/salesman/store/routeStores")
    Observable<WrappedBean<StoreCollectionListBean>> listRouteStoresDetailed(@Query("routeType") String routeType,
    @Query("routeId") long routeId,
    @Query("orderBy") String orderBy,
    @Query("longitude") double longitude,
    @Query("latitude") double latitude,
    @Query("startDate") String startDate,
    @Query("endDate") String endDate,
    @Query("limit") int limit,
    @Query("offset") int offset,
    @Query("belongTo") Integer belongTo);

    /**
    * [查询路线历史]
    *
    * @param orderBy 排序类型
    * @param startDate 开始日期
    * @param endDate 结束日期
    * @param page 页数
    * @param pageSize 每页大小
    */
    @GET("api/salesman/store/routes/fullInfoList")
    Observable<WrappedBean<StoreCollectionRouteDataBean>> listRouteHistory(@Query("orderBy") String orderBy,
    @Query("startDate") String startDate,
    @Query("endDate") String endDate,
    @Query("page") int page,
    @Query("pageSize") int pageSize);

    /**
     * returnImmutableStatus is a primitive and is always sent. getInStoreOptions takes the same
     * flag on the instore path.
     */
    @GET("api/salesman/feature/options/outstore")
    Observable<WrappedBean<StoreOptionGroupDataBean>> getOutStoreOptions(@Query("returnImmutableStatus") boolean returnImmutableStatus);

    /**
    * [查询业务员路线]
    */
    @GET("api/salesman/store/routes/list")
    Observable<WrappedBean<StoreCollectionRouteDataBean>> listRoutes();

    /**
    * [获取门店采集信息]
    *
    * @param storeId 门店id
    */
    @GET("api/salesman/store/sign/gather/record")
    Observable<WrappedBean<StoreGoodsCollectionTaskDataBean>> getGoodsCollectionRecord(@Query("storeId") long storeId);

    /**
     * This is the instore counterpart of getOutStoreOptions and returns the same group bean.
     */
    @GET("api/salesman/feature/options/instore")
    Observable<WrappedBean<StoreOptionGroupDataBean>> getInStoreOptions(@Query("returnImmutableStatus") boolean returnImmutableStatus);

    /**
     * The Java parameter id fills the storeId path segment. As a primitive long it can never be
     * null.
     */
    @GET("api/salesman/store/{storeId}")
    Observable<WrappedBean<StoreLibraryDataBean>> getStore(@Path("storeId") long id);
}
