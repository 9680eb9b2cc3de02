/*
 * Holds its own copy of a progress map and turns it into bytes with Java object serialization.
 */
package work;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

// A worker's progress values by key; stored as serialized bytes.
public final class ProgressData {
    public final HashMap<String, Object> values;

    public ProgressData(Map<String, Object> values) {
        this.values = new HashMap<>(values);
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Every value must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, which surfaces as IllegalStateException.
            out.writeObject(values);
        } catch (IOException e) {
            throw new IllegalStateException("Error in Data#toByteArray: ", e);
        }
        return bytes.toByteArray();
    }

    @Override
    public String toString() {
        return "Data " + values;
    }
}
