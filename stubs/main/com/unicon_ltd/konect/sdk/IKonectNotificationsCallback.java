/*
 * Stand-in for the Konect SDK's notification callback type. The stand-in SDK receives no push
 * notifications, so it calls nothing on the callback and declares nothing.
 */
package com.unicon_ltd.konect.sdk;

public interface IKonectNotificationsCallback {
}
