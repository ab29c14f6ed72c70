package fonts;

import java.io.Serializable;

/**
 * Receives a device module's events and its reset.
 */
public interface FontEntry {
    void onEvent(int event, Serializable data);

    void onReset();
}
