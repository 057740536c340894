package app.metrics;

import tasks.CommonBasketHolder;

import integration.Descriptor;
import app.integration.BranchJsonConfig;

import settings.Config;

import safety.ErrorGuard;

import toggles.FeatureToggle;

import keys.ParametersKey;

import bytes.ByteArrays;

import extractor.Extractor;
import extractor.ExtractorsProvider;

import primary.PrimaryExtractor;

import fallback.FallbackExtractor;

import mac.AesCmacKey;
import mac.AesCmacParameters;
import mac.AesCmacVariants;
import mac.AwaitParameters;
import mac.HmacKey;
import mac.HmacParameters;
import mac.MacVariants;

import primitives.AesCmacFipsHolder;
import primitives.HmacFipsHolder;

import com.google.crypto.tink.internal.s;
import com.google.crypto.tink.internal.u_2;

import com.belrito.base.service.ChatCallback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Pair;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.firebase.messaging.p_2;
import com.uxcam.internals.aa;
import com.uxcam.internals.dq;
import com.uxcam.internals.ej;
import com.uxcam.internals.ga;
import com.uxcam.internals.gb;
import com.uxcam.internals.gr;
import com.uxcam.internals.gu;
import com.uxcam.internals.hp;
import com.uxcam.internals.ht;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import aead.AesEaxKeys;
import aead.AesEaxParameters;
import aead.AesGcmKeys;
import aead.AesGcmParameters;
import aead.AesGcmSivKeys;
import aead.AesGcmSivParameters;
import aead.ChaCha20Poly1305Keys;
import aead.ChaCha20Poly1305Primitives;
import aead.KeyDerivation;
import aead.XChaCha20Poly1305Keys;
import aead.XChaCha20Poly1305Primitives;

import proto.AesCmacKeyProto;
import proto.AesEaxKeyProto;
import proto.AesGcmKeyProto;
import proto.AesGcmSivKeyProto;
import proto.ChaCha20Poly1305KeyProto;
import proto.HmacKeyProto;
import proto.XChaCha20Poly1305KeyProto;

/**
 * One class serves many roles. $variant picks the branch each method takes, and methods whose
 * variant has no case fall to their default branch.
 */
public final class KeyFactory implements listeners.Invocable, audio.AudioListener, CommonBasketHolder, ExtractorsProvider, ej, dq.aa, aa.ac, gu.ab, hp.aa
{
	public final int $variant;

	@Override
	public void a(Activity activity) {
		ht.a(activity);
	}

	public KeyFactory(int variant) {
		this.$variant = variant;
	}

	public KeyFactory(UsageKey key, Descriptor descriptor, Config config) {
		this.$variant = 8;
	}

	public KeyFactory(UsageKey key, Exception error, int variant) {
		this.$variant = variant;
	}

	@Override
	public final Extractor[] extractors() {
		// Only variant 18 yields the primary extractor. Every other variant gets the fallback
		// extractor.
		switch (this.$variant) {
			default:
				return new Extractor[] { new FallbackExtractor() };
			case 18:
				return new Extractor[] { new PrimaryExtractor() };
		}
	}

	@Override
	public void a(Bitmap bitmap) {
		// Variants 24 and 25 have their own bitmap handlers. Every other variant goes to gb.a.
		switch (this.$variant) {
			case 24:
				ga.a(bitmap);
				return;
			case 25:
				ga.b(bitmap);
				return;
			default:
				gb.a(bitmap);
				return;
		}
	}

	@Override
	public final void a(String message) {
		gu.a(message);
	}

	@Override
	public final void release() {
	}

	@Override
	public final void a(Pair pair, long j) {
		gr.a(pair, j);
	}

