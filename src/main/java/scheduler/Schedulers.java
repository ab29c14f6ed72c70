package scheduler;

public abstract class Schedulers {
    public static final HandlerScheduler scheduler;

    static {
        // Read once during class initialization; a null holder value or any other failure is
        // rethrown through Exceptions.propagate.
        HandlerScheduler mainScheduler;
        try {
            mainScheduler = MainSchedulerHolder.mainScheduler;
            if (mainScheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(th);
        }
        scheduler = mainScheduler;
    }

    public static HandlerScheduler getScheduler() {
        HandlerScheduler current = scheduler;
        if (current != null) {
            return current;
        }
        throw new NullPointerException("scheduler == null");
    }
}
