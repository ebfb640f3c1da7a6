/*
 * A unit of background work run by TaskHandler.
 */
package executor;

public interface Task {
    void execute();
}
