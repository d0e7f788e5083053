package api;

import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @explain 店铺坐标
 */
public interface StoreCoordinateService {

    /**
     * 更新店铺坐标
     * 参数 {@linkplain Map} 为请求参数
     */
    @POST("api/salesman/store/coordinate")
    Observable<WrappedBean<DataBean>> updateCoordinate(@Body Map params);
}
