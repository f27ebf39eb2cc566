/*
 * Callback contract for receiving string messages, with one shared queue limit.
 */
package app.events;

import app.limits.QueueLimit;

public interface MessageListener {
  /**
   * Interface fields are implicitly static final, so implementations share this instance.
   */
  QueueLimit QUEUE_LIMIT = new QueueLimit(25);

  void onMessage(String message);
}
