package app.payment4;

import android.content.Context;

import app.payment5.IccCardDetector;
import app.payment5.MessageDispatcher;

import com.pax.dal.IIcc;
import com.pax.neptunelite.api.NeptuneLiteUser;

/**
 * cardInserted: polls the chip reader every 200 ms for up to timeoutSec seconds and reports once,
 * CARD_INSERTED "true" as soon as a card is in or "false" when the time is up. A failing reader is
 * reported as CARD_DETECTION_FAILED; nothing is reported after a cancel.
 */
public final class DetectionTask implements Runnable {
    public final int timeoutSec;
    public final IccCardDetector detector;
    public final MessageDispatcher dispatcher;

    public DetectionTask(int timeoutSec, IccCardDetector detector, MessageDispatcher dispatcher) {
        this.timeoutSec = timeoutSec;
        this.detector = detector;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        try {
            IIcc icc = NeptuneLiteUser.getInstance().getDal((Context) detector.context).getIcc();
            for (int polls = timeoutSec * 5; !detector.stopped.get(); polls--) {
                if (icc.detect((byte) 0)) {
                    detector.report(dispatcher, "CARD_INSERTED", "true", true);
                    return;
                }
                if (polls <= 0) {
                    detector.report(dispatcher, "CARD_INSERTED", "false", false);
                    return;
                }
                Thread.sleep(200L);
            }
        } catch (Throwable failure) {
            if (!detector.stopped.get()) {
                detector.report(dispatcher, "CARD_DETECTION_FAILED", failure.toString(), false);
            }
        }
    }
}
