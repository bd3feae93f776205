// Stand-in for emoji2's EmojiCompat.CompatInternal19 (obfuscated): its metadata and its EmojiCompat.
package b0;

import W0.n_2;

public class f_2 {
    public n_2 b;
    public j_2 c;
}
