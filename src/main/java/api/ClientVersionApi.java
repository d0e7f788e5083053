/*
 * Declares a Retrofit call asking the server for the newest client version, sending the client
 * kind and its current version as query parameters.
 */
package api;

import com.telveto.salesman.model.bean.commom.VersionDataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ClientVersionApi {

    @GET("api1/client/last_version")
    Observable<WrappedBean<VersionDataBean>> getLastClientVersion(@Query("kind") String kind,
                                                         @Query("current_version") String version);

}
