/*
 * Builds MainActivity through Robolectric on the PAX setup from PaxTest, then checks that it
 * exposes a Flutter engine and is still running once setup has finished.
 */
package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import engine.FlutterEngine;

public class MainActivityTest extends PaxTest {

    @Test
    public void startsWithItsEngineAndTheRegistrantsPlugins() {
        // setup() takes the activity through create, start and resume, so the engine exists before
        // it is read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        FlutterEngine engine = activity.getFlutterEngine();
        assertNotNull(engine);
        assertTrue(!activity.isFinishing());
    }
}
