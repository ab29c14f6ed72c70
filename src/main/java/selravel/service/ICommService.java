package selravel.service;

import android.os.IInterface;

/**
 * The selravel terminal service com.selravel.transireservice.ICommService, as bound by SelravelServiceManager.
 */
public interface ICommService extends IInterface {
}
