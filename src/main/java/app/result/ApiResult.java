package app.result;

/**
 * Outcome of one portal or physical API call: either an ApiSuccess holding the response body or an
 * ApiFailure holding the message, the HTTP code (-1 for a network error) and the parsed API error.
 */
public abstract sealed class ApiResult permits ApiSuccess, ApiFailure {
}
