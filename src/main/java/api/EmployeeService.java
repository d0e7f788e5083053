package api;

import com.telveto.salesman.model.bean.achievement.AchievementRankSalesDateBean;
import com.telveto.salesman.model.bean.achievement.EmployeeAchievementDataBean;
import com.telveto.salesman.model.bean.achievement.EmployeeListDataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
* 员工成绩
*/
public interface EmployeeService {

    /**
    * 获取员工数据
    * @param offset 数据偏移量
    * @param limit 返回数据大小
    */
    @GET("api/salesman/employee/list")
    Observable<WrappedBean<EmployeeListDataBean>> getEmployeeList(@Query("offset") int offset,
    @Query("limit") int limit);

    /**
    * 获取员工的单个KPI指标中的新开店排行
    * @param employeeId 员工ID
    * @param startTime 开始时间（格式yyyy-MM-dd)
    * @param endTime 结束时间（格式yyyy-MM-dd)
    */
    @GET("api/salesman/employee/orderStoreRank")
    Observable<WrappedBean<AchievementRankSalesDateBean>> getOrderStoreRank(@Query("employeeId") Long employeeId,
    @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
    * 获取员工的单个KPI指标中的业务员下单排行
    * @param employeeId 员工ID
    * @param startTime 开始时间（格式yyyy-MM-dd)
    * @param endTime 结束时间（格式yyyy-MM-dd)
    */
    @GET("api/salesman/employee/billRank")
    Observable<WrappedBean<AchievementRankSalesDateBean>> getBillRank(@Query("employeeId") Long employeeId,
    @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
    * 根据时间段获取该业务员对应的KPI指标：包括新开门店数、下单门店数、下单金额
    * @param employeeId 员工ID
    * @param startTime 开始时间（格式yyyy-MM-dd)
    * @param endTime 结束时间（格式yyyy-MM-dd)
    */
    @GET("api/salesman/employee/kpi")
    Observable<WrappedBean<EmployeeAchievementDataBean>> getEmployeeKpi(@Query("employeeId") Long employeeId,
    @Query("startTime") String startTime, @Query("endTime") String endTime);
}
