/*
 * Serves two unrelated uses through the same three untyped fields. As a key builder, a caller sets
 * primitive, keyBytes and idRequirement, directly or through setKeySize and setTagSize, and then
 * calls one build method. That method casts each field to the type it needs and hands them to the
 * matching Tink builder. As the chat answer, the three-argument constructor fills the fields with
 * the customer id, the request id and the listener, and the API client's success or failure
 * callback posts the outcome to that listener on the main looper.
 */
package com.belrito.base.service;

import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesEaxParameters;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.util.SecretBytes;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ChatDto;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;

/**
 * Used as a Tink key builder. For a key, primitive holds its parameters, keyBytes its secret bytes
 * and idRequirement its id requirement. For AES-CMAC parameters, primitive holds the key size,
 * keyBytes the tag size and idRequirement the variant.
 * Also the answer of the request that opens the customer's support chat: the chat, or the error,
 * goes to the chat listener on the main thread.
 */
public class ChatCallback implements ApiCallback<ChatDto> {

    /**
     * Set to -1 by the chat constructor; the key-builder constructor takes any value it is given.
     */
    public final int kind;

    public Object primitive;

    public Object keyBytes;

    public Object idRequirement;

    public ChatCallback(int kind) {
        this.kind = kind;
    }

    /**
     * onSuccess and onFailure cast idRequirement to ChatListener, so they need an instance made by
     * this constructor.
     */
    public ChatCallback(String customerId, String requestId, ChatListener listener) {
        this.kind = -1;
        this.primitive = customerId;
        this.keyBytes = requestId;
        this.idRequirement = listener;
    }

    @Override
    public void onSuccess(ChatDto chat, int statusCode, Map<String, List<String>> headers) {
        // Posting to the main looper makes the listener run on the UI thread, whichever thread the
        // API client answers on; success carries the ChatDto with true.
        new Handler(Looper.getMainLooper()).post(() -> ((ChatListener) idRequirement).onResult(new Object[] {chat}, true));
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
        // The ApiException itself goes in the array with false, so the listener can read its
        // status or body.
        new Handler(Looper.getMainLooper()).post(() -> ((ChatListener) idRequirement).onResult(new Object[] {e}, false));
    }

    public void setKeySize(int keySize) {
        this.primitive = keySize;
    }

    public void setTagSize(int tagSize) {
        this.keyBytes = tagSize;
    }

    public AesCmacParameters buildAesCmacParameters() throws GeneralSecurityException {
        // The fields must hold an Integer key size, an Integer tag size and an
        // AesCmacParameters.Variant. An unset size unboxes null and throws NullPointerException, a
        // field of the wrong type throws ClassCastException, and sizes Tink does not accept throw
        // GeneralSecurityException.
        return AesCmacParameters.builder().setKeySizeBytes((Integer) primitive).setTagSizeBytes((Integer) keyBytes)
                .setVariant((AesCmacParameters.Variant) idRequirement).build();
    }

    public AesCmacKey buildAesCmacKey() throws GeneralSecurityException {
        // Each key build reads the same three fields: parameters of the matching type, the key as
        // SecretBytes and an Integer id requirement. Tink checks these pieces against each other
        // when it builds the key.
        return AesCmacKey.builder().setParameters((AesCmacParameters) primitive).setAesKeyBytes((SecretBytes) keyBytes)
                .setIdRequirement((Integer) idRequirement).build();
    }

    public HmacKey buildHmacKey() throws GeneralSecurityException {
        return HmacKey.builder().setParameters((HmacParameters) primitive).setKeyBytes((SecretBytes) keyBytes)
                .setIdRequirement((Integer) idRequirement).build();
    }

    public AesEaxKey buildAesEaxKey() throws GeneralSecurityException {
        return AesEaxKey.builder().setParameters((AesEaxParameters) primitive).setKeyBytes((SecretBytes) keyBytes)
                .setIdRequirement((Integer) idRequirement).build();
    }

    public AesGcmKey buildAesGcmKey() throws GeneralSecurityException {
        return AesGcmKey.builder().setParameters((AesGcmParameters) primitive).setKeyBytes((SecretBytes) keyBytes)
                .setIdRequirement((Integer) idRequirement).build();
    }

    public AesGcmSivKey buildAesGcmSivKey() throws GeneralSecurityException {
        return AesGcmSivKey.builder().setParameters((AesGcmSivParameters) primitive).setKeyBytes((SecretBytes) keyBytes)
                .setIdRequirement((Integer) idRequirement).build();
    }
}
