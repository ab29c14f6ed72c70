/*
 * Empty subclass of the card-check callback stub that also takes on the Mag type.
 */
package app.dal;

import mag.Mag;
import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;

public final class CheckCardCallback extends CheckCardCallbackV2.Stub implements Mag {
}
