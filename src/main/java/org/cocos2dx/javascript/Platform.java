/*
 * Starts the vivo union SDK, the vivo ad SDK and Umeng analytics, and enforces vivo account login
 * and a real-name check before play. The static init methods take the application instance from
 * Mapplication, while onInit, onExit and moreGame take the current Activity and forward to one
 * lazily created Platform. onInit initializes the union SDK, registers the account callback and
 * then starts login. Each login leads to the real-name check, and a cancelled login or a logout
 * leads to a blocking dialog. Refusing login, failing the real-name check or confirming exit
 * finishes the Activity and ends the process with System.exit(0).
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.qidijiaoyu.zldbp.vivo.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class Platform {

    /**
     * Marks the privacy policy as already accepted through the config object, then initializes the
     * union SDK with the application instance rather than an Activity.
     */
    public static void init_game_core(){
        VivoConfigInfo info = new VivoConfigInfo();
        info.setPassPrivacy(true);
        VivoUnionSDK.initSdk(Mapplication.getInstance(), "YOUR_VIVO_APP_ID", false, info);
    }
    public static void init_game_ad(){
        // Initializes the ad SDK with the application instance, and the callback only logs the
        // outcome.
        VivoAdManager.getInstance().init(Mapplication.getInstance(), "YOUR_VIVO_AD_MEDIA_ID", new VInitCallback() {
            @Override
            public void suceess() {
                VOpenLog.d("SDKInit", "suceess");
            }

            @Override
            public void failed(@NonNull VivoAdError vivoAdError) {
                VOpenLog.e("SDKInit", "failed: " + vivoAdError.toString());
                //失败均可再次尝试。
                init_game_ad();
            }
        });
        VOpenLog.setEnableLog(true);
    }
    private static Platform instance;


    public static void init_um(){
        // Pre-initializes, records that the user granted the privacy policy, and then fully
        // initializes with the same key and the "vivo" channel label. The last argument of init is
        // an empty push secret.
        UMConfigure.preInit(Mapplication.getInstance(), "YOUR_UMENG_APP_KEY", "vivo");
        UMConfigure.submitPolicyGrantResult(Mapplication.getInstance(), true);
        UMConfigure.init(Mapplication.getInstance(), "YOUR_UMENG_APP_KEY", "vivo", UMConfigure.DEVICE_TYPE_PHONE, "");
        // Lets Umeng collect page views automatically instead of through manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
    public static void onInit(Activity activity) {
        // setLoginListener registers the callback and then triggers login, so this call is what
        // shows the login prompt at startup.
        getInstance().init_vivo(activity);
        getInstance().setLoginListener(activity);
    }

    public static void onExit(Activity activity) {
        getInstance().showExitConfirm(activity);
    }

    public static void moreGame(Activity activity) {

    }

    /**
     * Created on the first call and reused after that, so every static entry point works on the
     * same object.
     */
    public static Platform getInstance(){
        if (instance == null){
            instance= new Platform();
        }
        return instance;
    }
    /**
     * vivo SDK初始化
     * @param activity Activity对象
     */
    private void init_vivo(Activity activity) {
        VivoUnionSDK.initSdk(Mapplication.getInstance(),"YOUR_VIVO_APP_ID",false);
    }

    /**
     * 注册账号登录监听
     * @param mainActivity Activity对象
     */
    private void setLoginListener(Activity mainActivity) {
        // The callback is registered before login on the next step, so the result of that login
        // reaches these handlers.
        VivoUnionSDK.registerAccountCallback(mainActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openID, String authToken, String userName) {
                // The openID, token and user name are not kept. A successful login only moves on
                // to the real-name check.
                fillRealName(mainActivity);
                Log.d("test", "onVivoAccountLogin");
            }
            @Override
            public void onVivoAccountLogout(int logoutState) {
                Log.d("test", "onVivoAccountLogout: "+logoutState);
                // A logout and a cancelled login both lead to the same dialog, so the game never
                // continues without an account.
                showLoginTips(mainActivity);
            }
            @Override
            public void onVivoAccountLoginCancel() {
                showLoginTips(mainActivity);
            }
        });
        VivoUnionSDK.login(mainActivity);
    }

    /**
     * 登陆提示
     * @param mainActivity Activity对象
     */
    private void showLoginTips(Activity mainActivity) {
        // The dialog cannot be dismissed with back or an outside tap, so the user has to choose.
        // Confirming calls login again, and the result comes back through the callback registered
        // in setLoginListener.
        new AlertDialog.Builder(mainActivity)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage("请登录vivo账号，拒绝将退出游戏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        VivoUnionSDK.login(mainActivity);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mainActivity.finish();
                        System.exit(0);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }
    /**
     * 实名制检查，失败或不支持时退出游戏
     */
    public void fillRealName(Activity acti) {
        VivoUnionSDK.fillRealNameInfo(acti, new FillRealNameCallback() {

            @Override
            public void onRealNameStatus(int code) {
                // Codes 0 and 1 let play continue after a toast. Codes 2 to 5 show a toast and
                // then finish the Activity and exit. For example, code 3 shows "status unknown"
                // and exits. Any other code does nothing.
                switch (code) {
                    case 0:
                        Toast.makeText(acti, "用户已实名制", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(acti, "实名制成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(acti, "实名制失败", Toast.LENGTH_SHORT).show();
                        acti.finish();
                        System.exit(0);
                        break;
                    case 3:
                        Toast.makeText(acti, "实名状态未知", Toast.LENGTH_SHORT).show();
                        acti.finish();
                        System.exit(0);
                        break;
                    case 4:
                        Toast.makeText(acti, "apk版本不支持，请去应用商店更新vivo服务安全插件", Toast.LENGTH_SHORT).show();
                        acti.finish();
                        System.exit(0);
                        break;
                    case 5:
                        Toast.makeText(acti, "非vivo手机不支持", Toast.LENGTH_SHORT).show();
                        acti.finish();
                        System.exit(0);
                    default:
                }
            }
        });
    }
    /**
     * 显示退出确认，确认后结束游戏
     * @param acti Mainactivity实例
     */
    public void showExitConfirm(Activity acti) {
        // The SDK shows its own exit prompt. Cancelling leaves the game running, and confirming
        // finishes the Activity and kills the process.
        VivoUnionSDK.exit(acti, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm()
            {
                acti.finish();
                System.exit(0);
            }
        });
    }
}
