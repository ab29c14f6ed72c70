/*
 * Pay-kernel connect callback whose connect, disconnect and error events are all ignored.
 */
package app.dal;

import sunmi.paylib.SunmiPayKernel;

public final class EmptyConnectCallback implements SunmiPayKernel.ConnectCallback {
  @Override
  public void onDisConnectPaySDK() {}

  @Override
  public void onConnectPaySDK() {}

  @Override
  public void onError(Exception e) {}
}
