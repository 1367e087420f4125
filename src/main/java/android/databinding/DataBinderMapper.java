package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper that DataBindingUtil creates with {@code new}. That instance asks the app's mapper and
 * the mappers it depends on, in turn. Subclasses (the per-module mappers) override every lookup;
 * their own list stays empty.
 */
public class DataBinderMapper {
    // ViewDataBinding reads this to decide whether the root tag goes under R.id.dataBinding.
    static final int TARGET_MIN_SDK = 16;
    private final List<DataBinderMapper> mMappers = new ArrayList<DataBinderMapper>();

    public DataBinderMapper() {
        // Only the merged instance collects mappers, so a subclass's super() call does not recurse.
        if (getClass() == DataBinderMapper.class) {
            addMapper(new com.dradarix.fuquan.DataBinderMapperImpl());
        }
    }

    private void addMapper(DataBinderMapper mapper) {
        mMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
