// Stand-in for the Sunmi PayLib SDK (com.sunmi.pay.hardware.aidlv2.pinpad.PinPadOptV2): the app only holds it.
package com.sunmi.pay.hardware.aidlv2.pinpad;

public interface PinPadOptV2 {
}
