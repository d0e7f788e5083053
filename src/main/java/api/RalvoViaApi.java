/*
 * Declares Retrofit calls around a pool identified by pcrlId: reading its rule, listing its
 * stores, drawing a store from it, returning a store to it and reading its circulation record.
 * Each returns an Observable of a WrappedBean and sends nothing until subscribed.
 */
package api;

import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.store.PostDrawRalvoVia;
import com.telveto.salesman.model.bean.store.PostRalvoVia;
import com.telveto.salesman.model.bean.store.RalvoViaListBean;
import com.telveto.salesman.model.bean.store.RalvoViaRuleDataBean;
import com.telveto.salesman.model.bean.store.pool.PostRalvoViaHistory;
import com.telveto.salesman.model.bean.store.pool.RalvoViaHistoryDataBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RalvoViaApi {

    @GET("api/salesman/ardp/pcrl/detail/{pcrlId}")
    Observable<WrappedBean<RalvoViaRuleDataBean>> getPoolRule(@Path("pcrlId") long pcrlId);

    /**
     * Combines the pool id in the path with a PostRalvoVia body that carries the rest of the list
     * query.
     */
    @POST("api/salesman/ardp/pcrl/storeList/{pcrlId}")
    Observable<WrappedBean<RalvoViaListBean>> getPoolStoreList(@Path("pcrlId") long pcrlId, @Body PostRalvoVia post);

    @POST("api/salesman/ardp/pcrl/store/draw")
    Observable<WrappedBean<DataBean>> drawPoolStore(@Body PostDrawRalvoVia post);

    @POST("api/salesman/ardp/pcrl/circulation/record")
    Observable<WrappedBean<RalvoViaHistoryDataBean>> getPoolHistory(@Body PostRalvoViaHistory post);

    /**
     * Both ids are boxed Longs, and Retrofit rejects a null path value, so callers must pass
     * non-null ids.
     */
    @GET("api/salesman/ardp/pcrl/store/return/{pcrlId}/{storeId}")
    Observable<WrappedBean<DataBean>> returnPoolStore(@Path("pcrlId") Long pcrlId,
                                             @Path("storeId") Long storeId);

}
