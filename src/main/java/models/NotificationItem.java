/*
 * A plain data holder for a notification's id, title and message strings.
 */
package models;

public class NotificationItem {
    public String id, title, message;
}
