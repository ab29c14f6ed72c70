/*
 * Subscribes to an upstream source on a chosen scheduler. subscribeActual wraps the downstream
 * observer in a SubscribeOnObserver and hands that wrapper to the observer. It then schedules a
 * kind 0 DispatchTask whose run calls source.subscribe with the wrapper on the scheduler's thread.
 * The Disposable of the scheduled work is stored in the wrapper.
 */
package app.dispatch;

import java.util.concurrent.TimeUnit;

public final class ScheduledSubscription extends io.reactivex.rxjava3.internal.operators.observable.AbstractObservableWithUpstream {
    public final io.reactivex.rxjava3.core.Scheduler scheduler;

    public ScheduledSubscription(io.reactivex.rxjava3.core.ObservableSource source, io.reactivex.rxjava3.core.Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(io.reactivex.rxjava3.core.Observer observer) {
        // observer.onSubscribe gets the parent before the task is scheduled. The kind 0 task later calls
        // source.subscribe with that parent on the scheduler.
        io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn.SubscribeOnObserver parent = new io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn.SubscribeOnObserver(observer);
        observer.onSubscribe(parent);
        DispatchTask task = new DispatchTask(0, this, parent);
        io.reactivex.rxjava3.core.Scheduler scheduler = this.scheduler;
        TimeUnit unit = TimeUnit.NANOSECONDS;
        // If the wrapper is already disposed when the Disposable arrives, setOnce disposes that
        // Disposable rather than keeping it.
        io.reactivex.rxjava3.internal.disposables.DisposableHelper.setOnce(parent, scheduler.scheduleDirect(task));
    }
}
