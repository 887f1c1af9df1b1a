package helper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/**
 * Used by the generated Moshi adapters' toJson: writes an int value with its adapter, then the name
 * of the next key, so the caller goes straight on with that key's value.
 */
public final class IntFieldWriter {
    private IntFieldWriter() {
    }

    public static void write(Integer value, JsonAdapter<Integer> adapter, JsonWriter writer, String nextName)
            throws IOException {
        adapter.toJson(writer, value);
        writer.name(nextName);
    }
}
