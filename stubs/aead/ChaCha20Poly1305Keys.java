// Stand-in for the output-prefix mapping of Tink's ChaCha20Poly1305 key serialization, which the served
// library keeps private.
package aead;

import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305Keys {

    private ChaCha20Poly1305Keys() {
    }

    /** The key variant that writes the given output prefix. LEGACY keys carry the CRUNCHY prefix. */
    public static ChaCha20Poly1305Parameters.Variant derive(OutputPrefixType prefix) throws GeneralSecurityException {
        switch (prefix) {
            case TINK:
                return ChaCha20Poly1305Parameters.Variant.TINK;
            case CRUNCHY:
            case LEGACY:
                return ChaCha20Poly1305Parameters.Variant.CRUNCHY;
            case RAW:
                return ChaCha20Poly1305Parameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix);
        }
    }
}
