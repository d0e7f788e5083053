/*
 * Retrofit declarations for checking a store account. One looks a store up by account and the
 * other verifies a mobile captcha, and both answer with StoreRecordCheckAccountDataBean.
 */
package api;

import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.store.account.StoreRecordCheckAccountDataBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StoreAccountService {
    /**
     * The account travels as a path segment, so Retrofit URL-encodes it.
     */
    @GET("api/salesman/store/findByAccount/{account}")
    Observable<WrappedBean<StoreRecordCheckAccountDataBean>> findStoreByAccount(@Path("account") String account);

    @GET("api/salesman/store/record/verifyCaptcha")
    Observable<WrappedBean<StoreRecordCheckAccountDataBean>> verifyRecordCaptcha(@Query("mobile") String mobile, @Query("captcha") String captcha);
}
