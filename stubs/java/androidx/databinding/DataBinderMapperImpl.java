// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data binding compiler generates
// in every app and that DataBindingUtil loads: not generated here. It joins the app's own mapper,
// app.databinding.LayoutBinderMapper (and through it the adapters library's mapper).
package androidx.databinding;

import com.telveto.salesman.R;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // by name, as the runtime loads feature mappers: the app's mapper imports every binding
        addMapper("app.databinding.LayoutBinderMapper");
    }

    /** Resolves a root tag "layout/<name>_0" to R.layout.<name>; the app's mapper has no such table. */
    @Override
    public int getLayoutId(String tag) {
        int result = super.getLayoutId(tag);
        if (result != 0 || tag == null || !tag.startsWith("layout") || !tag.endsWith("_0")) {
            return result;
        }
        String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
        try {
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
