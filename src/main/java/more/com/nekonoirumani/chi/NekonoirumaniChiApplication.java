/*
 * Initializes the Konect notifications SDK once per process with a NotificationsCallback, before
 * any activity starts, then sets up its notifications.
 */
package more.com.nekonoirumani.chi;

import android.app.Application;

import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;
import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

public class NekonoirumaniChiApplication extends Application {
    @Override
    public void onCreate() {

        super.onCreate();

        IKonectNotificationsCallback callback = new NotificationsCallback();
        KonectNotificationsAPI.initialize(this, callback);

        KonectNotificationsAPI.setupNotifications();
    }
}
