// Stand-in for the Calmeza POI SDK (com.calmeza.pos.sdk.cardreader.POICardManager): only the members the app calls.
// Each reader is one object per kind, made on first request.
package com.calmeza.pos.sdk.cardreader;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class POICardManager {
    private static POICardManager instance;
    private final Map<String, Object> readers = new HashMap<>();

    public static synchronized POICardManager getDefault(Context context) {
        if (instance == null) {
            instance = new POICardManager();
        }
        return instance;
    }

    private synchronized Object reader(String kind) {
        // Each reader here is a bare Object whose only behaviour is its toString text, such as
        // "icc card reader", with none of the SDK readers' operations.
        return readers.computeIfAbsent(kind, k -> new Object() {
            @Override
            public String toString() {
                return k + " card reader";
            }
        });
    }

    public Object getIccCardReader() {
        return reader("icc");
    }

    public Object getPsamCardReader() {
        return reader("psam");
    }

    public Object getMagCardReader() {
        return reader("mag");
    }

    public Object getMifareCardReader() {
        return reader("mifare");
    }

    public Object getPiccCardReader() {
        return reader("picc");
    }

    public Object getFelicaCardReader() {
        return reader("felica");
    }
}
