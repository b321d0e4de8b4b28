/*
 * Maps JSON values to and from Long for Gson: blank text becomes 0L in deserialize, anything else
 * goes through Gson's long conversion, and serialize writes the value as a JSON number.
 */
package com.obmenix.fatriliftmanitenance.network.gsonadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Long解析：后台返回 "" 或 "null" 时当作 0L，数字字符串（如 "12"）按数字解析，其它内容报解析错误。
 * A JSON null stays null for a Long field and leaves a primitive field at its default.
 */
public class LongDefaultAdapter implements JsonSerializer<Long>, JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // getAsString throws for elements with no single text value, such as an object;
            // swallowing that leaves the decision to getAsLong.
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                //定义为Long类型,如果后台返回""或者null,则返回0L
                return 0L;
            }
        } catch (Exception ignore) {
        }
        try {
            // For a string this is Long.parseLong, so "12.5" or "abc" end as JsonSyntaxException,
            // while a JSON number 12.5 is converted by longValue and gives 12.
            return json.getAsLong();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
