/*
 * Runs Platform's SDK wiring under Robolectric against SDK classes that record what they receive
 * in static fields and counters. Tests play the SDKs' part by invoking the stored callbacks, then
 * check the counters, toasts, dialogs and whether the activity finishes. Application setup runs
 * before each test, so init counts start at one before any activity launches.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.security.Permission;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    /**
     * Static lists and counters outlive a test, and setup adds to them again for the next one, so
     * they are cleared here.
     */
    @After
    public void resetStandIns() {
        UMConfigure.calls.clear();
        VivoUnionSDK.inits = VivoUnionSDK.logins = VivoAdManager.inits = 0;
    }

    /**
     * setup drives create, start and resume, so Platform.onInit has run by the time the activity
     * is returned.
     */
    private static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** System.exit throws here instead of ending the test JVM. */
    private static void assertExits(Runnable run) {
        // checkExit throws, turning System.exit into a catchable SecurityException, while the
        // empty checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            public void checkPermission(Permission perm) {
            }
        });
        try {
            run.run();
            // Reached only when run returned normally, meaning no exit was requested.
            fail("the process did not end");
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally so later tests run without the manager, whether or not the exit
            // happened.
            System.setSecurityManager(null);
        }
    }

    private static void click(int which) {
        // Uses the most recent dialog, which first must not be dismissible; idling the main looper
        // runs the work the click posts before the test asserts.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void umengInitsWithConsent() {
        // Expected order is preInit, then consent, then init with device type 1, which is
        // DEVICE_TYPE_PHONE.
        assertEquals(List.of("preInit YOUR_UMENG_APP_KEY vivo", "policyGrant true",
                "init YOUR_UMENG_APP_KEY vivo 1"), UMConfigure.calls);
        assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.pageMode);
    }

    @Test
    public void unionSdkInitsWithPrivacyPassed() {
        assertTrue(VivoUnionSDK.configInfo.passPrivacy);
    }

    @Test
    public void adSdkInitIsRetriedAfterFailure() {
        assertTrue(VOpenLog.enabled);
        // Setup made one init call, and a single failure adds exactly one retry, giving 2.
        VivoAdManager.initCallback.failed(new VivoAdError("no network"));
        assertEquals(2, VivoAdManager.inits);
    }

    @Test
    public void startInitsTheSdkThenLogsIn() {
        launch();
        // One init comes from application setup and one from onInit.
        assertEquals(2, VivoUnionSDK.inits);
        assertNotNull(VivoUnionSDK.accountCallback);
        assertEquals(1, VivoUnionSDK.logins);
    }

    @Test
    public void realNameIsCheckedAfterEveryLogin() {
        launch();
        VivoUnionSDK.accountCallback.onVivoAccountLogin("id", "token", "name");
        // Clearing the field proves the second login registers a new check rather than leaving the
        // first in place.
        VivoUnionSDK.realNameCallback = null;
        VivoUnionSDK.accountCallback.onVivoAccountLogin("id", "token", "name");
        assertNotNull(VivoUnionSDK.realNameCallback);
    }

    @Test
    public void realNameCodesPlayOnOrEndTheGame() {
        AppActivity activity = launch();
        VivoUnionSDK.accountCallback.onVivoAccountLogin("id", "token", "name");
        FillRealNameCallback check = VivoUnionSDK.realNameCallback;
        // Code 7 shows no toast, code 1 toasts success and keeps the game running, and code 5
        // finishes the activity and exits.
        check.onRealNameStatus(7);
        assertNull(ShadowToast.getLatestToast());
        check.onRealNameStatus(1);
        assertEquals("实名制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertExits(() -> check.onRealNameStatus(5));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginPromptAsksAgainOrEndsTheGame() {
        AppActivity activity = launch();
        // A logout raises the prompt, whose positive button logs in again, so logins go from 1 to
        // 2; a cancelled login raises it again, and its negative button ends the game.
        VivoUnionSDK.accountCallback.onVivoAccountLogout(0);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, VivoUnionSDK.logins);
        VivoUnionSDK.accountCallback.onVivoAccountLoginCancel();
        assertExits(() -> click(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyAsksToExit() {
        AppActivity activity = launch();
        // A full down and up pair reaches onBackPressed, which hands the choice to the exit
        // callback: cancel keeps the activity, confirm finishes and exits.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        VivoUnionSDK.exitCallback.onExitCancel();
        assertFalse(activity.isFinishing());
        assertExits(VivoUnionSDK.exitCallback::onExitConfirm);
        assertTrue(activity.isFinishing());
    }
}