	public final Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Variant 15 loads the FLAC extractor by reflection and only when
		// FlacLibrary.isAvailable() returns TRUE. If it does not, the method returns null. Its
		// constructor takes one int. Other variants load the MIDI extractor through its
		// no-argument constructor. A missing class surfaces as ClassNotFoundException.
		switch (this.$variant) {
			case 15:
				if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", (Class[])null).invoke(null, null))) {
					return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(new Class[] { Integer.TYPE });
				}
				else {
					return null;
				}
			default:
				return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
		}
	}

	@Override
	public final void setEnabled(final boolean enabled) {
		// Both branches differ only in the value written. When ErrorGuard flags FeatureToggle the
		// call does nothing, and any throwable is handed to ErrorGuard instead of being thrown.
		if (enabled) {
			final FeatureToggle instance = FeatureToggle.instance;
			if (!ErrorGuard.isCrashing(FeatureToggle.class)) {
				try {
					FeatureToggle.enabled.set(true);
				}
				catch (Throwable error) {
					ErrorGuard.handleThrowable(FeatureToggle.class, error);
				}
			}
		}
		else {
			final FeatureToggle instance = FeatureToggle.instance;
			if (!ErrorGuard.isCrashing(FeatureToggle.class)) {
				try {
					FeatureToggle.enabled.set(false);
				}
				catch (Throwable error) {
					ErrorGuard.handleThrowable(FeatureToggle.class, error);
				}
			}
		}
	}

	public final ParametersKey parseKey(final u_2 showcaseCallback) throws GeneralSecurityException {
		// Throws ClassCastException unless the argument is an s. Field a is matched against a type
		// URL, c holds the proto bytes, e is the output prefix and f is the id requirement.
		final s serialization = (s)showcaseCallback;
		switch (this.$variant) {
			case 9:
				// Each case first checks that the type URL matches its key type. A mismatch is an
				// IllegalArgumentException, not a GeneralSecurityException.
				if (serialization.a.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
					try {
						AesEaxKeyProto aesEaxKey = AesEaxKeyProto.parseFrom(serialization.c, o_2.a());
						// Only version 0 key protos are accepted by any branch.
						if (aesEaxKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						int keySize = aesEaxKey.getKeyValue().size();
						// The key size is the length of the stored key in bytes. For example, a
						// 32-byte value gives a 256-bit AES key.
						if (keySize != 16 && keySize != 24 && keySize != 32) {
							throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", new Object[] { keySize }));
						}

						int ivSize = aesEaxKey.getParams().getIvSize();
						if (ivSize != 12 && ivSize != 16) {
							throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", new Object[] { ivSize }));
						}

						KeyDerivation variant = AesEaxKeys.derive(serialization.e);
						// The tag size is fixed at 16 bytes. The IV size is taken from the proto
						// params, already limited to 12 or 16.
						AesEaxParameters parameters = new AesEaxParameters(keySize, ivSize, 16, variant);

						ChatCallback builder = new ChatCallback(11);
						// The builder fields are reset to null before they are filled. The
						// parameters must be set before the build call.
						builder.keyBytes = null;
						builder.idRequirement = null;
						builder.primitive = parameters;

						byte[] bytes = aesEaxKey.getKeyValue().g();
						// The key bytes are copied with ByteArrays.copy before they are wrapped,
						// so later changes to the parsed array do not reach the key.
						builder.keyBytes = new BranchJsonConfig(ByteArrays.copy(bytes));
						builder.idRequirement = serialization.f;
						return builder.buildAesEaxKey();
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing AesEaxcKey failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
			case 10:
				if (serialization.a.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
					try {
						AesGcmKeyProto aesGcmKey = AesGcmKeyProto.parseFrom(serialization.c, o_2.a());
						if (aesGcmKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						int keySize = aesGcmKey.getKeyValue().size();
						if (keySize != 16 && keySize != 24 && keySize != 32) {
							throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", new Object[] { keySize }));
						}

						KeyDerivation variant = AesGcmKeys.derive(serialization.e);
						// GCM always uses a 12-byte IV and a 16-byte tag, whatever the proto says.
						AesGcmParameters parameters = new AesGcmParameters(keySize, 12, 16, variant);

						ChatCallback builder = new ChatCallback(12);
						builder.keyBytes = null;
						builder.idRequirement = null;
						builder.primitive = parameters;

						byte[] bytes = aesGcmKey.getKeyValue().g();
						builder.keyBytes = new BranchJsonConfig(ByteArrays.copy(bytes));
						builder.idRequirement = serialization.f;
						return builder.buildAesGcmKey();
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing AesGcmKey failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
			case 11:
				if (serialization.a.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
					try {
						AesGcmSivKeyProto aesGcmSivKey = AesGcmSivKeyProto.parseFrom(serialization.c, o_2.a());
						if (aesGcmSivKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						int keySize = aesGcmSivKey.getKeyValue().size();
						// GCM-SIV accepts only 16-byte or 32-byte keys. A 24-byte key is rejected
						// here even though plain GCM accepts it.
						if (keySize != 16 && keySize != 32) {
							throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", new Object[] { keySize }));
						}

						KeyDerivation variant = AesGcmSivKeys.derive(serialization.e);
						AesGcmSivParameters parameters = new AesGcmSivParameters(keySize, variant);

						ChatCallback builder = new ChatCallback(13);
						builder.keyBytes = null;
						builder.idRequirement = null;
						builder.primitive = parameters;

						byte[] bytes = aesGcmSivKey.getKeyValue().g();
						builder.keyBytes = new BranchJsonConfig(ByteArrays.copy(bytes));
						builder.idRequirement = serialization.f;
						return builder.buildAesGcmSivKey();
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
			case 12:
				if (serialization.a.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
					try {
						ChaCha20Poly1305KeyProto chaChaKey = ChaCha20Poly1305KeyProto.parseFrom(serialization.c, o_2.a());
						if (chaChaKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						// ChaCha20 keys carry no size or params check here. The key length is left
						// to ChaCha20Poly1305Primitives.create.
						KeyDerivation variant = ChaCha20Poly1305Keys.derive(serialization.e);

						byte[] bytes = chaChaKey.getKeyValue().g();

						return ChaCha20Poly1305Primitives.create(variant, new BranchJsonConfig(ByteArrays.copy(bytes)), serialization.f);
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
			case 13:
				if (serialization.a.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
					try {
						XChaCha20Poly1305KeyProto xChaChaKey = XChaCha20Poly1305KeyProto.parseFrom(serialization.c, o_2.a());
						if (xChaChaKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						KeyDerivation variant = XChaCha20Poly1305Keys.derive(serialization.e);

						byte[] bytes = xChaChaKey.getKeyValue().g();

						return XChaCha20Poly1305Primitives.create(variant, new BranchJsonConfig(ByteArrays.copy(bytes)), serialization.f);
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
			case 20:
				if (serialization.a.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
					try {
						AesCmacKeyProto aesCmacKey = AesCmacKeyProto.parseFrom(serialization.c, o_2.a());
						if (aesCmacKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						ChatCallback parametersBuilder = new ChatCallback(19);
						parametersBuilder.primitive = null;
						parametersBuilder.keyBytes = null;
						// The default variant is replaced at 698 by the variant derived from the
						// output prefix.
						parametersBuilder.idRequirement = MacVariants.CMAC_DEFAULT;

						// Invalid key or tag sizes are expected to raise IllegalArgumentException.
						// The catch at 716 turns that into GeneralSecurityException.
						parametersBuilder.setKeySize(aesCmacKey.getKeyValue().size());
						parametersBuilder.setTagSize(aesCmacKey.getParams().getTagSize());
						parametersBuilder.idRequirement = AesCmacVariants.fromOutputPrefix(serialization.e);

						AesCmacParameters parameters = parametersBuilder.buildAesCmacParameters();

						ChatCallback builder = new ChatCallback(18);
						builder.keyBytes = null;
						builder.idRequirement = null;
						builder.primitive = parameters;

						byte[] bytes = aesCmacKey.getKeyValue().g();

						builder.keyBytes = new BranchJsonConfig(ByteArrays.copy(bytes));
						builder.idRequirement = serialization.f;
						return builder.buildAesCmacKey();
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing AesCmacKey failed");
					}
					catch (IllegalArgumentException ex) {
						throw new GeneralSecurityException("Parsing AesCmacKey failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
			// Every variant not listed above parses HMAC keys.
			default:
				if (serialization.a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
					try {
						HmacKeyProto hmacKey = HmacKeyProto.parseFrom(serialization.c, o_2.a());
						if (hmacKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						p_2 parametersBuilder = new p_2(27, false);
						parametersBuilder.b_2 = null;
						parametersBuilder.c_2 = null;
						parametersBuilder.d_2 = null;
						parametersBuilder.e_2 = MacVariants.HMAC_DEFAULT;

						// The key size, tag size, hash type and variant all come from the proto.
						// Building at 741 rejects bad combinations through
						// IllegalArgumentException, which the catch at 756 rethrows as
						// GeneralSecurityException.
						parametersBuilder.b_2 = hmacKey.getKeyValue().size();
						parametersBuilder.c_2 = hmacKey.getParams().getTagSize();
						parametersBuilder.d_2 = AwaitParameters.toHashType(hmacKey.getParams().getHash());
						parametersBuilder.e_2 = AwaitParameters.toVariant(serialization.e);

						HmacParameters parameters = parametersBuilder.f();

						ChatCallback builder = new ChatCallback(20);
						builder.keyBytes = null;
						builder.idRequirement = null;
						builder.primitive = parameters;

						byte[] bytes = hmacKey.getKeyValue().g();
						builder.keyBytes = new BranchJsonConfig(ByteArrays.copy(bytes));
						builder.idRequirement = serialization.f;
						return builder.buildHmacKey();
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing HmacKey failed");
					}
					catch (IllegalArgumentException ex) {
						throw new GeneralSecurityException("Parsing HmacKey failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
		}
	}

	public final Object createPrimitive(final ParametersKey parametersKey) throws GeneralSecurityException {
		switch (this.$variant) {
			case 19: {
				// Reading the flag first makes sure the holder class is initialized
				Object fips = AesCmacFipsHolder.FIPS;
				// The cast throws ClassCastException for any key that is not AES-CMAC. The key is
				// only checked for type and is not used further.
				AesCmacKey key = (AesCmacKey) parametersKey;
				AesCmacFipsHolder primitive = new AesCmacFipsHolder();
				// A primitive is created only when the FIPS holder reports it is compatible.
				// Otherwise the call fails with GeneralSecurityException.
				if (!AesCmacFipsHolder.FIPS.isCompatible()) {
					throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
				}
				return primitive;
			}
			default: {
				// Every variant other than 19 builds the HMAC primitive, under the same
				// compatibility check as AES-CMAC.
				Object fips = HmacFipsHolder.FIPS;
				HmacKey key = (HmacKey) parametersKey;
				HmacFipsHolder primitive = new HmacFipsHolder();
				if (!HmacFipsHolder.FIPS.isCompatible()) {
					throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
				}
				return primitive;
			}
		}
	}

	@Override
	public void invoke(Object obj) {
		int i = this.$variant;
		// The cast comes before the switch, so a non-ProductModel fails for every variant. The
		// getClass() calls throw NullPointerException on null.
		ProductModel model = (ProductModel)obj;

		switch (i) {
			case 0: {
				model.getClass();
				break;
			}
			case 1: {
				model.getClass();
				break;
			}
			case 2: {
				model.getClass();
				break;
			}
			case 3: {
				model.getClass();
				break;
			}
			case 4: {
				model.getClass();
				break;
			}
			case 5: {
				model.getClass();
				break;
			}
			case 6: {
				model.getClass();
				break;
			}
			case 7: {
				model.getClass();
				break;
			}
			default:
				model.getClass();
		}
	}

}
