/*
 * Declares Retrofit calls used while registering a store: loading area choices level by level,
 * sending and checking a phone captcha, saving the store's information and reading its approval
 * application. Every call returns an Observable of a WrappedBean and runs on subscription.
 */
package api;

import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.store.AreaDataBean;
import com.telveto.salesman.model.bean.store.PostGenerateCaptcha;
import com.telveto.salesman.model.bean.store.PostStoreAccount;
import com.telveto.salesman.model.bean.store.PostStoreApproveApply;
import com.telveto.salesman.model.bean.store.StoreApproveApplyDataBean;
import com.telveto.salesman.model.bean.store.StoreMakeAccountDataBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StoreRegisterApi {

    /**
     * Both level and parentId are path segments, so each request fetches the areas under one
     * parent at one level.
     */
    @GET("api/salesman/store/area/{level}/{parentId}")
    Observable<WrappedBean<AreaDataBean>> getAreaList(@Path("level") int level, @Path("parentId") long parentId);

    @POST("api/salesman/store/completeInfo/sendCaptcha")
    Observable<WrappedBean<DataBean>> sendCaptcha(@Body PostGenerateCaptcha post);

    /**
     * Returns a StoreMakeAccountDataBean rather than the plain DataBean that the other posts here
     * return.
     */
    @POST("api/salesman/store/completeInfo/verifyphone")
    Observable<WrappedBean<StoreMakeAccountDataBean>> verifyPhone(@Body PostStoreAccount post);

    @POST("api/salesman/store/saveInfo")
    Observable<WrappedBean<DataBean>> saveStoreInfo(@Body PostStoreApproveApply post);

    @GET("api/salesman/store/approveApply")
    Observable<WrappedBean<StoreApproveApplyDataBean>> getApproveApply(@Query("storeId") long storeId);

}
