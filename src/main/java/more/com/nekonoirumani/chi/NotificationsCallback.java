package more.com.nekonoirumani.chi;

import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;

/**
 * The callback that the application hands to the Konect SDK at start.
 */
public class NotificationsCallback implements IKonectNotificationsCallback {
}
