// Stand-in for the Sunmi PayLib SDK (com.sunmi.pay.hardware.aidlv2.security.SecurityOptV2): the app only holds it.
package com.sunmi.pay.hardware.aidlv2.security;

public interface SecurityOptV2 {
}
