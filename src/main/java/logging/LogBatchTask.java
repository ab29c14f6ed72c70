/*
 * Timer task that moves queued events from Logger2.logQueue into Logger2.batchQueue, up to ten per
 * run. It copies each nonempty batch to a list, launches a coroutine on an IO-dispatched scope to
 * send that list, then clears batchQueue for the next run.
 */
package logging;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.TimerTask;

public final class LogBatchTask extends TimerTask {

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        PriorityBlockingQueue batchQueue = Logger2.logQueue;
        while (true) {
            PriorityBlockingQueue logQueue = Logger2.logQueue;
            boolean empty = logQueue.isEmpty();
            batchQueue = Logger2.batchQueue;
            // Stops when the source is empty or ten events are batched; e.g. with 25 queued and
            // Logger2's 5000 ms period, successive runs send 10, 10, then 5.
            if (empty || batchQueue.size() >= 10) {
                break;
            }
            String str = "processLogQueue: logQueue.size = " + logQueue.size() + " - batchQueue.size = " + batchQueue.size();
            Intrinsics.checkNotNullParameter(str, "message");
            // poll takes the head in the order set by logQueue's EventComparator.
            LogEvent event = (LogEvent) logQueue.poll();
            if (event == null) {
                break;
            }
            Intrinsics.checkNotNullParameter("processLogQueue: poll: " + event, "message");
            batchQueue.add(event);
        }
        if (!batchQueue.isEmpty()) {
            String str2 = "processUniqueLogQueue: batchQueue.size = " + batchQueue.size();
            Intrinsics.checkNotNullParameter(str2, "message");
            // Copies the batch before the clear below, so the coroutine keeps its own list; the
            // copy follows the queue's iterator, which does not promise priority order.
            List events = CollectionsKt.toList(batchQueue);
            kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SendBatchBlock(events, null));
            batchQueue.clear();
        }
    }
}
