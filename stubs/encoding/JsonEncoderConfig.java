// Stand-in for firebase-encoders-json's built encoder settings.
package encoding;

import java.util.Map;

public class JsonEncoderConfig {
    public Map<Class<?>, Object> objectEncoders;
    public Map<Class<?>, Object> valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNulls;
}
