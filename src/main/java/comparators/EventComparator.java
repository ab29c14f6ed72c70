package comparators;

import java.util.Comparator;

import logging.LogEvent;

/**
 * Orders the log queues of logging.Logger2 by event time, oldest first. kind tells the two queues
 * apart (9 = logQueue, 10 = batchQueue); both order the same way.
 */
public final class EventComparator implements Comparator<LogEvent> {
    public final int kind;

    public EventComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(LogEvent first, LogEvent second) {
        return Long.compare(first.timestamp, second.timestamp);
    }
}
