/*
 * Retrofit declarations for a board of stores grouped by time since their last bill, giving an
 * overview and a paged store list.
 */
package api;

import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.store.StoreBoardDataBean;
import com.telveto.salesman.model.bean.store.StoreBoardStoreListBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StoreBoardService {
    @GET("api/salesman/board/store/lastBillTime/overview")
    Observable<WrappedBean<StoreBoardDataBean>> getLastBillTimeOverview();

    /**
     * minDays and maxDays are boxed, so a null leaves that bound out of the query. The coordinates
     * and paging values are primitives and are always sent, with limit before offset.
     */
    @GET("api/salesman/board/store/lastBillTime/list")
    Observable<WrappedBean<StoreBoardStoreListBean>> listLastBillTimeStores(
    @Query("minDays") Long minDays,
    @Query("maxDays") Long maxDays,
    @Query("longitude") double longitude,
    @Query("latitude") double latitude,
    @Query("limit") int limit,
    @Query("offset") int offset);
}
