package com.calmeza.dm_sdk.external;

import J4.c_2;

import app.payment6.PaymentConnectorImpl;
import app.support.KotlinUtils;

import com.calmeza.dm_sdk.external.interfaces.PaymentConnector;

public final class PaymentConnectorFactory {
  public static final PaymentConnectorFactory INSTANCE = new PaymentConnectorFactory();

  private static final c_2 paymentConnectorLazy;

  /**
   * Private, so INSTANCE is the only factory.
   */
  private PaymentConnectorFactory() {
  }

  public final PaymentConnector getPaymentConnector() {
    return (PaymentConnector)paymentConnectorLazy.getValue();
  }

  static {
    // Created in the static initializer; getPaymentConnector casts the holder's value to
    // PaymentConnector.
    paymentConnectorLazy = KotlinUtils.lazy(() -> new PaymentConnectorImpl());
  }
}
