// Stand-in for play-services-appset's client, which retries some failures on a fallback client.
package work;

public class AppSetIdClient {
    public location.LocationState fallbackClient;
}
