// Stand-in for the Calmeza POI SDK (com.calmeza.pos.sdk.security.POIHsmManage): only the members the app calls.
package com.calmeza.pos.sdk.security;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class POIHsmManage {
    private static POIHsmManage instance;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public interface EventListener {
    }

    public static synchronized POIHsmManage getDefault() {
        if (instance == null) {
            instance = new POIHsmManage();
        }
        return instance;
    }

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }
}
