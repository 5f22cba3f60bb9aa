/*
 * Runnable that sends an advertising id, found off the main thread, through its logger as an
 * "advertising_id" event.
 */
package app.eventlog;

public final class AdvertisingIdPoster implements Runnable {

    public final EventLogger logger;
    public final String advertisingId;

    public AdvertisingIdPoster(final EventLogger logger, final String advertisingId) {
        this.logger = logger;
        this.advertisingId = advertisingId;
    }

    @Override
    public void run() {
        // The provider may return null, and then no event is sent.
        if (advertisingId != null) {
            logger.dispatch("advertising_id", advertisingId);
        }
    }
}
