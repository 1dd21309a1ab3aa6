/*
 * Two answers the explanation dialog reports: go on to request, or cancel.
 */
package dispatcher;

/** The answer to the storage permission's explanation: ask for it, or not. */
public interface FileAccessCallback {
    void proceed();

    void cancel();
}
