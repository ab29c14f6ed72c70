package app.json.reflect;

/** The class a JSON text is read into (Gson's TypeToken.get(Class)). */
public final class ClassTypeToken<T> {
    public final Class<T> type;

    public ClassTypeToken(Class<T> type) {
        this.type = type;
    }
}
