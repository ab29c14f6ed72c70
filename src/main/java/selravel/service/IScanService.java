package selravel.service;

import android.os.IInterface;

/**
 * The selravel terminal service com.selravel.transireservice.IScanService, as bound by SelravelServiceManager.
 */
public interface IScanService extends IInterface {
}
