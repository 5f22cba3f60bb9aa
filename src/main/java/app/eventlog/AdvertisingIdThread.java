/*
 * Background thread that asks the logger's provider for the advertising id, then posts an
 * AdvertisingIdPoster to the logger's main-looper handler, where the event is dispatched.
 */
package app.eventlog;

public final class AdvertisingIdThread extends Thread {

    public final EventLogger logger;

    public AdvertisingIdThread(final EventLogger eventLogger) {
        this.logger = eventLogger;
    }

    @Override
    public void run() {
        final String advertisingId =
                logger.idProvider.getId(logger.app);
        logger.handler.post(new AdvertisingIdPoster(logger, advertisingId));
    }
}
