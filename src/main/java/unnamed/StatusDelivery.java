package unnamed;

/** Status 0 reports a finished export as true; status 1 reports a failure as a documents error. */
public final class StatusDelivery implements Runnable {
    public final int status;
    public final DocumentCallback callback;

    public StatusDelivery(int status, DocumentCallback callback) {
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Every status other than 0 takes the error branch, not only 1.
        if (status == 0) {
            callback.success(Boolean.TRUE);
        } else {
            callback.error("documents", "The file could not be read or written.", null);
        }
    }
}
