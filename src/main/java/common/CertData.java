package common;

/**
 * A certificate as the signature checks see it.
 */
public interface CertData {
}
