// Stand-in for the Calmeza POI SDK (com.calmeza.pos.sdk.accessory.POIGeneralAPI): only the members the app calls.
package com.calmeza.pos.sdk.accessory;

public class POIGeneralAPI {
    private static POIGeneralAPI instance;

    public static synchronized POIGeneralAPI getDefault() {
        if (instance == null) {
            instance = new POIGeneralAPI();
        }
        return instance;
    }
}
