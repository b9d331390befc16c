/*
 * Certificate built from raw signature bytes. The hash covers only the first 25 bytes (zero-padded
 * if the signature is shorter), while the full array, stored as passed, is used for equality and
 * transfer.
 */
package cert.verify;

import java.util.Arrays;

public final class RawCertificate extends GoogleCertificate {
    public final byte[] certBytes;

    public RawCertificate(byte[] bArr) {
        super(Arrays.copyOfRange(bArr, 0, 25));
        this.certBytes = bArr;
    }

    @Override // cert.verify.GoogleCertificate
    public final byte[] getCertBytes() {
        return this.certBytes;
    }
}
