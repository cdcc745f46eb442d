/*
 * Empty subclass of the platform Notification that adds no fields or behaviour.
 */
package com.calvevel.chargespeed.common.base;

import android.app.Notification;

public class BaseNotification extends Notification {

}
