package br.net.norlavik.quickpospaytime;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import br.com.zentarex.bibliotecacompartilhadatectoy.ContentBibliotecaCompartilhada;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** Base of the tests: Robolectric (sdk and paths in robolectric.properties and the build) on a PAX terminal. */
@RunWith(RobolectricTestRunner.class)
public abstract class PaxTest {

    @Before
    public void presentPaxTerminal() {
        ShadowBuild.setManufacturer("PAX");
        // Android creates the manifest's content providers when the process starts; Robolectric leaves it to the test
        Robolectric.setupContentProvider(ContentBibliotecaCompartilhada.class);
    }

    /** Runs the main looper for about the given time, so work posted to the UI thread (also delayed) runs. */
    public static void runUiFor(long millis) throws InterruptedException {
        long end = System.nanoTime() + millis * 1_000_000L;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.nanoTime() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
