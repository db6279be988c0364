/*
 * Frames outgoing objects as JSON and reads incoming frames back. toJson wraps a value in
 * GenericMessageContainer, which records the value's runtime class name under "type", and ends the
 * text with a carriage return. checkType and fromJson leniently parse a trimmed frame and read
 * that "type" value. fromJson then rebuilds the "content" field as that class if the class is on
 * the allowed list.
 */
package com.talronor.cupclub.bluetooth;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.Collections;
import java.util.List;

public class Parser {
    public static final String TAG = Parser.class.getSimpleName();

    /**
     * Appended after every message; trim() in the readers strips it again before parsing.
     */
    private static char EOM = '\r';
    // The content types this protocol sends (RxBtHelper.sendImage); a message naming any other
    // class is refused as unknown.
    private static final List<String> CONTENT_TYPES = Collections.singletonList(ImageObject.class.getName());

    public static <T> String toJson(final T msg){
        final Gson gson = new Gson();
        // The TypeToken hands the generic container type to Gson. A null msg fails inside the
        // container constructor with a NullPointerException.
        return gson.toJson(new GenericMessageContainer(msg), new TypeToken<GenericMessageContainer<T>>(){}.getType()) + EOM;
    }

    /**
     * Returns only the "type" value. It throws IllegalStateException when the frame is not a JSON
     * object, and NullPointerException for a null string.
     */
    public static String checkType(String json) throws NullPointerException, IllegalStateException{
        Log.d(TAG, "checkType: " + json);
        final Gson gson = new GsonBuilder().setPrettyPrinting().create();
        final String trimmed = json.trim();
        JsonReader reader = new JsonReader(new StringReader(trimmed));
        reader.setLenient(true);
        JsonParser parser = new JsonParser();

        JsonElement element = parser.parse(reader);
        JsonObject root = element.getAsJsonObject();
        return gson.fromJson(root.get(Constants.CLASS_TYPE), String.class);
    }

    public static Object fromJson(final String json) throws ConvertingException{
        final Gson gson = new GsonBuilder().setPrettyPrinting().create();
        final String trimmed = json.trim();
        JsonReader reader = new JsonReader(new StringReader(trimmed));
        reader.setLenient(true);
        JsonParser parser = new JsonParser();

        JsonElement element = parser.parse(reader);
        JsonObject root = element.getAsJsonObject();

        // read the class name of the wrapped content
        String type = gson.fromJson(root.get(Constants.CLASS_TYPE), String.class);
        try
        {
            // The list is checked before Class.forName, so a frame cannot make any other class
            // name load.
            if (!CONTENT_TYPES.contains(type)) {
                throw new ClassNotFoundException(type);
            }

            Class<?> clazz = Class.forName(type);

            Log.d(TAG, "fromJson: " + clazz);

            // object from the "c" field, only logged
            Object obj = gson.fromJson(root.get(Constants.CONTENT), clazz);
            Log.d(TAG, "fromJson: " + String.valueOf(obj));

            // create object from content data
            return gson.fromJson(root.get("content"), clazz);
        }
        catch (ClassNotFoundException ex)
        {
            // unknown content type - report it to the caller
            Log.d(TAG, "fromJson: ", ex);
            // A type missing from the list and a failed class lookup both surface as
            // ConvertingException, which callers can catch as ClassNotFoundException.
            throw new ConvertingException("Cannot retrieve" + type + " object to deserialize");
        }

    }

    public static class ConvertingException extends ClassNotFoundException{

        public ConvertingException(String s){
            super(s);
        }
    }

    /**
     * Wire shape: {"content": ..., "type": class name}. additionalInfo appears only when it is
     * set, because Gson leaves out null fields by default.
     */
    private static class GenericMessageContainer<T>{
        private T content;
        private String additionalInfo;
        private String type;

        public GenericMessageContainer(T content){
            this.content = content;
            type = content.getClass().getName();
        }

        public T getContent(){
            return content;
        }

        public String getAdditionalInfo() {
            return additionalInfo;
        }

        public void setAdditionalInfo(String additionalInfo) {
            this.additionalInfo = additionalInfo;
        }

        public String getType() {
            return type;
        }
    }
}
