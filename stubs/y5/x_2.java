// Stand-in for kotlinx.coroutines' JobSupport (R8 name): G() gives the job's state (an L while running, an l_2 on failure, else the result).
package y5;

public abstract class x_2 {
    public abstract Object G();
}
