// Stand-in for the Gson copy bundled in the music SDK (com.rich.gson): a subclass "new TypeToken<List<X>>(){}" keeps the
// full generic type, which getType() hands to Gson.
package com.rich.gson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {

    private final Type type;

    protected TypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
