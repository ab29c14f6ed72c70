package selravel.service;

import android.os.IInterface;

/**
 * The selravel terminal service com.selravel.transireservice.INetworkService, as bound by SelravelServiceManager.
 */
public interface INetworkService extends IInterface {
}
