// Stand-in for emoji2's flatbuffer MetadataList (obfuscated).
package c0;

import Q.D_2;

public final class b_2 extends D_2 {
}
