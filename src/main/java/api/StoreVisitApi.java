/*
 * Declares Retrofit calls for store visits: today's plan near a location, a searchable paged visit
 * list, one store's details, signing a visit action and a store's feedback history. Each returns
 * an Observable of a WrappedBean and issues its request on subscription.
 */
package api;

import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.store.NewStoreDataBean;
import com.telveto.salesman.model.bean.store.PostStoreVisit;
import com.telveto.salesman.model.bean.store.StoreProblemFeedbackHistoryDataBean;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.model.bean.store.StoreVisitListDataBean;
import com.telveto.salesman.model.bean.store.waitdone.StoreWaitDoneDataBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StoreVisitApi {

    /**
     * Latitude comes before longitude here, but getVisitList takes them in the opposite order, so
     * arguments must be matched to each signature.
     */
    @GET("api/salesman/store/visit/todayPlan")
    Observable<WrappedBean<StoreWaitDoneDataBean>> getTodayVisitPlan(@Query("latitude") double latitude,
                                                            @Query("longitude") double longitude);

    /**
     * storeSource is a boxed Integer and keyword a String, and Retrofit leaves a null query value
     * out of the URL. Paging here uses offset and limit, unlike the page and pageSize of
     * getFeedbackList.
     */
    @GET("api/salesman/store/visit/list")
    Observable<WrappedBean<StoreVisitListDataBean>> getVisitList(@Query("storeSource") Integer storeSource,
                                                        @Query("keyword") String keyword,
                                                        @Query("longitude") double longitude,
                                                        @Query("latitude") double latitude,
                                                        @Query("offset") int offset,
                                                        @Query("limit") int limit);

    @GET("api/salesman/store/{storeId}")
    Observable<WrappedBean<NewStoreDataBean>> getStore(@Path("storeId") long storeId);

    /**
     * The action string becomes one path segment under sign/, which selects the endpoint that
     * receives the visit body.
     */
    @POST("api/salesman/store/sign/{action}")
    Observable<WrappedBean<StoreVisitInfoDataBean>> signStoreVisit(@Path("action") String action, @Body PostStoreVisit post);

    @GET("api/salesman/store/feedback/list")
    Observable<WrappedBean<StoreProblemFeedbackHistoryDataBean>> getFeedbackList(@Query("page") int page,
                                                                        @Query("pageSize") int pageSize,
                                                                        @Query("storeId") long storeId);
}
