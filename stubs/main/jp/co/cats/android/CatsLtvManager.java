/*
 * Stand-in for the CATS SDK's LTV manager: it logs each LTV point it would send.
 */
package jp.co.cats.android;

import android.util.Log;

public class CatsLtvManager {
    public CatsLtvManager(CatsAdManager adManager) {
    }

    public void sendLtvConversion(int ltvId) {
        Log.i(CatsAdManager.TAG, "sendLtvConversion " + ltvId);
    }
}
