// Stand-in for the output-prefix mapping of Tink's AesGcm key serialization, which the served
// library keeps private.
package aead;

import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class AesGcmKeys {

    private AesGcmKeys() {
    }

    /** The key variant that writes the given output prefix. LEGACY keys carry the CRUNCHY prefix. */
    public static AesGcmParameters.Variant derive(OutputPrefixType prefix) throws GeneralSecurityException {
        switch (prefix) {
            case TINK:
                return AesGcmParameters.Variant.TINK;
            case CRUNCHY:
            case LEGACY:
                return AesGcmParameters.Variant.CRUNCHY;
            case RAW:
                return AesGcmParameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix);
        }
    }
}
