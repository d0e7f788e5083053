package api;

import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.image.UploadImageResultDataBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * @explain 图片上传
 */
public interface ImageUploadService {

    /**
     * 上传图片
     * 参数 {@linkplain RequestBody} 为请求参数
     * file 图片文件数据
     * type 图片文件类型的数字标识
     */
    @Multipart
    @POST("api/salesman/photo/ossImage")
    Observable<WrappedBean<UploadImageResultDataBean>> uploadImage(@PartMap Map<String, RequestBody> params);

}
