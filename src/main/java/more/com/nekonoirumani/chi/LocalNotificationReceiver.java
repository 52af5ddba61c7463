/*
 * Turns a fired alarm into a posted notification. The notification_id extra is both the
 * notification's id and the PendingIntent's request code, so each id keeps its own notification
 * and tap target.
 */
package more.com.nekonoirumani.chi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that setLocalNotification set and posts its message under its
 * notification_id; tapping the notification opens the game and clears it.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing id falls back to 0.
		int nId = intent.getIntExtra("notification_id", 0);
		String message = intent.getStringExtra("message");

		Intent launch = new Intent(context, NekonoirumaniChi.class);
		// Using nId as the request code gives one PendingIntent per id. FLAG_UPDATE_CURRENT reuses
		// and updates it instead of creating another.
		PendingIntent contentIntent = PendingIntent.getActivity(context, nId, launch, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting again with an id that is still shown replaces that notification rather than
		// adding one.
		nm.notify(nId, notification);
	}
}
