/*
 * Declares Retrofit calls for a store's coupons and visit feedback. Each returns an RxJava
 * Observable of a WrappedBean, and the request runs only when that Observable is subscribed.
 */
package api;

import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.coupon.CouponStatusBean;
import com.telveto.salesman.model.bean.coupon.PostCouponListBean;
import com.telveto.salesman.model.bean.store.PostStoreVisit;
import com.telveto.salesman.model.bean.store.StoreServiceFinishStatusBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CouponApi {

    /**
     * The store id goes in the query string here, while pushCoupons puts it in the URL path.
     */
    @GET("api/salesman/couponPlan/coupon/list")
    Observable<WrappedBean<CouponStatusBean>> getCouponList(@Query("storeId") long storeId);

    @POST("api/salesman/couponPlan/coupon/push/{storeId}")
    Observable<WrappedBean<DataBean>> pushCoupons(@Path("storeId") long storeId, @Body PostCouponListBean post);

    /**
     * Takes the same PostStoreVisit body type that StoreVisitApi.signStoreVisit posts.
     */
    @POST("api/salesman/store/feedback/commit")
    Observable<WrappedBean<DataBean>> commitFeedback(@Body PostStoreVisit post);

    @GET("api/salesman/store/tags/finish/status/{storeId}")
    Observable<WrappedBean<StoreServiceFinishStatusBean>> getFinishStatus(@Path("storeId") long storeId);
}
