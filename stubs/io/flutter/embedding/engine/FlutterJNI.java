// Stand-in for Flutter's FlutterJNI (the engine's native interface): keeps the display metrics it is
// given, as the engine would for the display with that id.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

public class FlutterJNI {
    private final Map<Integer, float[]> displayMetrics = new HashMap<>();

    public void updateDisplayMetrics(int displayId, float width, float height, float density) {
        displayMetrics.put(displayId, new float[] {width, height, density});
    }
}
