package api;

import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.goods.GoodsListDataBean;
import com.telveto.salesman.model.bean.store.StoreListDataBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @explain 搜索店铺、搜索商品
 */
public interface SalesmanSearchService {

    /**
     * 根据名称获取搜索附近店铺列表
     * @param keyword 查询关键词
     * @param latitude 纬度
     * @param longitude 经度
     */
    @GET("api/salesman/store/salesmanStoreList")
    Observable<WrappedBean<StoreListDataBean>> searchStores(@Query("keyword") String keyword, @Query("latitude") double latitude, @Query("longitude") double longitude, @Query("pcrlId") Long pcrlId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * [获取代理商商品列表]
     * @param keyword 关键字
     * @param offset 偏移
     * @param limit 分页数量
     */
    @GET("api/salesman/goods/agentGoodsList")
    Observable<WrappedBean<GoodsListDataBean>> listAgentGoods(@Query("keyword") String keyword, @Query("offset") int offset, @Query("limit") int limit);
}
