package app.listener;

import br.com.calmeza.dal.SPIDal;

import callback.CallbackHolder;
import callback.DalResult;

/**
 * The callback the vendor DALs report to: it holds the object the DAL is for (payment) and hands
 * each DAL on to the wrapped callback. listener, integration and impl.CallbackImpl extend it, so
 * an impl.CallbackImpl passes every cast the vendor DALs make.
 */
public class CallbackImpl implements CallbackHolder {
    public final Object payment;
    private final CallbackHolder target;

    public CallbackImpl(Object payment, CallbackHolder target) {
        this.payment = payment;
        this.target = target;
    }

    @Override
    public void onResult(DalResult result) {
        target.onResult(result);
    }

    public void onDalCreated(SPIDal dal) {
        onResult(new DalResult(dal));
    }

    public void onDalReady(SPIDal dal) {
        onResult(new DalResult(dal));
    }

    public void onDalConnected(SPIDal dal) {
        onResult(new DalResult(dal));
    }

    public void onSpiDalReady(SPIDal dal) {
        onResult(new DalResult(dal));
    }
}
