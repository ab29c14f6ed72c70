package app.result;

/**
 * Successful API result. Callers read the body as data or as value; both hold the same object.
 */
public final class ApiSuccess extends ApiResult {
    public final Object data;
    public final Object value;

    public ApiSuccess(Object data) {
        this.data = data;
        this.value = data;
    }

    @Override
    public String toString() {
        return "Success(data=" + data + ")";
    }
}
