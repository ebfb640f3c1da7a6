/*
 * Runs the push SDK's background work (downloads, file and network I/O) one task at a time, in
 * submission order, on a single worker thread.
 */
package executor;

import core.logger.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskHandler {
    private static final TaskHandler instance = new TaskHandler();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskHandler getInstance() {
        return instance;
    }

    public void submit(final Task task) {
        executor.submit(() -> {
            try {
                task.execute();
            } catch (Exception e) {
                Logger.e("Core_TaskHandler execute() : ", e);
            }
        });
    }
}
