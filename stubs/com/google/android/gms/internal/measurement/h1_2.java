// Stand-in for Google Play services' measurement event parameter message (protobuf lite): 1 name, 2 string, 3 long, 4 float, 5 double, 6 nested entries.
package com.google.android.gms.internal.measurement;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class h1_2 {
    public final r2_2 nested = new r2_2();
    public String name = "";
    // a value is present when not null
    public String stringValue;
    public Long longValue;
    public Float floatValue;
    public Double doubleValue;

    public String F() {
        return name;
    }

    public boolean I() {
        return doubleValue != null;
    }

    /**
     * An unset double unboxes null here and throws NullPointerException, whereas generated
     * protobuf lite getters return the field's default; x() and C() behave the same way, and G()
     * returns null rather than an empty string.
     */
    public double q() {
        return doubleValue;
    }

    public boolean J() {
        return floatValue != null;
    }

    public float x() {
        return floatValue;
    }

    public boolean K() {
        return longValue != null;
    }

    public long C() {
        return longValue;
    }

    public boolean M() {
        return stringValue != null;
    }

    public String G() {
        return stringValue;
    }

    public r2_2 H() {
        return nested;
    }

    public byte[] c() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            out.writeString(1, name);
            if (stringValue != null) {
                out.writeString(2, stringValue);
            }
            if (longValue != null) {
                out.writeInt64(3, longValue);
            }
            if (floatValue != null) {
                out.writeFloat(4, floatValue);
            }
            if (doubleValue != null) {
                out.writeDouble(5, doubleValue);
            }
            for (h1_2 entry : nested) {
                out.writeByteArray(6, entry.c());
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static h1_2 parse(byte[] data) throws IOException {
        h1_2 param = new h1_2();
        CodedInputStream in = CodedInputStream.newInstance(data);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            switch (WireFormat.getTagFieldNumber(tag)) {
                case 1 -> param.name = in.readString();
                case 2 -> param.stringValue = in.readString();
                case 3 -> param.longValue = in.readInt64();
                case 4 -> param.floatValue = in.readFloat();
                case 5 -> param.doubleValue = in.readDouble();
                case 6 -> param.nested.add(parse(in.readByteArray()));
                default -> in.skipField(tag);
            }
        }
        return param;
    }
}
