package selravel.service;

import android.os.IInterface;

/**
 * The selravel terminal service com.selravel.transireservice.ISysService, as bound by SelravelServiceManager.
 */
public interface ISysService extends IInterface {
}
