package app.dispatch;

import java.util.concurrent.TimeUnit;

public final class ScheduledSubscription extends UpstreamOperator {
    public final r4.f scheduler;

    public ScheduledSubscription(r4.b_2 source, r4.f scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public final void c(r4.c_2 observer) {
        // observer.i gets the parent before the task is scheduled. The kind 0 task later calls
        // source.b with that parent on the scheduler.
        ScheduledObserver parent = new ScheduledObserver(observer);
        observer.i(parent);
        DispatchTask task = new DispatchTask(0, this, parent);
        r4.f scheduler = this.scheduler;
        TimeUnit unit = TimeUnit.NANOSECONDS;
        w4.a_2.c(parent, scheduler.b(task));
    }
}
