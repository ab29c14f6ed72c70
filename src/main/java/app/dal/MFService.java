package app.dal;

import android.os.IInterface;

/**
 * The Dorvafen hardware service dorvafen.hardware.IMFService ("MFFramework"), as MFServiceManager finds it.
 */
public interface MFService extends IInterface {
}
