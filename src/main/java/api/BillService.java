package api;

import com.telveto.salesman.model.bean.bill.BillFailRecordDataBean;
import com.telveto.salesman.model.bean.bill.BillMainDetailDataBean;
import com.telveto.salesman.model.bean.bill.BillMainListDataBean;
import com.telveto.salesman.model.bean.bill.BillTraceDataBean;
import com.telveto.salesman.model.bean.bill.PostBillDataBean;
import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
* 单据相关接口
*/
public interface BillService {

    /**
    * 单据流转信息
    */
    @GET("api/salesman/bill/trace/{billId}")
    Observable<WrappedBean<BillTraceDataBean>> getBillTrace(@Path("billId") long billId);

    /**
    * 获取订单/进货单/退货单列表
    * @param storeId 参数类型：Long 参数说明：根据门店ID获取订单
    * @param billType 参数类型：String 参数说明：单据类型
    * @param startTime 参数类型：String 参数说明：开始时间
    * @param endTime 参数类型：String 参数说明：结束时间
    * @param offset 参数类型：Int 参数说明：数据的偏移量
    * @param limit 参数类型：Int 参数说明：返回数据的大小
    */
    @GET("api/salesman/bill/v2/list")
    Observable<WrappedBean<BillMainListDataBean>> listBills(
    @Query("storeId") long storeId,
    @Query("billType") String billType,
    @Query("startTime") String startTime,
    @Query("endTime") String endTime,
    @Query("offset") int offset,
    @Query("limit") int limit);

    /**
    * 按商品搜索单据
    * @param storeId 参数类型：Long 参数说明：根据门店ID获取订单
    * @param keyword 参数类型：String 参数说明：商品名称关键字
    * @param billType 参数类型：String 参数说明：单据类型
    * @param startTime 参数类型：String 参数说明：开始时间
    * @param endTime 参数类型：String 参数说明：结束时间
    * @param offset 参数类型：Int 参数说明：数据的偏移量
    * @param limit 参数类型：Int 参数说明：返回数据的大小
    */
    @GET("api/salesman/bill/listByGoods")
    Observable<WrappedBean<BillMainListDataBean>> listBillsByGoods(
    @Query("storeId") long storeId,
    @Query("keyword") String keyword,
    @Query("billType") String billType,
    @Query("startTime") String startTime,
    @Query("endTime") String endTime,
    @Query("offset") int offset,
    @Query("limit") int limit);

    /**
    * 创建订单/进货单
    * @param postBillDataBean 单据信息
    */
    @POST("api/salesman/bill/v2/new")
    Observable<WrappedBean<BillFailRecordDataBean>> createBill(@Body PostBillDataBean postBillDataBean);

    /**
    * 根据关键字获取订单列表
    * @param keyword 参数类型：String 参数说明：商品名称关键字
    * @param billType 参数类型：String 参数说明：单据类型
    * @param startTime 参数类型：String 参数说明：开始时间
    * @param endTime 参数类型：String 参数说明：结束时间
    * @param offset 参数类型：Int 参数说明：数据的偏移量
    * @param limit 参数类型：Int 参数说明：返回数据的大小
    */
    @GET("api/salesman/bill/v2/list")
    Observable<WrappedBean<BillMainListDataBean>> listBillsByKeyword(
    @Query("keyword") String keyword,
    @Query("billType") String billType,
    @Query("startTime") String startTime,
    @Query("endTime") String endTime,
    @Query("offset") int offset,
    @Query("limit") int limit);

    /**
    * 取消单据(补货订单)
    */
    @GET("api/salesman/bill/cancel/{billId}")
    Observable<WrappedBean<DataBean>> cancelBill(@Path("billId") long billId);

    /**
    * 取消售后单（提货单）
    */
    @GET("api/salesman/afterSales/cancel/{afsId}")
    Observable<WrappedBean<DataBean>> cancelAfterSales(@Path("afsId") long afsId);

    /**
    * 获取某单据的商品列表（订单和进货单详情）
    *
    * @param billId 单据ID
    */
    @GET("api/salesman/bill/{billId}")
    Observable<WrappedBean<BillMainDetailDataBean>> getBillDetail(@Path("billId") long billId);

    /**
    * 获取售后单的售后记录
    *
    * @param afsId 售后单ID
    */
    @GET("api/salesman/afterSales/trace/{afsId}")
    Observable<WrappedBean<BillTraceDataBean>> getAfterSalesTrace(@Path("afsId") long afsId);

    /**
    * 获取售后单的商品列表
    *
    * @param afsId 售后单ID
    */
    @GET("api/salesman/afterSales/{afsId}")
    Observable<WrappedBean<BillMainDetailDataBean>> getAfterSalesDetail(@Path("afsId") long afsId);

    /**
    * 获取提货单列表
    * @param storeId 参数类型：Long 参数说明：根据门店ID获取售后单
    * @param goodsId 参数类型：Long 参数说明：根据商品ID获取售后单
    * @param limit 参数类型：Int 参数说明：查询的记录条数
    * @param offset 参数类型：Int 参数说明：偏移量
    * @param startTime 参数类型：String 参数说明：开始时间
    * @param endTime 参数类型：String 参数说明：结束时间
    */
    @GET("api/salesman/afterSales/list")
    Observable<WrappedBean<BillMainListDataBean>> listAfterSales(
    @Query("storeId") Long storeId,
    @Query("goodsId") Long goodsId,
    @Query("limit") int limit,
    @Query("offset") int offset,
    @Query("startTime") String startTime,
    @Query("endTime") String endTime);

    /**
    * 根据商品ID获取订单列表
    * @param storeId 参数类型：Long 参数说明：根据门店ID获取订单
    * @param goodsId 参数类型：Long 参数说明：根据商品ID获取订单
    * @param billType 参数类型：String 参数说明：单据类型
    * @param startTime 参数类型：String 参数说明：开始时间
    * @param endTime 参数类型：String 参数说明：结束时间
    * @param offset 参数类型：Int 参数说明：数据的偏移量
    * @param limit 参数类型：Int 参数说明：返回数据的大小
    */
    @GET("api/salesman/bill/v2/list")
    Observable<WrappedBean<BillMainListDataBean>> listBillsByGoodsId(
    @Query("storeId") Long storeId,
    @Query("goodsId") Long goodsId,
    @Query("billType") String billType,
    @Query("startTime") String startTime,
    @Query("endTime") String endTime,
    @Query("offset") int offset,
    @Query("limit") int limit);

}
