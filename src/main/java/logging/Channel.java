package logging;

/**
 * Level of a LogEvent sent to the log API.
 */
public enum Channel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
