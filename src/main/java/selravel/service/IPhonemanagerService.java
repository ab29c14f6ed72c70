package selravel.service;

import android.os.IInterface;

/**
 * The selravel terminal service com.selravel.transireservice.IPhonemanagerService, as bound by SelravelServiceManager.
 */
public interface IPhonemanagerService extends IInterface {
}
