// Stand-in for kotlinx.coroutines' internal CompletedExceptionally (R8 name): a job's final failure, field a = cause.
package y5;

public class l_2 {
    public final Throwable a;

    public l_2(Throwable a) {
        this.a = a;
    }
}
