// Stand-in for the Sunmi PayLib SDK (sunmi.paylib.adapter.spiphonemanager.SPIPhoneManager): only the members the app calls.
package sunmi.paylib.adapter.spiphonemanager;

import android.content.Context;

public class SPIPhoneManager {
    private Context context;

    public void init(Context context) {
        this.context = context;
    }
}
