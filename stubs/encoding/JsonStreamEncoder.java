// Stand-in for firebase-encoders-json's stream encoder; no encoder types are served, so it writes plain values.
package encoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Unlike the library, this ignores the encoder maps and ignoreNulls; any value that is not a
 * number or boolean is written as its string.
 */
public final class JsonStreamEncoder {
    public final JsonWriter writer;

    public JsonStreamEncoder(Writer out, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
            Object fallbackEncoder, boolean ignoreNulls) {
        this.writer = new JsonWriter(out);
        this.writer.setLenient(true);
    }

    public JsonStreamEncoder add(Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else {
            writer.value(String.valueOf(value));
        }
        return this;
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
