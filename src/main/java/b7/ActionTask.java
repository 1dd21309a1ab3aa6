/*
 * Has one method, execute, which takes no arguments and returns nothing.
 */
package b7;

/** An action held back until a permission is granted. */
public interface ActionTask {
    void execute();
}
