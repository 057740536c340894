// Stand-in for the output-prefix mapping of Tink's AesEax key serialization, which the served
// library keeps private.
package aead;

import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class AesEaxKeys {

    private AesEaxKeys() {
    }

    /** The key variant that writes the given output prefix. LEGACY keys carry the CRUNCHY prefix. */
    public static AesEaxParameters.Variant derive(OutputPrefixType prefix) throws GeneralSecurityException {
        switch (prefix) {
            case TINK:
                return AesEaxParameters.Variant.TINK;
            case CRUNCHY:
            case LEGACY:
                return AesEaxParameters.Variant.CRUNCHY;
            case RAW:
                return AesEaxParameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix);
        }
    }
}
