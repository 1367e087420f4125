package com.dradarix.fuquan;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradarix.fuquan.ui.main.MainActivity;
import com.dradarix.fuquan.ui.main.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherGoesOnToMainWithThreeTabs() {
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil(splash::isFinishing);
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = launch(MainActivity.class, next);
        ViewPager pager = main.findViewById(R.id.mViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // the activity's own tab bar sits beside the pager; the home page holds another mTabLayout
        TabLayout tabs = null;
        for (int i = 0; i < ((ViewGroup) pager.getParent()).getChildCount(); i++) {
            if (((ViewGroup) pager.getParent()).getChildAt(i) instanceof TabLayout) tabs = (TabLayout) ((ViewGroup) pager.getParent()).getChildAt(i);
        }
        assertEquals(3, tabs.getTabCount());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tvBotNavTitle)).getText()).append(' ');
        }
        assertEquals("首页 超级搜索 我的 ", titles.toString());
    }
}
