package app.request;

/**
 * The FinishChip request as written to the log before the pinpad call (its parameters go to the
 * pinpad through the BC input builder).
 */
public final class FinishChipRequest {
}
