package impl;

import callback.CallbackHolder;

/**
 * The vendor DALs' callback under the name some of them use (see app.listener.CallbackImpl).
 */
public class CallbackImpl extends integration.CallbackImpl {
    public CallbackImpl(Object payment, CallbackHolder target) {
        super(payment, target);
    }
}
