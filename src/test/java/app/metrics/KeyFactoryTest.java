/*
 * Checks KeyFactory, which turns Tink proto key serializations into Tink Key objects and, for MAC
 * keys, into Mac primitives. The main test runs seven key types through one loop. For each it
 * builds a version 0 proto, parses it with that type's variant number and compares the parameters
 * and ID requirement. It then serializes the key back through Tink's global registry and feeds the
 * factory a wrong type URL and a version 1 proto. The other two tests check size limits, and that
 * the created Mac agrees with a published tag and with a JCE-computed one.
 */
package app.metrics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.mac.MacConfig;
import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.proto.AesEaxKey;
import com.google.crypto.tink.proto.AesEaxParams;
import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.AesGcmSivKey;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.subtle.Hex;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntFunction;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class KeyFactoryTest {

    /**
     * This prefix is shared by every type URL; the proto name is appended, as in URL + "HmacKey".
     */
    private static final String URL = "type.googleapis.com/google.crypto.tink.";

    /** A key type: the KeyFactory variant that parses it, its type URL, its proto for a version, the parameters it gives. */
    private record KeyType(int variant, String typeUrl, IntFunction<ByteString> proto, Parameters parameters) {}

    /**
     * Produces the key bytes 1, 2, ..., size; for example, bytes(3) is 01 02 03. The bytes are
     * fixed, so the HMAC key built in hmac() can be rebuilt for the JCE comparison. Every size
     * used here stays below 128, so no value wraps past the byte range.
     */
    private static ByteString bytes(int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = (byte) (i + 1);
        return ByteString.copyFrom(b);
    }

    /**
     * Key and IV sizes are free so that rejectsBadKeyAndIvSizes can pass values outside the
     * accepted sets.
     */
    private static ByteString eax(int version, int keySize, int ivSize) {
        return AesEaxKey.newBuilder().setVersion(version).setKeyValue(bytes(keySize))
                .setParams(AesEaxParams.newBuilder().setIvSize(ivSize)).build().toByteString();
    }

    /**
     * The key bytes are a parameter, so the published test key and a 20-byte key both go through
     * this builder. The tag size is fixed at 16.
     */
    private static ByteString cmac(int version, ByteString key) {
        return AesCmacKey.newBuilder().setVersion(version).setKeyValue(key)
                .setParams(AesCmacParams.newBuilder().setTagSize(16)).build().toByteString();
    }

    /**
     * Always uses a 32-byte key and SHA-256; only the tag size varies, from the valid 16 to the
     * too-long 40.
     */
    private static ByteString hmac(int version, int tagSize) {
        return HmacKey.newBuilder().setVersion(version).setKeyValue(bytes(32))
                .setParams(HmacParams.newBuilder().setHash(HashType.SHA256).setTagSize(tagSize)).build().toByteString();
    }

    /**
     * Uses the TINK output prefix with ID 42, which each parsed key must report back as its ID
     * requirement.
     */
    private static ProtoKeySerialization serialized(String typeUrl, ByteString value) throws GeneralSecurityException {
        return ProtoKeySerialization.create(typeUrl, value, KeyMaterialType.SYMMETRIC, OutputPrefixType.TINK, 42);
    }

    /**
     * A RAW prefix takes no ID, hence null. The MAC test uses it so that computeMac returns the
     * bare tag with nothing in front.
     */
    private static ProtoKeySerialization raw(String typeUrl, ByteString value) throws GeneralSecurityException {
        return ProtoKeySerialization.create(typeUrl, value, KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, null);
    }

    @Test
    public void parsesEachKeyTypeAndRejectsWrongTypeUrlAndVersion() throws Exception {
        // Registering both configs lets the global serialization registry serialize back every
        // AEAD and MAC key parsed below.
        AeadConfig.register();
        MacConfig.register();
        // Each expected Parameters object must match what the proto lambda encodes plus what
        // parsing fills in. The GCM proto carries only key bytes, so its expected 12-byte IV and
        // 16-byte tag must come from the parse.
        List<KeyType> types = List.of(
                new KeyType(9, URL + "AesEaxKey", v -> eax(v, 32, 12), AesEaxParameters.builder().setKeySizeBytes(32)
                        .setIvSizeBytes(12).setTagSizeBytes(16).setVariant(AesEaxParameters.Variant.TINK).build()),
                new KeyType(10, URL + "AesGcmKey", v -> AesGcmKey.newBuilder().setVersion(v).setKeyValue(bytes(24)).build().toByteString(),
                        AesGcmParameters.builder().setKeySizeBytes(24).setIvSizeBytes(12).setTagSizeBytes(16)
                                .setVariant(AesGcmParameters.Variant.TINK).build()),
                new KeyType(11, URL + "AesGcmSivKey", v -> AesGcmSivKey.newBuilder().setVersion(v).setKeyValue(bytes(16)).build().toByteString(),
                        AesGcmSivParameters.builder().setKeySizeBytes(16).setVariant(AesGcmSivParameters.Variant.TINK).build()),
                new KeyType(12, URL + "ChaCha20Poly1305Key",
                        v -> ChaCha20Poly1305Key.newBuilder().setVersion(v).setKeyValue(bytes(32)).build().toByteString(),
                        ChaCha20Poly1305Parameters.create(ChaCha20Poly1305Parameters.Variant.TINK)),
                new KeyType(13, URL + "XChaCha20Poly1305Key",
                        v -> XChaCha20Poly1305Key.newBuilder().setVersion(v).setKeyValue(bytes(32)).build().toByteString(),
                        XChaCha20Poly1305Parameters.create(XChaCha20Poly1305Parameters.Variant.TINK)),
                new KeyType(20, URL + "AesCmacKey", v -> cmac(v, bytes(32)), AesCmacParameters.builder().setKeySizeBytes(32)
                        .setTagSizeBytes(16).setVariant(AesCmacParameters.Variant.TINK).build()),
                new KeyType(0, URL + "HmacKey", v -> hmac(v, 16), HmacParameters.builder().setKeySizeBytes(32).setTagSizeBytes(16)
                        .setHashType(HmacParameters.HashType.SHA256).setVariant(HmacParameters.Variant.TINK).build()));
        for (KeyType type : types) {
            // A fresh factory is built for each type from that type's variant number.
            KeyFactory factory = new KeyFactory(type.variant());
            ProtoKeySerialization valid = serialized(type.typeUrl(), type.proto().apply(0));
            Key key = factory.parseKey(valid);
            // The type URL is the assertion message, so a failure names the key type that broke.
            assertEquals(type.typeUrl(), type.parameters(), key.getParameters());
            assertEquals(Integer.valueOf(42), key.getIdRequirementOrNull());
            // Tink writes the parsed key back to the same proto: same key bytes and params.
            ProtoKeySerialization back = MutableSerializationRegistry.globalInstance()
                    .serializeKey(key, ProtoKeySerialization.class, InsecureSecretKeyAccess.get());
            // Comparing the serialized values proves the parse kept the key bytes and params
            // intact: the proto written back equals the one read.
            assertEquals(type.typeUrl(), valid.getValue(), back.getValue());

            // Picks a URL that is surely not the type's own. HMAC (variant 0) is paired with the
            // CMAC URL, and every other type with the HMAC URL.
            String otherUrl = type.variant() == 0 ? URL + "AesCmacKey" : URL + "HmacKey";
            // A mismatched URL must fail with IllegalArgumentException. A wrong version, checked
            // next, fails with GeneralSecurityException and a fixed message.
            assertThrows(IllegalArgumentException.class, () -> factory.parseKey(serialized(otherUrl, type.proto().apply(0))));
            GeneralSecurityException version = assertThrows(GeneralSecurityException.class,
                    () -> factory.parseKey(serialized(type.typeUrl(), type.proto().apply(1))));
            assertEquals("Only version 0 keys are accepted", version.getMessage());
        }
    }

    @Test
    public void rejectsBadKeyAndIvSizes() {
        InvalidAlgorithmParameterException eaxKey = assertThrows(InvalidAlgorithmParameterException.class,
                () -> new KeyFactory(9).parseKey(serialized(URL + "AesEaxKey", eax(0, 20, 16))));
        assertEquals("Invalid key size 20; only 16-byte, 24-byte and 32-byte AES keys are supported", eaxKey.getMessage());
        GeneralSecurityException eaxIv = assertThrows(GeneralSecurityException.class,
                () -> new KeyFactory(9).parseKey(serialized(URL + "AesEaxKey", eax(0, 16, 8))));
        assertEquals("Invalid IV size in bytes 8; acceptable values have 12 or 16 bytes", eaxIv.getMessage());
        InvalidAlgorithmParameterException sivKey = assertThrows(InvalidAlgorithmParameterException.class,
                () -> new KeyFactory(11).parseKey(serialized(URL + "AesGcmSivKey",
                        AesGcmSivKey.newBuilder().setKeyValue(bytes(24)).build().toByteString())));
        assertEquals("Invalid key size 24; only 16-byte and 32-byte AES keys are supported", sivKey.getMessage());
        // A 20-byte CMAC key must be refused; only the exception type is checked, not the message.
        assertThrows(GeneralSecurityException.class, () -> new KeyFactory(20).parseKey(serialized(URL + "AesCmacKey", cmac(0, bytes(20)))));
        // A 40-byte tag exceeds SHA-256's 32-byte output, so this HMAC key must not parse.
        assertThrows(GeneralSecurityException.class, () -> new KeyFactory(0).parseKey(serialized(URL + "HmacKey", hmac(0, 40))));
    }

    @Test
    public void createsMacPrimitivesThatUseTheParsedKey() throws Exception {
        // AES-CMAC of the empty message under the RFC 4493 example key.
        ByteString cmacSecret = ByteString.copyFrom(Hex.decode("2b3f4c92420bce57e3989dce43c2c7c5"));
        // Variant 20 parses the CMAC key and variant 19 turns it into a Mac. The expected value is
        // the published tag for an empty message under that key.
        Mac cmac = (Mac) new KeyFactory(19).createPrimitive(new KeyFactory(20).parseKey(raw(URL + "AesCmacKey", cmac(0, cmacSecret))));
        assertArrayEquals(Hex.decode("bb1d6929e95937287fa37d129b756746"), cmac.computeMac(new byte[0]));

        // Uses the same key bytes as bytes(32) with a 16-byte tag, so plain JCE HMAC-SHA256 over
        // the same input serves as the reference.
        Mac hmac = (Mac) new KeyFactory(0).createPrimitive(new KeyFactory(0).parseKey(raw(URL + "HmacKey", hmac(0, 16))));
        javax.crypto.Mac jce = javax.crypto.Mac.getInstance("HmacSHA256");
        jce.init(new SecretKeySpec(bytes(32).toByteArray(), "HmacSHA256"));
        byte[] data = "basket".getBytes();
        // HMAC-SHA256 gives 32 bytes, and keeping the first 16 matches the configured tag size.
        assertArrayEquals(Arrays.copyOf(jce.doFinal(data), 16), hmac.computeMac(data));
    }
}
