/*
 * Implements several callback and provider interfaces in one class whose int variant, fixed at
 * construction, picks the behavior of each switching method. The variant selects which extractor
 * is built or looked up by reflection, how a Bitmap is handed on, which Tink key type parseKey
 * accepts and which MAC primitive createPrimitive builds. parseKey turns a ProtoKeySerialization
 * into a typed key: it checks the type URL and version 0, validates sizes, derives the variant
 * from the output prefix type and fills a ChatCallback builder. createPrimitive then turns an
 * AES-CMAC or HMAC key into a Mac, and some methods forward to static helpers whatever the
 * variant.
 */
package app.metrics;

import tasks.CommonBasketHolder;

import integration.Descriptor;

import settings.Config;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import toggles.FeatureToggle;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.util.SecretBytes;

import extractor.Extractor;
import extractor.ExtractorsProvider;

import primary.PrimaryExtractor;

import fallback.FallbackExtractor;

import com.google.crypto.tink.mac.AesCmacParameters;
import mac.AesCmacVariants;
import mac.AwaitParameters;
import com.google.crypto.tink.mac.HmacParameters;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.subtle.PrfAesCmac;
import com.google.crypto.tink.subtle.PrfHmacJce;
import com.google.crypto.tink.subtle.PrfMac;

import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;

import com.belrito.base.service.ChatCallback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Pair;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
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
import com.google.crypto.tink.aead.AesEaxParameters;
import aead.AesGcmKeys;
import com.google.crypto.tink.aead.AesGcmParameters;
import aead.AesGcmSivKeys;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import aead.ChaCha20Poly1305Keys;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import aead.XChaCha20Poly1305Keys;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;

import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.proto.AesEaxKey;
import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.AesGcmSivKey;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;

public final class KeyFactory implements listeners.Invocable, audio.AudioListener, CommonBasketHolder, ExtractorsProvider, ej, dq.aa, aa.ac, gu.ab, hp.aa
{
	/**
	 * Set once by the constructor and never changed; each switch below reads it, and any value
	 * without its own case takes that switch's default branch, so the variant 8 set by the
	 * three-argument constructor gets the default behavior in every method.
	 */
	public final int $variant;

	/**
	 * Forwards to ht.a whatever the variant; the String and Pair overloads forward the same way,
	 * and release does nothing.
	 */
	@Override
	public void a(Activity activity) {
		ht.a(activity);
	}

	public KeyFactory(int variant) {
		this.$variant = variant;
	}

	/**
	 * Only the fixed variant 8 is recorded; none of the arguments are kept.
	 */
	public KeyFactory(UsageKey key, Descriptor descriptor, Config config) {
		this.$variant = 8;
	}

	/**
	 * Only the given variant is kept; the key and the exception are not stored.
	 */
	public KeyFactory(UsageKey key, Exception error, int variant) {
		this.$variant = variant;
	}

	/**
	 * Variant 18 yields one PrimaryExtractor and every other variant one FallbackExtractor; a new
	 * array and extractor are built on each call.
	 */
	@Override
	public final Extractor[] extractors() {
		switch (this.$variant) {
			default:
				return new Extractor[] { new FallbackExtractor() };
			case 18:
				return new Extractor[] { new PrimaryExtractor() };
		}
	}

