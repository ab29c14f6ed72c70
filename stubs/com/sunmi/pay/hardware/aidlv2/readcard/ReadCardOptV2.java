// Stand-in for the Sunmi PayLib SDK (com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2): the app only holds it.
package com.sunmi.pay.hardware.aidlv2.readcard;

public interface ReadCardOptV2 {
}
