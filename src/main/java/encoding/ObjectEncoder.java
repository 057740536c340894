package encoding;

import java.io.IOException;

/**
 * Writes one value into the given encoder context.
 */
public interface ObjectEncoder {

    /**
     * Declared with IOException so implementations can pass write failures on.
     */
    void encode(Object value, Object context) throws IOException;
}
