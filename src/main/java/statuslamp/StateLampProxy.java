package statuslamp;

import android.os.IBinder;

/**
 * The status lamp service of another process, reached through its binder (remote).
 */
public class StateLampProxy implements StateLamp {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
