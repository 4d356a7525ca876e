// Stand-in for the Gson copy bundled in the music SDK (com.rich.gson): the exception its JSON helpers throw for text
// that is not the JSON they were asked to read. The helpers hand on to Gson (com.google.gson).
package com.rich.gson;

public class JsonSyntaxException extends RuntimeException {

    public JsonSyntaxException(Throwable cause) {
        super(cause);
    }
}
