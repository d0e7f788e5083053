package api;

import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
* @explain 验证码接口
*/
public interface CaptchaService {

    /**
    * 获取验证码
    * @param mobile 手机号
    */
    @GET("api/salesman/other/sendCaptcha")
    Observable<WrappedBean<DataBean>> sendCaptcha(@Query("mobile") String mobile);
}
