/*
 * Initializes the given phone-manager adapter with the supplied Context at construction time;
 * neither argument is stored.
 */
package app.dal;

import android.content.Context;
import phone.PhoneManager;
import sunmi.paylib.adapter.spiphonemanager.SPIPhoneManager;

public final class SunmiPhoneInit implements PhoneManager {

    public SunmiPhoneInit(SPIPhoneManager phoneManager, Context context) {
        phoneManager.init(context);
    }
}
