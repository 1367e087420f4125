/*
 * Checks every layout that the data-binding mapper knows: each one must inflate without a runtime
 * exception, run its pending bindings and produce the generated BindingImpl class whose name
 * follows from the layout name, and there must be exactly 45 of them. Failures are collected and
 * compared as one string, so a failing run lists every bad layout at once.
 */
package com.dradarix.fuquan;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dradarix.fuquan.manage.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BindingLayoutsTest extends AppTestBase {

    @Test
    public void everyMappedLayoutInflatesIntoItsOwnImpl() throws Exception {
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> wrong = new ArrayList<>();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // A layout counts only when the mapper maps its "layout/<name>_0" tag back to this
            // same id; all others are skipped.
            if (mapper.getLayoutId("layout/" + name + "_0") != field.getInt(null)) continue;
            mapped++;
            StringBuilder impl = new StringBuilder("com.dradarix.fuquan.databinding.");
            // Capitalises each underscore-separated part, so "activity_main" becomes ActivityMain
            // and ActivityMainBindingImpl is expected.
            for (String part : name.split("_")) impl.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            try {
                // Inflated with AppTheme applied, into a throwaway parent without attaching.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), new FrameLayout(context), false);
                binding.executePendingBindings();
                if (!binding.getClass().getName().equals(impl + "BindingImpl")) wrong.add(name + ": " + binding.getClass().getName());
            } catch (RuntimeException e) {
                wrong.add(name + ": " + e);
            }
        }
        assertEquals(45, mapped);
        assertEquals("[]", wrong.toString());
    }
}
