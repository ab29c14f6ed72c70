// Stand-in for the Sunmi PayLib SDK (com.sunmi.pay.hardware.aidlv2.print.PrinterOptV2): the app only holds it.
package com.sunmi.pay.hardware.aidlv2.print;

public interface PrinterOptV2 {
}
