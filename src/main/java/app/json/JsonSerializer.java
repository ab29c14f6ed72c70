package app.json;

import app.json.reflect.ClassTypeToken;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** JSON writer/reader of the payment classes, done by Gson (which is final, so it is held, not extended). */
public final class JsonSerializer {
    public final Gson gson = new Gson();

    public final String toJson(Object src) {
        return gson.toJson(src);
    }

    public final <T> T fromJson(String json, ClassTypeToken<T> typeToken) {
        return gson.fromJson(json, TypeToken.get(typeToken.type));
    }
}
