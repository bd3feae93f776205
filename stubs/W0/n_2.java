// Stand-in for emoji2's MetadataRepo (obfuscated): holds the emoji metadata list.
package W0;

public class n_2 {
    public c0.b_2 v;
}
