/*
 * Stand-in for Tink's JCE engine factory (com.google.crypto.tink.subtle.EngineWrapper) under the
 * name the app's merged copy of Tink calls it: engineFor is the wrapper's getInstance.
 */
package crypto;

import com.google.crypto.tink.subtle.EngineWrapper;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface EngineFactory extends EngineWrapper<Object> {
    /** The JCE engine for the algorithm, from the provider (the default ones when null). */
    default Object engineFor(String algorithm, Provider provider) throws GeneralSecurityException {
        return getInstance(algorithm, provider);
    }
}
