/*
 * Constructing an instance fetches the default security-module manager and keeps nothing.
 */
package app.dal;

import com.calmeza.pos.sdk.security.POIHsmManage;
import device.DeviceInfo;

public final class HsmDefaultLoader implements DeviceInfo {

    public HsmDefaultLoader() {
        POIHsmManage.getDefault();
    }
}
