// Stand-in for FlatBuffers' Table (obfuscated): a table at position a in buffer d.
package Q;

import java.nio.ByteBuffer;

public class D_2 {
    public int a;
    public ByteBuffer d;

    /** Offset from the table start of the field at vtableOffset, 0 when the table lacks it. */
    public int a(int vtableOffset) {
        int vtable = a - d.getInt(a);
        return vtableOffset < d.getShort(vtable) ? d.getShort(vtable + vtableOffset) : 0;
    }
}
