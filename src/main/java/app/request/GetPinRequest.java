package app.request;

/**
 * The GetPin request as written to the log before the pinpad call (its parameters go to the
 * pinpad through the BC input builder).
 */
public final class GetPinRequest {
}
