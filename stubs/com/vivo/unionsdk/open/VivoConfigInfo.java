// Stand-in for the vivo union SDK's init settings: keeps the privacy consent the game gives.
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    public boolean passPrivacy;

    public void setPassPrivacy(boolean pass) {
        passPrivacy = pass;
    }
}
