package api;

import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.other.FilterDateBean;

import c.a.o;
import retrofit2.http.GET;

public interface ShortcutQueryService {

    /**
     * Takes no parameters; returns the shortcut query options as FilterDateBean.
     */
    @GET("api/salesman/other/query/shortcut")
    o<WrappedBean<FilterDateBean>> getQueryShortcuts();
}
