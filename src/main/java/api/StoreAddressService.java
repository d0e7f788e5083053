/*
 * Retrofit declaration that fetches a store's addresses. The primitive long id always fills the
 * path segment.
 */
package api;

import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.store.StoreAddressDataBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StoreAddressService {

    @GET("api/salesman/store/addresses/{storeId}")
    Observable<WrappedBean<StoreAddressDataBean>> getStoreAddresses(@Path("storeId") long storeId);
}
