// Stand-in for the vivo ad SDK, served by no registry here: it keeps what the game hands it and answers
// nothing; a test or a run answers the init callback.
package com.vivo.mobilead.manager;

import android.content.Context;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    public static VInitCallback initCallback;
    public static int inits;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String id, VInitCallback callback) {
        initCallback = callback;
        inits++;
    }
}
