/*
 * Retrofit declarations for salesman login and for loading the user's parameter configuration.
 * Each call answers with a WrappedBean around its payload, and Retrofit builds the implementation
 * from these annotations.
 */
package api;

import com.telveto.salesman.model.bean.account.PostLoginInfo;
import com.telveto.salesman.model.bean.account.UserBean;
import com.telveto.salesman.model.bean.account.UserConfigDataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * @explain 登录认证、各种配置信息
 */
public interface AuthService {

    /**
     * 登录
     */
    @POST("api/salesman/auth/token")
    Observable<WrappedBean<UserBean>> login(@Body PostLoginInfo postLoginInfo);

    /**
     * This hits the same token endpoint as login but returns a Retrofit Call, so the caller runs
     * it with execute or enqueue instead of subscribing to an Observable.
     */
    @POST("api/salesman/auth/token")
    Call<WrappedBean<UserBean>> loginCall(@Body PostLoginInfo postLoginInfo);

    /**
     * 获取用户各项配置信息
     */
    @GET("api/salesman/agent/paramConfig")
    Observable<WrappedBean<UserConfigDataBean>> getParamConfig();
}
