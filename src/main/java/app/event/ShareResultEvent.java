/*
 * Carries whether a share succeeded; the flag is set once and never changes.
 */
package app.event;

/** The outcome of a share: true when it went out. */
public class ShareResultEvent {
    private final boolean success;

    public ShareResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
