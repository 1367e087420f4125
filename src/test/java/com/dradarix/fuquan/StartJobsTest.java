package com.dradarix.fuquan;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dradarix.fuquan.manage.MyApplication;
import com.dradarix.fuquan.ui.main.LoginActivity;
import com.dradarix.fuquan.ui.main.MainActivity;
import com.dradarix.fuquan.ui.main.RouterActivity;
import com.dradarix.fuquan.ui.main.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Launch, the main tabs and the deep link. */
public class StartJobsTest extends AppTestBase {

    @Test
    public void launchInitsTheAppHoldsTheSplashThenMainWithThreeTabs() {
        // These checks run before any activity of this test is launched, so neither the context
        // nor the WX API object can have been set by one of them.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getContext());
        assertNotNull(MyApplication.getWXAPI());

        long start = System.currentTimeMillis();
        SplashActivity splash = launch(SplashActivity.class);
        // Right after launch the splash has started nothing yet, so the splash really holds before
        // it moves on.
        assertNull(started(splash));
        waitUntil(splash::isFinishing);
        long held = System.currentTimeMillis() - start;
        // The lower bound is 2900 ms of wall time, so a splash that moves on sooner fails, and the
        // message gives the measured hold.
        assertTrue("splash held " + held + " ms", held >= 2900);
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A second read after the first start must be null, so a splash that starts MainActivity
        // twice fails here.
        assertNull("MainActivity starts once", started(splash));

        // The intent produced by the splash is reused, so MainActivity gets exactly the data and
        // extras the splash gave it.
        ViewPager pager = launch(MainActivity.class, next).findViewById(R.id.mViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            titles.append(((TextView) tab(pager, i).findViewById(R.id.tvBotNavTitle)).getText()).append(' ');
        }
        // Each title is followed by one space, hence the space after 我的 in the expected string.
        assertEquals("首页 超级搜索 我的 ", titles.toString());
    }

    @Test
    public void tabsSwitchPagesAndMeNeedsALogin() {
        MainActivity main = launch(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.mViewPager);
        // Going by the asserts below, ivSearchPage is visible only while page 1 is current.
        View centre = main.findViewById(R.id.ivSearchPage);

        tab(pager, 1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, centre.getVisibility());
        tab(pager, 0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, centre.getVisibility());
        // After 1 then 0, the centre view is hidden again, and clicking it must select page 1,
        // acting as a shortcut to that tab.
        tab(pager, 1).performClick();
        tab(pager, 0).performClick();
        centre.performClick();
        assertEquals(1, pager.getCurrentItem());

        // 我的 without a login: the login screen opens and the page stays
        tab(pager, 2).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        // The pager is still on page 1 from the centre click, so the blocked 我的 tab did not move
        // it.
        assertEquals(1, pager.getCurrentItem());

        // Once logged in, the same tab starts nothing, switches to page 2 and hides the centre
        // view.
        loginAs(USER);
        tab(pager, 2).performClick();
        assertNull(started(main));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, centre.getVisibility());
    }

    @Test
    public void deepLinkCodeGoesToLoginOrMainWithTheCode() {
        // The same link is opened logged out and then logged in, so only login state changes the
        // target; either way the code must ride along as the "code" string extra and the router
        // must finish.
        RouterActivity router = launch(RouterActivity.class, link("fuquan://com.dradarix.fuquan?code=S5SHARE1"));
        Intent next = started(router);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S5SHARE1", next.getStringExtra("code"));
        assertTrue(router.isFinishing());

        loginAs(USER);
        router = launch(RouterActivity.class, link("fuquan://com.dradarix.fuquan?code=S5SHARE1"));
        next = started(router);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S5SHARE1", next.getStringExtra("code"));
        assertTrue(router.isFinishing());
    }

    @Test
    public void deepLinkWithoutCodeOpensTheSplashAndWithoutUriOnlyFinishes() {
        // A link without a query goes to the splash; a launch with no data at all starts nothing;
        // the router finishes in both cases.
        RouterActivity router = launch(RouterActivity.class, link("fuquan://com.dradarix.fuquan"));
        assertEquals(SplashActivity.class.getName(), started(router).getComponent().getClassName());
        assertTrue(router.isFinishing());

        router = launch(RouterActivity.class);
        assertNull(started(router));
        assertTrue(router.isFinishing());
    }

    @Test
    public void routerIsWhatTheAppsLinkOpens() {
        Intent view = link("fuquan://com.dradarix.fuquan?code=S5SHARE1");
        // BROWSABLE is added as a browser adds it, so this passes only if the manifest lets
        // RouterActivity take browsable VIEW intents for this scheme and host.
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(RouterActivity.class.getName(), view.resolveActivity(RuntimeEnvironment.getApplication()
                .getPackageManager()).getClassName());
    }

    /**
     * ACTION_VIEW with the URI as data, the form in which a tapped link reaches the app.
     */
    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

}
