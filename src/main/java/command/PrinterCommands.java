package command;

import android.view.View;

/**
 * An action performed on a view.
 */
public interface PrinterCommands {
    boolean perform(View view);
}
