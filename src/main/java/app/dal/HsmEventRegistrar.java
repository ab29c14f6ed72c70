/*
 * Registers each new instance as an event listener on the security-module manager it is given.
 */
package app.dal;

import ped.Ped;
import com.calmeza.pos.sdk.security.POIHsmManage;

public final class HsmEventRegistrar implements Ped, POIHsmManage.EventListener {

    public HsmEventRegistrar(POIHsmManage hsmManager) {
        hsmManager.registerListener(this);
    }
}
