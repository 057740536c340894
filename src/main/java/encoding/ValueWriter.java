/*
 * Writes bare string or boolean values and returns a writer for chaining.
 */
package encoding;

import java.io.IOException;

public interface ValueWriter {

    ValueWriter addString(String stringValue) throws IOException;

    ValueWriter addBoolean(boolean booleanValue) throws IOException;
}
