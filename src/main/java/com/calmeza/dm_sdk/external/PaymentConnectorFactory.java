/*
 * Hands out one shared PaymentConnector per process: the lazy holder builds a PaymentConnectorImpl
 * on the first getPaymentConnector call and returns that same object on every later call.
 */
package com.calmeza.dm_sdk.external;

import app.payment6.PaymentConnectorImpl;

import com.calmeza.dm_sdk.external.interfaces.PaymentConnector;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PaymentConnectorFactory {
  public static final PaymentConnectorFactory INSTANCE = new PaymentConnectorFactory();

  private static final Lazy paymentConnectorLazy;

  private PaymentConnectorFactory() {
  }

  public final PaymentConnector getPaymentConnector() {
    return (PaymentConnector)paymentConnectorLazy.getValue();
  }

  static {
    paymentConnectorLazy = LazyKt.lazy(() -> new PaymentConnectorImpl());
  }
}
