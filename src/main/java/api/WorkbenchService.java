package api;

import com.telveto.salesman.model.bean.account.SalesmanKPIDataBean;
import com.telveto.salesman.model.bean.account.WorkbenchEntranceDataBean;
import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
* 工作台
*/
public interface WorkbenchService {

    /**
    * 获取导航入口各菜单状态
    */
    @GET("api/salesman/employee/entrance")
    Observable<WrappedBean<WorkbenchEntranceDataBean>> getWorkbenchEntrance();

    /**
    * 根据时间段获取该业务员对应的KPI指标：包括活跃门店数、下单门店数、下单金额
    * @param startTime 开始时间，格式 yyyy-MM-dd
    * @param endTime 结束时间， 格式 yyyy-MM-dd
    */
    @GET("api/salesman/store/kpi")
    Observable<WrappedBean<SalesmanKPIDataBean>> getStoreKpi(@Query("startTime") String startTime,
    @Query("endTime") String endTime);

    /**
    * 【绑定/更改 账号】获取验证码
    * 参数：{@linkplain Map} 参数
    *    mobile：手机号
    *    sendType：操作类型
    */
    @POST("api/salesman/account/sendcaptcha")
    Observable<WrappedBean<DataBean>> sendCaptcha(@Body Map<String, String> params);

    /**
    * 【绑定/更改 账号】验证验证码
    * 参数：{@linkplain Map} 参数
    *     mobile：手机号
    *     captcha：验证码
    *     sendType：操作类型
    */
    @POST("api/salesman/account/verifyphone")
    Observable<WrappedBean<DataBean>> verifyPhone(@Body Map<String, String> params);

    /**
    * 【绑定/更改 账号】绑定邮箱
    * 参数：{@linkplain Map} 参数
    *   loginName:邮箱名称
    *   oldMail：旧邮箱
    *   mobile：手机号
    */
    @POST("api/salesman/account/bindmail")
    Observable<WrappedBean<DataBean>> bindMail(@Body Map<String, String> params);

    /**
    * 修改密码
    */
    @POST("api/salesman/account/chgpwd")
    Observable<WrappedBean<DataBean>> changePassword(@Body Map<String, String> params);

    /**
    * 验证邮箱验证码
    */
    @POST("api/salesman/account/vermail")
    Observable<WrappedBean<DataBean>> verifyMail(@Body Map<String, String> params);
}
