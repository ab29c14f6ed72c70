// Stand-in for the Sunmi PayLib SDK (com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2): the app only extends its Stub.
package com.sunmi.pay.hardware.aidlv2.readcard;

public interface CheckCardCallbackV2 {
    abstract class Stub implements CheckCardCallbackV2 {
    }
}
