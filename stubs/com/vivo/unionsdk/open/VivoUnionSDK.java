// Stand-in for the vivo union SDK (sign-in), served by no registry here: it keeps what the game hands it
// and answers nothing; a test or a run answers the callbacks.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

public class VivoUnionSDK {
    public static VivoConfigInfo configInfo;
    public static VivoAccountCallback accountCallback;
    public static FillRealNameCallback realNameCallback;
    public static VivoExitCallback exitCallback;
    public static int inits;
    public static int logins;

    public static void initSdk(Context context, String id, boolean debug) {
        inits++;
    }

    public static void initSdk(Context context, String id, boolean debug, VivoConfigInfo info) {
        initSdk(context, id, debug);
        configInfo = info;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        logins++;
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        realNameCallback = callback;
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        exitCallback = callback;
    }
}
