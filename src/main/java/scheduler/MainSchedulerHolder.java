/*
 * Creates one HandlerScheduler on class initialization, bound to the main thread's looper.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

public abstract class MainSchedulerHolder {
    public static final HandlerScheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
