/*
 * Runs once from a Timer: binds the owner's SDK services, sets connected before onDalReady so
 * getters called back pass ensureReady, then binds the printer.
 */
package app.dal;

import java.util.TimerTask;

import integration.CallbackImpl;

public final class DelayedInitTask extends TimerTask {
  public final SunmiSpiDal owner;

  public DelayedInitTask(SunmiSpiDal owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.bindSdkServices();
    owner.connected = true;
    ((CallbackImpl) owner.callback).onDalReady(owner);
    owner.bindPrinterService();
  }
}
