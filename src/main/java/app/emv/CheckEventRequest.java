package app.emv;

import java.util.ArrayList;

/**
 * The events a checkEvent call waits for (VerificationType values).
 */
public final class CheckEventRequest {
    public ArrayList events = new ArrayList();
}
