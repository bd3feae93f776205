// Stand-in for Google Play Billing's SkuDetailsParams under its R8 name: u = SKU type, v = SKU ids.
package W0;

import java.util.List;

public class c_2 {
    public String u;
    public List<String> v;
}
