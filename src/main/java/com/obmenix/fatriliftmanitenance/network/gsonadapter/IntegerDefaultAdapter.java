/*
 * Maps JSON values to and from Integer for Gson: blank text becomes 0 in deserialize, anything
 * else goes through Gson's integer conversion, and serialize writes the value as a JSON number.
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
 * Integer解析：后台返回 "" 或 "null" 时当作 0，数字字符串（如 "12"）按数字解析，其它内容报解析错误。
 * A JSON null stays null for an Integer field and leaves a primitive field at its default.
 */
public class IntegerDefaultAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Elements with no single text value, such as an object, make getAsString throw; the
            // ignored exception leaves them to getAsInt.
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                //定义为Integer类型,如果后台返回""或者null,则返回0
                return 0;
            }
        } catch (Exception ignore) {
        }
        try {
            // For a string this is Integer.parseInt, so "12.5" or "abc" end as
            // JsonSyntaxException, while a JSON number 12.5 is converted by intValue and gives 12.
            return json.getAsInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
