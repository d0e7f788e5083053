/*
 * Retrofit declaration that fetches the query shortcuts as a FilterDateBean inside a WrappedBean.
 */
package api;

import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.other.FilterDateBean;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface ShortcutQueryService {

    @GET("api/salesman/other/query/shortcut")
    Observable<WrappedBean<FilterDateBean>> getQueryShortcuts();
}
