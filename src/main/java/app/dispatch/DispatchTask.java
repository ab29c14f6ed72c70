package app.dispatch;

import I.H_2;

import O1.j_2;

import android.graphics.Typeface;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.behavior.SwipeDismissBehavior;

import h.m_2;

import coroutines.P_2;
import coroutines.r_2;
import coroutines.w_2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import y1.n_2;

import z1.E_2;
import z1.p_2;
import z1.t_2;

// Runnable that performs one of several deferred actions, selected by kind.
public final class DispatchTask implements Runnable {
    /**
     * kind picks the branch run() takes. Each branch casts target and payload to its own types, so
     * both must match that branch or run() throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    /**
     * Not final because kind 13 swaps in each next runnable it drains before it runs it.
     */
    public Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Same three fields as the first constructor, in a different parameter order. The flag is not
     * stored.
     */
    public DispatchTask(Object payload, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Always kind 7. run() posts this task again on the view for as long as the behavior's drag
     * helper reports f() true.
     */
    public DispatchTask(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag) {
        this.kind = 7;
        this.target = swipeDismissBehavior;
        this.payload = view;
    }

    /**
     * Runs under the target's b monitor, the same lock kinds 4 and 5 take, so delivery to d is
     * serialized with those kinds.
     */
    private void dispatchLocked() {
        synchronized (((O1.h_2) this.target).b) {
            C2.c_2 listener = (C2.c_2) ((O1.h_2) this.target).d;
            Object result = ((j_2) this.payload).a();
            // listener.d selects the delivery. Any value other than 7 casts the result to
            // Location, so a different result type throws ClassCastException here.
            switch (listener.d) {
                case 7:
                    {
                        L1.d_2 typedResult = (L1.d_2) result;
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
        // Counts runnables drained by kind 13 before it checks whether to yield.
        int count = 0;
        z1.f accountAccessor = null;
        switch (this.kind) {
            case 0:
                ((ScheduledSubscription) this.target).source.b((ScheduledObserver) this.payload);
                return;
            case 1:
                {
                    y.b_2 fontCallback = (y.b_2) ((N2.a_2) this.payload).e;
                    if (fontCallback != null) {
                        fontCallback.e((Typeface) this.target);
                    }
                    return;
                }
            case 2:
                ((F.g_2) this.payload).accept(this.target);
                return;
            case 3:
                {
                    // c is tested and set under task.a, so only the first run gets through to
                    // task.b.h. Later runs return early.
                    if (((j_2) this.payload).d) {
                        j_2 task = ((O1.g_2) this.target).a;
                        synchronized (task.a) {
                            if (task.c) {
                                return;
                            }
                            task.c = true;
                            task.d = true;
                        }
                        task.b.h(task);
                    } else {
                        try {
                            ((O1.g_2) this.target).getClass();
                        } catch (O1.d_2 executionException) {
                            // An O1.d_2 whose cause is an Exception reports that cause. Any other
                            // cause reports the wrapper itself.
                            if (executionException.getCause() instanceof Exception) {
                                ((O1.g_2) this.target).a.c((Exception) executionException.getCause());
                                return;
                            }
                            ((O1.g_2) this.target).a.c(executionException);
                            return;
                        } catch (Exception exception) {
                            ((O1.g_2) this.target).a.c(exception);
                            return;
                        }
                        ((O1.g_2) this.target).a.d(null);
                    }
                    return;
                }
            case 4:
                synchronized (((O1.h_2) this.target).b) {
                    ((O1.b_2) ((O1.h_2) this.target).d).b((j_2) this.payload);
                }
                return;
            case 5:
                synchronized (((O1.h_2) this.target).b) {
                    O1.c_2 listener = (O1.c_2) ((O1.h_2) this.target).d;
                    j_2 task = (j_2) this.payload;
                    Exception exception;
                    // The lock order here is target.b, then task.a. Taking these locks in the
                    // opposite order elsewhere could deadlock.
                    synchronized (task.a) {
                        exception = task.f;
                    }
                    t_2.d(exception);
                    listener.a(exception);
                }
                return;
            case 6:
                dispatchLocked();
                return;
            case 7:
                {
                    O.e_2 dragHelper = ((SwipeDismissBehavior) this.target).a;
                    // Posting itself on the animation frame runs this once per frame until the
                    // helper is null or f() returns false.
                    if (dragHelper != null && dragHelper.f()) {
                        Field field = H_2.a;
                        ((View) this.payload).postOnAnimation(this);
                    }
                    return;
                }
            case 8:
                a.a_2.D((V5.t_2) this.payload).f(j1.a_2.l((Throwable) this.target));
                return;
            case 9:
                {
                    // Builds a single JSON array from the payload's devices and answers through
                    // result.c. Any other exception is answered through result.a with "Exception".
                    Y2.a_2 request = ((W3.c_2) this.target).f;
                    ArrayList devices = (ArrayList) this.payload;
                    J2.c_2 result = (J2.c_2) request.f;
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for (W3.a_2 device : (ArrayList<W3.a_2>) devices) {
                            JSONObject jsonObject = new JSONObject();
                            boolean reachable = device.d;
                            Boolean include = Boolean.TRUE;
                            // When request.e is true, unreachable devices are left out. For
                            // example, three devices with one unreachable give an array of two. An
                            // empty list gives "[]".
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
                                    result.a("Exception", jsonException.getMessage(), null);
                                }
                                jsonArray.put(jsonObject);
                            }
                        }
                        result.c(jsonArray.toString());
                    } catch (Exception exception) {
                        result.a("Exception", exception.getMessage(), null);
                    }
                    return;
                }
            case 10:
                ((h5.h_2) this.target).F((P_2) this.payload);
                return;
            case 11:
                {
                    i.h_2 presenter = (i.h_2) this.target;
                    h.h_2 menu = presenter.f;
                    if (menu != null) {
                        Z3.h_2 menuCallback = menu.e;
                        if (menuCallback != null) {
                            G0.e_2 itemClickListener = ((ActionMenuView) menuCallback.d).w;
                            if (itemClickListener != null) {
                                Toolbar toolbar = (Toolbar) itemClickListener.e;
                                i.h_2 toolbarPresenter = toolbar.d.v;
                                m_2 popup;
                                if (toolbarPresenter == null || (popup = toolbarPresenter.u) == null || !popup.b()) {
                                    Iterator iterator = ((CopyOnWriteArrayList) toolbar.J.e).iterator();
                                    if (iterator.hasNext()) {
                                        ((Y.f) iterator.next()).getClass();
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                    // The overflow popup is only handled while the anchor has a window token. It
                    // is stored in presenter.u if b() is already true, or after d(0, 0, false,
                    // false) when e is set.
                    View anchor = presenter.j;
                    if (anchor != null && anchor.getWindowToken() != null) {
                        i.e_2 overflowPopup = (i.e_2) this.payload;
                        if (!overflowPopup.b()) {
                            if (overflowPopup.e != null) {
                                overflowPopup.d(0, 0, false, false);
                                presenter.u = overflowPopup;
                            }
                        } else {
                            presenter.u = overflowPopup;
                        }
                    }
                    // Cleared on every path that reaches here, whether or not the popup was shown.
                    presenter.w = null;
                    return;
                }
            case 12:
                ((h5.h_2) this.payload).F((i5.d_2) this.target);
                return;
            case 13:
                {
                    m5.g_2 dispatcher;
                    r_2 coroutineDispatcher;
                    // Drains runnables. It runs the payload, then asks dispatcher.l0() for the
                    // next one, and stops when l0() returns null.
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable throwable) {
                            // A throwing runnable is passed to w_2.j and does not stop the loop,
                            // so later runnables still run.
                            w_2.j(O4.j_2.d, throwable);
                        }
                        dispatcher = (m5.g_2) this.target;
                        Runnable next = dispatcher.l0();
                        if (next == null) {
                            return;
                        }
                        this.payload = next;
                        // After 16 tasks in a row, yield back to the dispatcher if it asks for it.
                        if (++count < 16) {
                            continue;
                        }
                        // count is never reset, so once it reaches 16, every further runnable
                        // checks j0 again.
                        coroutineDispatcher = dispatcher.g;
                        if (coroutineDispatcher.j0(dispatcher)) {
                            break;
                        }
                    }
                    // Hands this same task back through i0 instead of looping on. payload already
                    // holds the next runnable, so none is skipped.
                    coroutineDispatcher.i0(dispatcher, this);
                    return;
                }
            case 14:
                {
                    G5.e_2 connection = (G5.e_2) this.target;
                    // Does nothing if the map in connection.f no longer holds a client for
                    // connection.c.
                    n_2 apiClient = (n_2) ((y1.d_2) connection.f).m.get((y1.b_2) connection.c);
                    if (apiClient != null) {
                        w1.a_2 connectionResult = (w1.a_2) this.payload;
                        // Status 0 counts as success. Any other result goes to apiClient.o
                        // unchanged.
                        if (connectionResult.b == 0) {
                            connection.a = true;
                            x1.c_2 client = (x1.c_2) connection.b;
                            // When k() is true, l runs only if an accessor was stored earlier by
                            // the default branch. Otherwise l runs with null and client.c().
                            if (client.k()) {
                                if (connection.a) {
                                    z1.f accessor = (z1.f) connection.d;
                                    if (accessor != null) {
                                        client.l(accessor, (Set) connection.e);
                                    }
                                }
                            } else {
                                try {
                                    client.l(null, client.c());
                                } catch (SecurityException securityException) {
                                    Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                                    client.d("Failed to get service from broker.");
                                    apiClient.o(new w1.a_2(10), null);
                                }
                            }
                        } else {
                            apiClient.o(connectionResult, null);
                        }
                    }
                    return;
                }
            case 15:
                {
                    T.f holder = (T.f) this.payload;
                    y1.h_2 resultCallback = (y1.h_2) this.target;
                    Object value = holder.b;
                    // A null value is skipped, and j is not called.
                    if (value != null) {
                        resultCallback.j(value);
                    }
                    return;
                }
            default:
                {
                    // Every path through this branch calls coordinator.j.disconnect() exactly once
                    // before returning.
                    N1.f response = (N1.f) this.payload;
                    w1.a_2 connectionResult = response.b;
                    boolean succeeded = connectionResult.b == 0;
                    y1.w_2 coordinator = (y1.w_2) this.target;
                    if (succeeded) {
                        p_2 resolveResponse = response.c;
                        t_2.d(resolveResponse);
                        w1.a_2 resolveResult = resolveResponse.c;
                        // A successful sign-in whose resolve result has a nonzero status is still
                        // reported to coordinator.k.f as a failure.
                        if (resolveResult.b != 0) {
                            String description = String.valueOf(resolveResult);
                            Exception exception = new Exception();
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description),
                                    exception);
                            coordinator.k.f(resolveResult);
                            coordinator.j.disconnect();
                            return;
                        }
                        G5.e_2 connection = coordinator.k;
                        IBinder binder = resolveResponse.b;
                        if (binder != null) {
                            int stubValue = z1.a_2.e;
                            // An in-process binder yields its local z1.f directly. Any other
                            // binder is wrapped in E_2.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof z1.f) {
                                accountAccessor = (z1.f) localInterface;
                            } else {
                                accountAccessor = new E_2(binder);
                            }
                        }
                        Set scopes;
                        // Needs both an accessor and scopes; if either is missing, connection.f
                        // gets w1.a_2(4). Both are stored so kind 14 can call l with them later.
                        if (accountAccessor != null && (scopes = coordinator.h) != null) {
                            connection.d = accountAccessor;
                            connection.e = scopes;
                            // l runs now only if connection.a is already true. Otherwise kind 14
                            // uses the stored accessor and scopes.
                            if (connection.a) {
                                ((x1.c_2) connection.b).l(accountAccessor, scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            connection.f(new w1.a_2(4));
                        }
                    } else {
                        coordinator.k.f(connectionResult);
                    }
                    coordinator.j.disconnect();
                    return;
                }
        }
    }
}
