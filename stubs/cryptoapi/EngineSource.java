/*
 * Stand-in for Tink's engine-choosing policy (private in Tink's EngineFactory) under the name the
 * app's merged copy of Tink calls it: the JCE engine for an algorithm.
 */
package cryptoapi;

import java.security.GeneralSecurityException;

public interface EngineSource {
    Object engineFor(String algorithm) throws GeneralSecurityException;
}
