// Stand-in for play-services' ApiException, which carries the failed call's status.
package apierrors;

public class ApiFailure extends Exception {
    public Status status;

    /** Stand-in for play-services' Status: the code of a failed call. */
    public static class Status {
        public int statusCode;
    }
}
