// Stand-in for the element type sent through a kotlinx.coroutines channel (real class unknown).
package shared;

public class Payload {
}
