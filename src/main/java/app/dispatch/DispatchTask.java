/*
 * Runs one deferred action per instance, picked by kind, with target and payload as its two
 * operands cast to whatever types that branch expects. Kinds 0 to 15 each have their own branch in
 * run, and any other value takes the default branch, which handles a sign-in response. The
 * branches cover RxJava subscription, font and consumer callbacks, Play services task listeners, a
 * swipe-dismiss settle loop, coroutine resumption, a limited-dispatcher worker loop, a device list
 * sent as JSON, opening an overflow menu, and API client connection. Kind 14 and the default
 * branch share state through the zad, zae and zaf fields of one connection object, and the code
 * handles them in either order.
 */
package app.dispatch;


import android.graphics.Typeface;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.appcompat.view.menu.MenuPopupHelper;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.LimitedDispatcher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.api.internal.zabq;

import com.google.android.gms.common.internal.zzw;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.Preconditions;

// Runnable that performs one of several deferred actions, selected by kind.
public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch of run. It is final, so a task reposted by kind 7 or redispatched by kind
     * 13 runs the same branch again.
     */
    public final int kind;
    public final Object target;
    /**
     * Not final because kind 13 replaces it with each runnable it obtains. When that loop yields,
     * payload holds a fetched runnable that has not run yet, and the redispatched task runs it
     * first.
     */
    public Object payload;

    /**
     * Stores the three operands as given. Only run casts target and payload according to kind, so
     * a mismatched pair fails with ClassCastException when run executes, not here.
     */
    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the first constructor with the argument order changed: payload comes
     * first and kind third.
     */
    public DispatchTask(Object payload, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 7, so run drives the behaviour's drag helper and reposts itself on the view while
     * settling continues.
     */
    public DispatchTask(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag) {
        this.kind = 7;
        this.target = swipeDismissBehavior;
        this.payload = view;
    }

    /**
     * Used by kind 6. Under the target's lock zzb it reads the listener from zzc and the result
     * from the payload task, then chooses the call by listener.d. Value 7 treats the result as a
     * LocationSettingsResponse and calls the receiver's h with the receiver's own f_2. Every other
     * value passes the result as a Location to e.a.
     */
    private void dispatchLocked() {
        synchronized (((com.google.android.gms.tasks.zzn) this.target).zzb) {
            C2.c_2 listener = (C2.c_2) ((com.google.android.gms.tasks.zzn) this.target).zzc;
            Object result = ((com.google.android.gms.tasks.zzw) this.payload).getResult();
            switch (listener.d) {
                case 7:
                    {
                        com.google.android.gms.location.LocationSettingsResponse typedResult = (com.google.android.gms.location.LocationSettingsResponse) result;
                        n1.c_2 receiver = (n1.c_2) listener.e;
                        receiver.h(receiver.f_2);
                        break;
                    }
                default:
                    ((l1.e_2) listener.e).a((Location) result);
                    break;
            }
        }
    }

    @Override
    public void run() {
        // Counts runnables fetched in a row by kind 13; no other branch uses it.
        int count = 0;
        // Only the default branch sets this. It stays null when the sign-in response carries no
        // binder, which sends that branch to the ConnectionResult(4) path.
        com.google.android.gms.common.internal.IAccountAccessor accountAccessor = null;
        switch (this.kind) {
            // Target is the ScheduledSubscription and payload the SubscribeOnObserver it made, so
            // the upstream source is subscribed on whatever thread the scheduler uses to run this
            // task.
            case 0:
                ((ScheduledSubscription) this.target).source.subscribe((io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn.SubscribeOnObserver) this.payload);
                return;
            // Target is the retrieved Typeface. When the adapter holds no FontCallback, the result
            // is dropped.
            case 1:
                {
                    androidx.core.content.res.ResourcesCompat.FontCallback fontCallback = (androidx.core.content.res.ResourcesCompat.FontCallback) ((androidx.core.graphics.TypefaceCompat.ResourcesCallbackAdapter) this.payload).mFontCallback;
                    if (fontCallback != null) {
                        fontCallback.onFontRetrieved((Typeface) this.target);
                    }
                    return;
                }
            // Hands target to the Consumer held in payload.
            case 2:
                ((androidx.core.util.Consumer) this.payload).accept(this.target);
                return;
            // When the payload task's zzd flag is set, the target's own task zzc is marked with
            // zzc and zzd under its lock, and its zzb listener is notified. Otherwise the try
            // block decides whether zzc completes with an exception through zza or with null
            // through zzb.
            case 3:
                {
                    if (((com.google.android.gms.tasks.zzw) this.payload).zzd) {
                        com.google.android.gms.tasks.zzw task = ((com.google.android.gms.tasks.zzd) this.target).zzc;
                        synchronized (task.zza) {
                            // zzc already set means an earlier call marked this task, so it
                            // returns without a second notification.
                            if (task.zzc) {
                                return;
                            }
                            task.zzc = true;
                            task.zzd = true;
                        }
                        // Runs after the synchronized block, so the notification happens without
                        // holding task.zza.
                        task.zzb.zzb(task);
                    } else {
                        try {
                            ((com.google.android.gms.tasks.zzd) this.target).getClass();
                        } catch (com.google.android.gms.tasks.RuntimeExecutionException executionException) {
                            // A RuntimeExecutionException whose cause is an Exception reports that cause. Any other
                            // cause reports the wrapper itself.
                            if (executionException.getCause() instanceof Exception) {
                                ((com.google.android.gms.tasks.zzd) this.target).zzc.zza((Exception) executionException.getCause());
                                return;
                            }
                            ((com.google.android.gms.tasks.zzd) this.target).zzc.zza(executionException);
                            return;
                        } catch (Exception exception) {
                            ((com.google.android.gms.tasks.zzd) this.target).zzc.zza(exception);
                            return;
                        }
                        ((com.google.android.gms.tasks.zzd) this.target).zzc.zzb(null);
                    }
                    return;
                }
            case 4:
                // Calls the OnCompleteListener with the payload task while holding the listener
                // holder's lock zzb.
                synchronized (((com.google.android.gms.tasks.zzj) this.target).zzb) {
                    ((com.google.android.gms.tasks.OnCompleteListener) ((com.google.android.gms.tasks.zzj) this.target).zzc).onComplete((com.google.android.gms.tasks.zzw) this.payload);
                }
                return;
            case 5:
                // Locks are taken in the order holder zzb, then task zza. The exception is read
                // under the task lock, and checkNotNull throws before onFailure if the task holds
                // none.
                synchronized (((com.google.android.gms.tasks.zzl) this.target).zzb) {
                    com.google.android.gms.tasks.OnFailureListener listener = (com.google.android.gms.tasks.OnFailureListener) ((com.google.android.gms.tasks.zzl) this.target).zzc;
                    com.google.android.gms.tasks.zzw task = (com.google.android.gms.tasks.zzw) this.payload;
                    Exception exception;
                    synchronized (task.zza) {
                        exception = task.zzf;
                    }
                    Preconditions.checkNotNull(exception);
                    listener.onFailure(exception);
                }
                return;
            case 6:
                // Kind 6 delegates to dispatchLocked, which chooses its call by the listener's d
                // field.
                dispatchLocked();
                return;
            case 7:
                {
                    // continueSettling(true) returning true means the view is still moving, so
                    // this same task is posted for the next animation frame. The loop ends once
                    // settling finishes or the helper is null.
                    androidx.customview.widget.ViewDragHelper dragHelper = ((SwipeDismissBehavior) this.target).viewDragHelper;
                    if (dragHelper != null && dragHelper.continueSettling(true)) {
                        ((View) this.payload).postOnAnimation(this);
                    }
                    return;
                }
            case 8:
                // Target is the Throwable and payload the continuation. intercepted makes the
                // failure resume go through the continuation's dispatcher.
                kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted((kotlin.coroutines.Continuation) this.payload).resumeWith(kotlin.ResultKt.createFailure((Throwable) this.target));
                return;
            case 9:
                {
                    // Payload is the device list, request.f the messenger that receives the
                    // answer, and request.e a Boolean that, when true, drops devices whose d flag
                    // is false.
                    Y2.a_2 request = ((W3.c_2) this.target).f;
                    ArrayList devices = (ArrayList) this.payload;
                    payment.ChannelMessenger result = (payment.ChannelMessenger) request.f;
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for (W3.a_2 device : (ArrayList<W3.a_2>) devices) {
                            JSONObject jsonObject = new JSONObject();
                            boolean reachable = device.d;
                            Boolean include = Boolean.TRUE;
                            // Example: with request.e true and two devices whose d flags are true
                            // and false, only the first is written, so the array holds one object
                            // with the four keys below. With request.e false, both are written.
                            if ((Boolean) request.e && !reachable) {
                                include = Boolean.FALSE;
                            }
                            if (include) {
                                try {
                                    jsonObject.put("IPAddr", device.a);
                                    jsonObject.put("HWAddr", device.b);
                                    jsonObject.put("Device", device.c);
                                    jsonObject.put("isReachable", device.d);
                                } catch (JSONException jsonException) {
                                    result.sendError("Exception", jsonException.getMessage(), null);
                                }
                                jsonArray.put(jsonObject);
                            }
                        }
                        // Sent once after the loop. An empty list, or one where every device is
                        // filtered out, sends the text [].
                        result.sendSuccess(jsonArray.toString());
                    } catch (Exception exception) {
                        // Any exception thrown elsewhere in the loop, such as a failed cast of a
                        // list element or of request.e, skips sendSuccess and reports its message
                        // instead.
                        result.sendError("Exception", exception.getMessage(), null);
                    }
                    return;
                }
            // Resumes the target continuation with Unit in the payload dispatcher without
            // dispatching again.
            case 10:
                ((kotlinx.coroutines.CancellableContinuationImpl) this.target).resumeUndispatched((CoroutineDispatcher) this.payload, kotlin.Unit.INSTANCE);
                return;
            case 11:
                {
                    // Target is the presenter and payload the overflow popup to open.
                    androidx.appcompat.widget.ActionMenuPresenter presenter = (androidx.appcompat.widget.ActionMenuPresenter) this.target;
                    androidx.appcompat.view.menu.MenuBuilder menu = presenter.mMenu;
                    if (menu != null) {
                        ActionMenuView.MenuBuilderCallback menuCallback = (ActionMenuView.MenuBuilderCallback) menu.mCallback;
                        if (menuCallback != null) {
                            androidx.appcompat.widget.Toolbar$3 itemClickListener = (androidx.appcompat.widget.Toolbar$3) ((ActionMenuView) menuCallback.this$0).mMenuBuilderCallback;
                            if (itemClickListener != null) {
                                Toolbar toolbar = (Toolbar) itemClickListener.this$0;
                                androidx.appcompat.widget.ActionMenuPresenter toolbarPresenter = toolbar.mMenuView.mPresenter;
                                MenuPopupHelper popup;
                                if (toolbarPresenter == null || (popup = toolbarPresenter.mOverflowPopup) == null || !popup.isShowing()) {
                                    Iterator iterator = ((CopyOnWriteArrayList) toolbar.mMenuHostHelper.mMenuProviders).iterator();
                                    if (iterator.hasNext()) {
                                        ((androidx.core.view.MenuProvider) iterator.next()).getClass();
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                    View anchor = (View) presenter.mMenuView;
                    // The popup is handled only when the presenter's menu view exists and is
                    // attached to a window, shown by a non-null window token. Otherwise nothing
                    // opens.
                    if (anchor != null && anchor.getWindowToken() != null) {
                        androidx.appcompat.widget.ActionMenuPresenter.OverflowPopup overflowPopup = (androidx.appcompat.widget.ActionMenuPresenter.OverflowPopup) this.payload;
                        // An already showing popup is only recorded on the presenter. A hidden one
                        // is shown and recorded only when it has an anchor view.
                        if (!overflowPopup.isShowing()) {
                            if (overflowPopup.mAnchorView != null) {
                                overflowPopup.showPopup(0, 0, false, false);
                                presenter.mOverflowPopup = overflowPopup;
                            }
                        } else {
                            presenter.mOverflowPopup = overflowPopup;
                        }
                    }
                    // Cleared at the end of the branch whether or not a popup opened.
                    presenter.mPostedOpenRunnable = null;
                    return;
                }
            // Same resume as kind 10 with the roles swapped: payload is the continuation and
            // target the HandlerContext.
            case 12:
                ((kotlinx.coroutines.CancellableContinuationImpl) this.payload).resumeUndispatched((kotlinx.coroutines.android.HandlerContext) this.target, kotlin.Unit.INSTANCE);
                return;
            case 13:
                {
                    LimitedDispatcher dispatcher;
                    CoroutineDispatcher coroutineDispatcher;
                    // Worker loop: run the current runnable, then ask the dispatcher for the next
                    // one. A null answer ends this worker's run here.
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable throwable) {
                            // A throwing runnable is passed to handleCoroutineException and does not stop the loop,
                            // so later runnables still run.
                            CoroutineExceptionHandlerKt.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, throwable);
                        }
                        dispatcher = (LimitedDispatcher) this.target;
                        Runnable next = dispatcher.obtainTaskOrDeallocateWorker();
                        if (next == null) {
                            return;
                        }
                        this.payload = next;
                        // After 16 tasks in a row, yield back to the dispatcher if it asks for it.
                        if (++count < 16) {
                            continue;
                        }
                        // Example: count reaches 16 on the sixteenth fetched runnable. Because it
                        // is never reset, isDispatchNeeded is asked on that fetch and every later
                        // one until it returns true or the queue runs empty.
                        coroutineDispatcher = dispatcher.dispatcher;
                        if (coroutineDispatcher.isDispatchNeeded(dispatcher)) {
                            break;
                        }
                    }
                    // Reposts this task rather than ending it, so the fetched runnable left in
                    // payload runs first when the dispatcher next executes this task.
                    coroutineDispatcher.dispatch(dispatcher, this);
                    return;
                }
            case 14:
                {
                    // Target is the connection and payload the ConnectionResult of its connect
                    // attempt.
                    com.google.android.gms.common.api.internal.zabu connection = (com.google.android.gms.common.api.internal.zabu) this.target;
                    // Does nothing if the map in connection.zaa no longer holds a client for
                    // connection.zac.
                    zabq apiClient = (zabq) ((com.google.android.gms.common.api.internal.GoogleApiManager) connection.zaa).zan.get((com.google.android.gms.common.api.internal.ApiKey) connection.zac);
                    if (apiClient != null) {
                        com.google.android.gms.common.ConnectionResult connectionResult = (com.google.android.gms.common.ConnectionResult) this.payload;
                        // Status 0 counts as success. Any other result goes to apiClient.zar
                        // unchanged.
                        if (connectionResult.getErrorCode() == 0) {
                            // Set before the sign-in check, so a default branch that runs later
                            // sees zaf true and calls getRemoteService itself. Whichever of kind
                            // 14 and the default branch runs second makes the call.
                            connection.zaf = true;
                            com.google.android.gms.common.api.Api.Client client = (com.google.android.gms.common.api.Api.Client) connection.zab;
                            // When requiresSignIn() is true, getRemoteService runs only if an accessor was stored earlier by
                            // the default branch. Otherwise it runs with null and the client's own scopes.
                            if (client.requiresSignIn()) {
                                if (connection.zaf) {
                                    com.google.android.gms.common.internal.IAccountAccessor accessor = (com.google.android.gms.common.internal.IAccountAccessor) connection.zad;
                                    if (accessor != null) {
                                        client.getRemoteService(accessor, (Set) connection.zae);
                                    }
                                }
                            } else {
                                try {
                                    client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                                } catch (SecurityException securityException) {
                                    Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                                    client.disconnect("Failed to get service from broker.");
                                    // After a SecurityException, the client is disconnected and
                                    // apiClient.zar receives a new ConnectionResult with code 10.
                                    apiClient.zar(new com.google.android.gms.common.ConnectionResult(10), null);
                                }
                            }
                        } else {
                            apiClient.zar(connectionResult, null);
                        }
                    }
                    return;
                }
            case 15:
                {
                    // Payload is the holder and target the notifier. holder.zab is read once, so
                    // the null check and the call see the same value.
                    com.google.android.gms.common.api.internal.ListenerHolder holder = (com.google.android.gms.common.api.internal.ListenerHolder) this.payload;
                    com.google.android.gms.common.api.internal.ListenerHolder.Notifier resultCallback = (com.google.android.gms.common.api.internal.ListenerHolder.Notifier) this.target;
                    Object value = holder.zab;
                    // A null value is skipped, and notifyListener is not called.
                    if (value != null) {
                        resultCallback.notifyListener(value);
                    }
                    return;
                }
            default:
                {
                    // Every path through this branch calls coordinator.zag.disconnect() exactly once
                    // before returning.
                    com.google.android.gms.signin.internal.zak response = (com.google.android.gms.signin.internal.zak) this.payload;
                    com.google.android.gms.common.ConnectionResult connectionResult = response.zab;
                    // Only error code 0 counts as a successful sign-in.
                    boolean succeeded = connectionResult.getErrorCode() == 0;
                    com.google.android.gms.common.api.internal.zact coordinator = (com.google.android.gms.common.api.internal.zact) this.target;
                    if (succeeded) {
                        zav resolveResponse = response.zac;
                        Preconditions.checkNotNull(resolveResponse);
                        com.google.android.gms.common.ConnectionResult resolveResult = resolveResponse.zac;
                        // A successful sign-in whose resolve result has a nonzero status is still
                        // reported to coordinator.zah.zae as a failure.
                        if (resolveResult.getErrorCode() != 0) {
                            String description = String.valueOf(resolveResult);
                            // Created only to pass to Log.wtf, so the stack trace is logged with
                            // the message.
                            Exception exception = new Exception();
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description),
                                    exception);
                            coordinator.zah.zae(resolveResult);
                            coordinator.zag.disconnect();
                            return;
                        }
                        com.google.android.gms.common.api.internal.zabu connection = (com.google.android.gms.common.api.internal.zabu) coordinator.zah;
                        IBinder binder = resolveResponse.zab;
                        if (binder != null) {
                            // An in-process binder yields its local IAccountAccessor directly. Any other
                            // binder is wrapped in zzw.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof com.google.android.gms.common.internal.IAccountAccessor) {
                                accountAccessor = (com.google.android.gms.common.internal.IAccountAccessor) localInterface;
                            } else {
                                accountAccessor = new zzw(binder);
                            }
                        }
                        Set scopes;
                        // Needs both an accessor and scopes; if either is missing, connection.zae
                        // gets ConnectionResult(4). Both are stored so kind 14 can call getRemoteService with them later.
                        if (accountAccessor != null && (scopes = coordinator.zae) != null) {
                            connection.zad = accountAccessor;
                            connection.zae = scopes;
                            // getRemoteService runs now only if connection.zaf is already true. Otherwise kind 14
                            // uses the stored accessor and scopes.
                            if (connection.zaf) {
                                ((com.google.android.gms.common.api.Api.Client) connection.zab).getRemoteService(accountAccessor, scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            connection.zae(new com.google.android.gms.common.ConnectionResult(4));
                        }
                    } else {
                        // A failed sign-in result goes to coordinator.zah.zae unchanged.
                        coordinator.zah.zae(connectionResult);
                    }
                    coordinator.zag.disconnect();
                    return;
                }
        }
    }
}
