// Stand-in for a kotlinx.coroutines SendChannel of payloads.
package channels;

import shared.Payload;

public interface EventChannel {
    void send(Payload payload);
}
