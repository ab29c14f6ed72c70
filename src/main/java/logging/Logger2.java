/*
 * Holds the two static priority queues shared with LogBatchTask, plus the entry points that create
 * and enqueue log events. Class initialization builds the queues and starts the batching timer, so
 * the first use of Logger2 begins periodic sending.
 */
package logging;

import comparators.EventComparator;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.Timer;

public final class Logger2 {
    public static final PriorityBlockingQueue batchQueue;
    public static final PriorityBlockingQueue logQueue;
    public static boolean timerEnabled;

    static {
        // Both queues start at capacity 1 and grow without bound, each ordered by its own
        // EventComparator.
        PriorityBlockingQueue priorityQueue = new PriorityBlockingQueue(1, new EventComparator(9));
        logQueue = priorityQueue;
        batchQueue = new PriorityBlockingQueue(1, new EventComparator(10));
        timerEnabled = false;
        Intrinsics.checkNotNullParameter("Logger: init (timer = " + timerEnabled + ")", "message");
        if (!timerEnabled) {
            // The first run has no delay, then runs repeat every 5000 ms; a default Timer runs on
            // a non-daemon thread.
            new Timer().schedule(new LogBatchTask(), 0L, 5000L);
            timerEnabled = true;
        }
    }

    public static void enqueue(LogEvent event) {
        try {
            // Lets the catch below compile.
            if (false) {
                throw (InterruptedException) null;
            }
            String str = "sendLogsAsync: " + event;
            Intrinsics.checkNotNullParameter(str, "message");
            // add does not block on an unbounded queue; a null event throws NullPointerException,
            // which the catch below does not cover.
            logQueue.add(event);
        } catch (InterruptedException e) {
            String str2 = "Error adding log to queue: " + e.getMessage();
            System.out.println((Object) str2);
        }
    }

    public static LogEvent makeEvent(Channel level, String message, String namespace, String requestId) {
        String str3 = "makeEvent: " + level + " - " + message;
        Intrinsics.checkNotNullParameter(str3, "message");
        // Every event created here has no error and uses the empty map as its data.
        java.util.Map map = MapsKt.emptyMap();
        return new LogEvent(level, message, null, namespace, map, requestId);
    }
}
