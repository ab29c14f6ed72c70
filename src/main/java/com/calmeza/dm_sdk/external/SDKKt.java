/*
 * Top-level entry point that returns the factory's shared, lazily created payment connector.
 */
package com.calmeza.dm_sdk.external;

import com.calmeza.dm_sdk.external.interfaces.PaymentConnector;

public final class SDKKt {
  public static final PaymentConnector createConnector() {
    return PaymentConnectorFactory.INSTANCE.getPaymentConnector();
  }
}
