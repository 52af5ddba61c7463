/*
 * Covers the notification paths. The application's start initialises Konect with
 * NotificationsCallback, and setLocalNotification schedules a single alarm. That alarm's intent,
 * delivered by hand to LocalNotificationReceiver, posts the message with an intent that opens the
 * game.
 */
package more.com.nekonoirumani.chi;

import static more.com.nekonoirumani.chi.Start.logged;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
	@Test
	public void applicationStartSetsUpKonect() {
		assertEquals(Arrays.asList("initialize more.com.nekonoirumani.chi with NotificationsCallback",
				"setupNotifications"), logged("Konect"));
	}

	@Test
	public void localNotificationIsScheduledOnceAndShowsMessage()  {
		Application app = RuntimeEnvironment.getApplication();
		Start.launch(null);
		// The call is made twice with the same id 5; the second must replace the first alarm
		// rather than add one.
		NekonoirumaniChi.setLocalNotification("Come back", 3600, 5);
		NekonoirumaniChi.setLocalNotification("Come back", 3600, 5);

		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The delay is in seconds: 3600 * 1000 = 3600000 ms after the current time.
		assertEquals(ShadowSystem.currentTimeMillis() + 3600000L, alarm.triggerAtTime);

		// Robolectric does not deliver broadcasts to manifest receivers: the device's part is done here.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(LocalNotificationReceiver.class.getName(), fired.getComponent().getClassName());
		// The id extra, 5, becomes the notification id looked up below.
		new LocalNotificationReceiver().onReceive(app, fired);
		Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(5);
		assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Tapping the notification opens the game activity.
		assertEquals(NekonoirumaniChi.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
