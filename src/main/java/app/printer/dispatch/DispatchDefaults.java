/*
 * Holds one TaskExecutor, created at class initialization and shared by every reader of
 * defaultExecutor.
 */
package app.printer.dispatch;

import executor.TaskExecutor;

public abstract class DispatchDefaults {
    public static final TaskExecutor defaultExecutor = new TaskExecutor();
}