	/**
	 * Variant 24 sends the bitmap to ga.a, 25 to ga.b, and all others to gb.a.
	 */
	@Override
	public void a(Bitmap bitmap) {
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

	/**
	 * Loads classes by name through reflection. For variant 15 it calls the static isAvailable
	 * method of FlacLibrary and returns FlacExtractor's constructor taking one int only when that
	 * call yields true, otherwise null; any other variant returns MidiExtractor's no-argument
	 * constructor. A class missing from the classpath raises ClassNotFoundException, and
	 * asSubclass throws ClassCastException if the loaded class is not an Extractor.
	 */
	public final Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		switch (this.$variant) {
			case 15:
				// Boolean.TRUE.equals treats a null or non-Boolean result as unavailable, so only
				// a true result leads to a constructor.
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
		// Both branches differ only in the value written. When the crash shield flags FeatureToggle the
		// call does nothing, and any throwable is handed to the crash shield instead of being thrown.
		if (enabled) {
			final FeatureToggle instance = FeatureToggle.instance;
			if (!CrashShieldHandler.isObjectCrashing(FeatureToggle.class)) {
				try {
					FeatureToggle.enabled.set(true);
				}
				catch (Throwable error) {
					CrashShieldHandler.handleThrowable(error, FeatureToggle.class);
				}
			}
		}
		else {
			final FeatureToggle instance = FeatureToggle.instance;
			if (!CrashShieldHandler.isObjectCrashing(FeatureToggle.class)) {
				try {
					FeatureToggle.enabled.set(false);
				}
				catch (Throwable error) {
					CrashShieldHandler.handleThrowable(error, FeatureToggle.class);
				}
			}
		}
	}

	/**
	 * Each branch checks that the type URL matches its key type, otherwise
	 * IllegalArgumentException is thrown outside the try, and that the proto version is 0; a
	 * malformed proto becomes GeneralSecurityException. Variants map as 9 AES-EAX, 10 AES-GCM, 11
	 * AES-GCM-SIV, 12 ChaCha20-Poly1305, 13 XChaCha20-Poly1305, 20 AES-CMAC and any other value
	 * HMAC.
	 */
	public final Key parseKey(final Serialization showcaseCallback) throws GeneralSecurityException {
		// Throws ClassCastException unless the argument is a ProtoKeySerialization.
		final ProtoKeySerialization serialization = (ProtoKeySerialization)showcaseCallback;
		switch (this.$variant) {
			case 9:
				if (serialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
					try {
						AesEaxKey aesEaxKey = AesEaxKey.parseFrom(serialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
						if (aesEaxKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						int keySize = aesEaxKey.getKeyValue().size();
						// Example: a 24-byte key passes, while a 20-byte key throws with a message
						// naming 20.
						if (keySize != 16 && keySize != 24 && keySize != 32) {
							throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", new Object[] { keySize }));
						}

						int ivSize = aesEaxKey.getParams().getIvSize();
						// The IV size comes from the stored params, but the tag size is not read
						// and is always 16. Example: a 32-byte key with a 16-byte IV gives
						// parameters of key 32, IV 16, tag 16.
						if (ivSize != 12 && ivSize != 16) {
							throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", new Object[] { ivSize }));
						}

						AesEaxParameters.Variant variant = AesEaxKeys.derive(serialization.getOutputPrefixType());
						AesEaxParameters parameters = AesEaxParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize).setTagSizeBytes(16).setVariant(variant).build();

						// The builder's fields are cleared and then given the parameters; the key
						// bytes and ID requirement are filled afterwards, and buildAesEaxKey
						// combines all three.
						ChatCallback builder = new ChatCallback(11);
						builder.keyBytes = null;
						builder.idRequirement = null;
						builder.primitive = parameters;

						byte[] bytes = aesEaxKey.getKeyValue().toByteArray();
						// The key bytes are copied by SecretBytes.copyFrom as they are wrapped,
						// so later changes to the parsed array do not reach the key.
						builder.keyBytes = SecretBytes.copyFrom(bytes, InsecureSecretKeyAccess.get());
						// Carries the key ID from the serialization, or null when it has none.
						builder.idRequirement = serialization.getIdRequirementOrNull();
						return builder.buildAesEaxKey();
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing AesEaxcKey failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
			case 10:
				if (serialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
					try {
						AesGcmKey aesGcmKey = AesGcmKey.parseFrom(serialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
						if (aesGcmKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						int keySize = aesGcmKey.getKeyValue().size();
						if (keySize != 16 && keySize != 24 && keySize != 32) {
							throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", new Object[] { keySize }));
						}

						AesGcmParameters.Variant variant = AesGcmKeys.derive(serialization.getOutputPrefixType());
						// Unlike AES-EAX, the IV size is not read from the proto: it is fixed at
						// 12 bytes, with a 16-byte tag.
						AesGcmParameters parameters = AesGcmParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(12).setTagSizeBytes(16).setVariant(variant).build();

						ChatCallback builder = new ChatCallback(12);
						builder.keyBytes = null;
						builder.idRequirement = null;
						builder.primitive = parameters;

						byte[] bytes = aesGcmKey.getKeyValue().toByteArray();
						builder.keyBytes = SecretBytes.copyFrom(bytes, InsecureSecretKeyAccess.get());
						builder.idRequirement = serialization.getIdRequirementOrNull();
						return builder.buildAesGcmKey();
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing AesGcmKey failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
			case 11:
				if (serialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
					try {
						AesGcmSivKey aesGcmSivKey = AesGcmSivKey.parseFrom(serialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
						if (aesGcmSivKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						int keySize = aesGcmSivKey.getKeyValue().size();
						// Only 16 or 32 bytes are accepted, so a 24-byte key that the EAX and GCM
						// branches allow is rejected here.
						if (keySize != 16 && keySize != 32) {
							throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", new Object[] { keySize }));
						}

						AesGcmSivParameters.Variant variant = AesGcmSivKeys.derive(serialization.getOutputPrefixType());
						// No IV or tag size is set; these parameters hold only the key size and
						// variant.
						AesGcmSivParameters parameters = AesGcmSivParameters.builder().setKeySizeBytes(keySize).setVariant(variant).build();

						ChatCallback builder = new ChatCallback(13);
						builder.keyBytes = null;
						builder.idRequirement = null;
						builder.primitive = parameters;

						byte[] bytes = aesGcmSivKey.getKeyValue().toByteArray();
						builder.keyBytes = SecretBytes.copyFrom(bytes, InsecureSecretKeyAccess.get());
						builder.idRequirement = serialization.getIdRequirementOrNull();
						return builder.buildAesGcmSivKey();
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
			case 12:
				if (serialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
					try {
						ChaCha20Poly1305Key chaChaKey = ChaCha20Poly1305Key.parseFrom(serialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
						if (chaChaKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						// ChaCha20 keys carry no size or params check here. The key length is left
						// to ChaCha20Poly1305Key.create of the aead package.
						ChaCha20Poly1305Parameters.Variant variant = ChaCha20Poly1305Keys.derive(serialization.getOutputPrefixType());

						byte[] bytes = chaChaKey.getKeyValue().toByteArray();

						return com.google.crypto.tink.aead.ChaCha20Poly1305Key.create(variant, SecretBytes.copyFrom(bytes, InsecureSecretKeyAccess.get()), serialization.getIdRequirementOrNull());
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
			case 13:
				if (serialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
					try {
						XChaCha20Poly1305Key xChaChaKey = XChaCha20Poly1305Key.parseFrom(serialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
						if (xChaChaKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						// As in the ChaCha20 branch, no key size or params check is made before
						// XChaCha20Poly1305Key.create.
						XChaCha20Poly1305Parameters.Variant variant = XChaCha20Poly1305Keys.derive(serialization.getOutputPrefixType());

						byte[] bytes = xChaChaKey.getKeyValue().toByteArray();

						return com.google.crypto.tink.aead.XChaCha20Poly1305Key.create(variant, SecretBytes.copyFrom(bytes, InsecureSecretKeyAccess.get()), serialization.getIdRequirementOrNull());
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
			case 20:
				if (serialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
					try {
						AesCmacKey aesCmacKey = AesCmacKey.parseFrom(serialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
						if (aesCmacKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						// Two builders are used: this one, created with 19, assembles the AES-CMAC
						// parameters, and a second, created with 18, assembles the key. In this
						// builder the idRequirement field holds the parameters variant; NO_PREFIX
						// is only a starting value, replaced from the output prefix type further
						// down.
						ChatCallback parametersBuilder = new ChatCallback(19);
						parametersBuilder.primitive = null;
						parametersBuilder.keyBytes = null;
						parametersBuilder.idRequirement = AesCmacParameters.Variant.NO_PREFIX;

						// Invalid key or tag sizes raise GeneralSecurityException when the
						// parameters are built.
						parametersBuilder.setKeySize(aesCmacKey.getKeyValue().size());
						parametersBuilder.setTagSize(aesCmacKey.getParams().getTagSize());
						parametersBuilder.idRequirement = AesCmacVariants.fromOutputPrefix(serialization.getOutputPrefixType());

						AesCmacParameters parameters = parametersBuilder.buildAesCmacParameters();

						// The finished parameters go into the key builder before the key bytes and
						// ID requirement.
						ChatCallback builder = new ChatCallback(18);
						builder.keyBytes = null;
						builder.idRequirement = null;
						builder.primitive = parameters;

						byte[] bytes = aesCmacKey.getKeyValue().toByteArray();

						builder.keyBytes = SecretBytes.copyFrom(bytes, InsecureSecretKeyAccess.get());
						builder.idRequirement = serialization.getIdRequirementOrNull();
						return builder.buildAesCmacKey();
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing AesCmacKey failed");
					}
					catch (IllegalArgumentException ex) {
						// An IllegalArgumentException from inside the try is reported as the same
						// GeneralSecurityException as a protobuf failure; the wrong-type-URL throw
						// sits outside the try and stays unchecked.
						throw new GeneralSecurityException("Parsing AesCmacKey failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
			default:
				if (serialization.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
					try {
						HmacKey hmacKey = HmacKey.parseFrom(serialization.getValue(), ExtensionRegistryLite.getEmptyRegistry());
						if (hmacKey.getVersion() != 0) {
							throw new GeneralSecurityException("Only version 0 keys are accepted");
						}

						HmacParameters.Builder parametersBuilder = HmacParameters.builder();
						// NO_PREFIX is only a starting value; the variant derived from the output
						// prefix type replaces it below.
						parametersBuilder.setVariant(HmacParameters.Variant.NO_PREFIX);

						// The key size, tag size, hash type and variant all come from the proto.
						// The builder rejects bad combinations with GeneralSecurityException.
						parametersBuilder.setKeySizeBytes(hmacKey.getKeyValue().size());
						parametersBuilder.setTagSizeBytes(hmacKey.getParams().getTagSize());
						parametersBuilder.setHashType(AwaitParameters.toHashType(hmacKey.getParams().getHash()));
						parametersBuilder.setVariant(AwaitParameters.toVariant(serialization.getOutputPrefixType()));

						HmacParameters parameters = parametersBuilder.build();

						ChatCallback builder = new ChatCallback(20);
						builder.keyBytes = null;
						builder.idRequirement = null;
						builder.primitive = parameters;

						byte[] bytes = hmacKey.getKeyValue().toByteArray();
						builder.keyBytes = SecretBytes.copyFrom(bytes, InsecureSecretKeyAccess.get());
						builder.idRequirement = serialization.getIdRequirementOrNull();
						return builder.buildHmacKey();
					}
					catch (InvalidProtocolBufferException ex) {
						throw new GeneralSecurityException("Parsing HmacKey failed");
					}
					catch (IllegalArgumentException ex) {
						// As in the AES-CMAC branch, an IllegalArgumentException from the try
						// becomes GeneralSecurityException.
						throw new GeneralSecurityException("Parsing HmacKey failed");
					}
				}

				throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
		}
	}

	/**
	 * Variant 19 builds an AES-CMAC Mac and any other variant an HMAC Mac, both through
	 * PrfMac.create. The FIPS compatibility check runs after the Mac is made, so in an
	 * incompatible setting the primitive is built and then dropped by the throw.
	 */
	public final Object createPrimitive(final Key parametersKey) throws GeneralSecurityException {
		switch (this.$variant) {
			case 19: {
				// Reading the flag first makes sure the holder class is initialized
				Object fips = PrfAesCmac.FIPS;
				// The cast throws ClassCastException for any key that is not AES-CMAC.
				com.google.crypto.tink.mac.AesCmacKey key = (com.google.crypto.tink.mac.AesCmacKey) parametersKey;
				Mac primitive = PrfMac.create(key);
				if (!PrfAesCmac.FIPS.isCompatible()) {
					throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
				}
				return primitive;
			}
			default: {
				Object fips = PrfHmacJce.FIPS;
				// Any key other than an HMAC key fails this cast with ClassCastException.
				com.google.crypto.tink.mac.HmacKey key = (com.google.crypto.tink.mac.HmacKey) parametersKey;
				Mac primitive = PrfMac.create(key);
				if (!PrfHmacJce.FIPS.isCompatible()) {
					throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
				}
				return primitive;
			}
		}
	}

	/**
	 * A non-ProductModel argument throws ClassCastException at the cast. Each branch, the default
	 * included, only calls getClass, which throws NullPointerException for null, so the variant
	 * changes nothing here.
	 */
	@Override
	public void invoke(Object obj) {
		int i = this.$variant;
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
