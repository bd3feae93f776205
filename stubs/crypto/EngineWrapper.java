// Stand-in for Tink's EngineWrapper: makes a JCE engine (Cipher, Mac...) for an algorithm.
package crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface EngineWrapper {
    Object createInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
