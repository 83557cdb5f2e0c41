// Stand-in for Firebase Cloud Messaging's topic subscriptions (recorded only); not the real library.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
  private final Set<String> topics = new LinkedHashSet<>();

  private FirebaseMessaging() {}

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  /**
   * Only records; sends no subscription.
   */
  public void subscribeToTopic(String topic) {
    topics.add(topic);
  }

  public Set<String> getTopics() {
    return topics;
  }
}
