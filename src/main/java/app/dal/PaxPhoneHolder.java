/*
 * Keeps the given phone-manager reference in a final field and adds no other behaviour; a null
 * reference is stored as is.
 */
package app.dal;

import phone.PhoneManager;
import com.pax.dal.IPhoneManager;

public final class PaxPhoneHolder implements PhoneManager {
    public final IPhoneManager phoneManager;

    public PaxPhoneHolder(IPhoneManager phoneManager) {
        this.phoneManager = phoneManager;
    }
}
