/*
 * Classifies a failure as one of three external kinds or as internal.
 */
package app.model;

public enum ErrorType {
    EXTERNAL_TYPEA,
    EXTERNAL_TYPEB,
    EXTERNAL_TYPEC,
    INTERNAL
}
