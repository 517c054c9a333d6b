package prinomex.android.events

/**
 * Posted on the default EventBus when a banner row is shown; BannerLogService requests logUrl to
 * count the impression.
 */
class BannerShowedEvent(val logUrl: String?)
