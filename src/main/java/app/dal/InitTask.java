/*
 * Start-up work run on a separate thread by both data access layers. Mode 0 treats the payload as
 * a connect callback and starts the pay SDK. Any other mode treats dal as MainSpiDal and payload
 * as a Channel. It then either creates the shared service manager or, if one is already stored,
 * checks its six services and sets the owner's serviceStarted to match.
 */
package app.dal;

import android.content.Context;

import br.com.calmeza.dal.SPIDal;

import sunmi.paylib.SunmiPayKernel;

import callback.CallbackHolder;
import integration.CallbackImpl;
import app.payment2.PaymentImplementation;
import runtime.AppRuntime;
import selravel.service.SelravelServiceManager;
import util.BitmapUtils;

public final class InitTask implements Runnable {
  public final int mode;
  public final SPIDal dal;
  public final Object payload;

  public InitTask(SPIDal dal, Object target, int mode) {
    this.mode = mode;
    this.dal = dal;
    this.payload = target;
  }

  /**
   * Fails with ClassCastException unless the payload is a ConnectCallback and dal a SunmiSpiDal.
   */
  private void connectSdk() {
    SunmiPayKernel.ConnectCallback callback = (SunmiPayKernel.ConnectCallback) payload;
    ((SunmiSpiDal) dal).initPaySdk(callback);
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        connectSdk();
        break;
      default:
        // Starts the service manager once, then reports whether all its services are bound
        MainSpiDal module = (MainSpiDal) dal;
        Channel channel = (Channel) payload;
        Context context = module.context;
        SelravelServiceManager manager = BitmapUtils.selravelManager;
        if (manager == null) {
          // Double-checked creation: the outer test skips the lock once an instance exists, and
          // the inner one under the class lock stops two threads from both constructing it.
          if (SelravelServiceManager.instance == null) {
            synchronized (SelravelServiceManager.class) {
              if (SelravelServiceManager.instance == null) {
                SelravelServiceManager.instance = new SelravelServiceManager(context, channel);
              }
            }
          }
          BitmapUtils.selravelManager = SelravelServiceManager.getInstance();
        } else if (manager.sysService == null
            || manager.phoneManagerService == null
            || manager.networkService == null
            || manager.commService == null
            || manager.bootService == null
            || manager.scanService == null) {
          // Any missing service marks the owner not started, so its guarded getters keep throwing,
          // and detaches the dal from the payment layer.
          MainSpiDal owner = (MainSpiDal) channel.owner;
          owner.serviceStarted = false;
          CallbackHolder cb = owner.callback;
          if (cb != null) {
            ((PaymentImplementation) ((CallbackImpl) cb).payment).spiDal = null;
          }
          AppRuntime.getInstance().getClass();
        } else {
          // All six present: getters stop throwing, then the owner's self is passed to onDalReady.
          MainSpiDal owner = (MainSpiDal) channel.owner;
          owner.serviceStarted = true;
          CallbackHolder cb = owner.callback;
          if (cb != null) {
            MainSpiDal self = owner.self;
            ((CallbackImpl) cb).onDalReady(self);
          }
          AppRuntime.getInstance().getClass();
        }
        break;
    }
  }
}
