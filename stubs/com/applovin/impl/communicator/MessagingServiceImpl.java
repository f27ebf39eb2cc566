// Stands in for AppLovin's communicator service: c delivers a message to its topic's subscribers.
package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class MessagingServiceImpl {
    public static final Map<String, List<Consumer<AppLovinCommunicatorMessage>>> subscribers = new HashMap<>();

    public static void subscribe(String topic, Consumer<AppLovinCommunicatorMessage> s) {
        subscribers.computeIfAbsent(topic, k -> new ArrayList<>()).add(s);
    }

    public static void c(AppLovinCommunicatorMessage m) {
        List<Consumer<AppLovinCommunicatorMessage>> list = subscribers.get(m.topic);
        if (list != null) for (Consumer<AppLovinCommunicatorMessage> s : list) s.accept(m);
    }
}
