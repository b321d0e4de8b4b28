/*
 * Handles String values for Gson on the token stream, so it sees JSON null itself and turns it
 * into an empty string when reading and when writing.
 */
package com.obmenix.fatriliftmanitenance.network.gsonadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * String解析：后台返回null时当作""，数字和布尔值按文字读取。
 * An array or object in a String field is a parse error.
 */
public class StringNullAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // nextNull consumes the null token; returning without it would leave the reader still
            // positioned on that token.
            reader.nextNull();
            return "";
        }
        if (reader.peek() == JsonToken.BOOLEAN) {
            return String.valueOf(reader.nextBoolean());
        }
        // Number tokens keep their literal text, so 12.50 gives "12.50".
        return reader.nextString();
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        if (value == null) {
            writer.value("");
            return;
        }
        writer.value(value);
    }
}
