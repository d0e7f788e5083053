/*
 * Retrofit declarations for reading goods to suggest to a store: brand filters, often-replenished
 * goods, system recommendations, brand series, activity goods, a goods list and the agent's hot
 * sellers. getActivityGoods sends its criteria as a POST body, and the others use query values.
 * Two paged calls name their Java parameters page and size but send them as offset and limit.
 */
package api;

import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.goods.GoodsBrandDataBean;
import com.telveto.salesman.model.bean.goods.GoodsListDataBean;
import com.telveto.salesman.model.bean.recommend.BrandSeriesDataBean;
import com.telveto.salesman.model.bean.recommend.PostPromotionListBean;
import com.telveto.salesman.model.bean.recommend.PromotionListDataBean;
import com.telveto.salesman.model.bean.recommend.RecommendGoodsDataBean;
import com.telveto.salesman.model.bean.recommend.NorroRelGoodsDataBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
* @explain 商品信息、推荐商品
*/
public interface GoodsRecommendService {

    /**
     * This takes no arguments, so the brand filter list is not tied to any store. In
     * getOftenEnoughGoods and getAgentHotSales below, page is sent unchanged as offset. For
     * example, page 2 with size 10 sends offset=2&limit=10, with no multiplication by size.
     */
    @GET("api/salesman/goods/filter/brandList")
    Observable<WrappedBean<GoodsBrandDataBean>> getBrandFilter();

    /**
    * 获得常补商品
    * @param page 对应相应参数的偏移量
    * @param size 查询的数据数量
    * @param storeId 门店id
    */
    @GET("api/salesman/goods/oftenEnough")
    Observable<WrappedBean<RecommendGoodsDataBean> > getOftenEnoughGoods(@Query("offset") int page, @Query("limit") int size, @Query("storeId") long storeId);

    /**
    * [获取系统推荐商品]
    *
    * @param storeId 门店id
    */
    @GET("api/salesman/goods/recommend")
    Observable<WrappedBean<NorroRelGoodsDataBean> > getNorroRelGoods(@Query("storeId") long storeId);

    /**
    * 获取品牌系列
    * @param storeId 门店id
    */
    @GET("api/salesman/goods/brand")
    Observable<WrappedBean<BrandSeriesDataBean> > getBrandSeries(@Query("actId") long actId, @Query("storeId") long storeId);

    /**
    * [获取活动商品]
    * @param postPromotionListBean 请求参数
    */
    @POST("api/salesman/goods/activityGoodsList")
    Observable<WrappedBean<PromotionListDataBean>> getActivityGoods(@Body PostPromotionListBean postPromotionListBean);

    /**
    * 获取商品列表
    * @param storeId 参数类型：Long 参数说明：门店ID
    * @param brand 参数类型：String 参数说明：品牌名称
    * @param keyword 参数类型：String 参数说明：商品名称关键字
    * @param limit 参数类型：int 参数说明：返回数据的大小
    * @param offset 参数类型：int 参数说明：数据的偏移量
    */
    @GET("api/salesman/goods/goodsList")
    Observable<WrappedBean<GoodsListDataBean> > listGoods(
    @Query("storeId") Long storeId,
    @Query("brand") String brand,
    @Query("keyword") String keyword,
    @Query("limit") int limit,
    @Query("offset") int offset);


    /**
     * [获取经销商热销商品]
     */
    @GET("api/salesman/goods/agentHotSales")
    Observable<WrappedBean<RecommendGoodsDataBean>> getAgentHotSales(@Query("offset") int page, @Query("limit") int size, @Query("storeId") long storeId);

}
