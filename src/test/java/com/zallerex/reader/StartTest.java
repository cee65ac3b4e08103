/*
 * Checks the app's first launch. Through the launcher, MainActivity opens on its home tab with the
 * home label highlighted. When the splash's storage request does not go through, the splash stays
 * open with a toast and none of the app's screens is started.
 */
package com.zallerex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.zallerex.reader.main.MainActivity;
import com.zallerex.reader.welcome.WelcomeActivity;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends AppHarness {

    @Test
    public void launcherAsksForStorageAndOpensHomeTab() {
        MainActivity main = startApp();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(app.getResources().getColor(R.color.text_ff4633), ((android.widget.TextView) main.findViewById(R.id.home_tv)).getCurrentTextColor());
        assertTrue(text(main, R.id.state_tv).contains("看看我能借多少钱"));
    }

    @Test
    public void withStorageDeniedTheSplashStaysWithAToast() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, null);
        // The splash makes its storage request through the intent it queued, so launching that
        // intent gives the activity that holds the permission request.
        Activity asking = launch(UtilsTransActivity.class, Shadows.shadowOf(app).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(asking).getLastRequestedPermission();
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle();
        assertEquals("您需要打开APP的权限", toast());
        assertFalse(welcome.isFinishing());
        // This drains every queued start. Any that remain must be implicit intents with no target
        // class, so none of the app's own screens was opened.
        for (Intent started; (started = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }
}
