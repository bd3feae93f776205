// Stand-in for androidx.fragment's FragmentManager.LaunchedFragmentInfo.
package fragments;

public class LaunchedRequest {
    public String fragmentWho;
    public int requestCode;
}
