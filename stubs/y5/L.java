// Stand-in for kotlinx.coroutines' internal Incomplete job state (R8 name): marks a job that has not completed.
package y5;

public interface L {
}
