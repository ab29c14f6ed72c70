package selravel.service;

import android.os.IInterface;

/**
 * The selravel terminal service com.selravel.transireservice.IBootService, as bound by SelravelServiceManager.
 */
public interface IBootService extends IInterface {
}
