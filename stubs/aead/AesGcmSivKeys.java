// Stand-in for the output-prefix mapping of Tink's AesGcmSiv key serialization, which the served
// library keeps private.
package aead;

import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;

public final class AesGcmSivKeys {

    private AesGcmSivKeys() {
    }

    /** The key variant that writes the given output prefix. LEGACY keys carry the CRUNCHY prefix. */
    public static AesGcmSivParameters.Variant derive(OutputPrefixType prefix) throws GeneralSecurityException {
        switch (prefix) {
            case TINK:
                return AesGcmSivParameters.Variant.TINK;
            case CRUNCHY:
            case LEGACY:
                return AesGcmSivParameters.Variant.CRUNCHY;
            case RAW:
                return AesGcmSivParameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix);
        }
    }
}
