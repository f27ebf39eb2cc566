/*
 * A result callback that receives a request's status strings and its parsed notification items.
 */
package app.listeners;

import java.util.ArrayList;

import models.NotificationItem;

public interface NotificationListener extends StatusListener {
    void onNotificationsLoaded(String success, String status, String message, ArrayList<NotificationItem> items);
}
