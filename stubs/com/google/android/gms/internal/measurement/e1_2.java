// Stand-in for Google Play services' measurement event message (protobuf lite): 1 parameters, 2 name, 3 timestamp, 4 previous timestamp.
package com.google.android.gms.internal.measurement;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class e1_2 {
    public final r2_2 params = new r2_2();
    public String name = "";
    public long timestamp;
    public long previousTimestamp;

    public static d1_2 D() {
        return new d1_2();
    }

    public static void y(e1_2 event, String name) {
        event.name = name;
    }

    public static void A(long timestamp, e1_2 event) {
        event.timestamp = timestamp;
    }

    public r2_2 F() {
        return params;
    }

    public String C() {
        return name;
    }

    public long E() {
        return timestamp;
    }

    public long B() {
        return previousTimestamp;
    }

    // the message in wire format
    public byte[] c() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (h1_2 param : params) {
                out.writeByteArray(1, param.c());
            }
            // Name and both timestamps are written even when empty or zero, so a message with
            // nothing set still yields bytes, whereas generated protobuf lite code leaves unset
            // fields out.
            out.writeString(2, name);
            out.writeInt64(3, timestamp);
            out.writeInt64(4, previousTimestamp);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // reads data in wire format into this message; malformed data throws
    public void merge(byte[] data) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(data);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            switch (WireFormat.getTagFieldNumber(tag)) {
                case 1 -> params.add(h1_2.parse(in.readByteArray()));
                case 2 -> name = in.readString();
                case 3 -> timestamp = in.readInt64();
                case 4 -> previousTimestamp = in.readInt64();
                default -> in.skipField(tag);
            }
        }
    }
}
