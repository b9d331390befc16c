/*
 * Base for certificate wrappers served over Binder. The constructor takes a 25-byte key and caches
 * its array hash. Transaction code 1 returns the subclass's full certificate bytes wrapped in a
 * binder, and code 2 returns the cached hash. Any other code is left unhandled by returning false.
 * Equality first compares the cached hashes, which are cheap, and only on a match compares the
 * full bytes from getCertBytes.
 */
package cert.verify;

import android.os.Parcel;

import base.BaseBinder;
import common.CertData;
import wrapper.ValueWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class GoogleCertificate extends BaseBinder implements CertData {
    public final int hash;

    public GoogleCertificate(byte[] bArr) {
        super("com.google.android.gms.common.internal.ICertData");
        // The key must be exactly 25 bytes. RawCertificate passes the first 25 bytes of a
        // signature, so two certificates that share that prefix but differ later have the same
        // hash, and only the full-byte comparison in equals tells them apart.
        if (bArr.length != 25) {
            throw new IllegalArgumentException();
        }
        this.hash = Arrays.hashCode(bArr);
    }

    @Override // base.BaseBinder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            byte[] certBytes = getCertBytes();
            ValueWrapper valueWrapper = new ValueWrapper(certBytes);
            parcel2.writeNoException();
            parcel2.writeStrongBinder(valueWrapper);
            return true;
        }
        if (i != 2) {
            return false;
        }
        parcel2.writeNoException();
        parcel2.writeInt(this.hash);
        return true;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof CertData) {
            GoogleCertificate other = (GoogleCertificate) obj;
            if (other.hash == this.hash) {
                return Arrays.equals(getCertBytes(), other.getCertBytes());
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.hash;
    }

    public abstract byte[] getCertBytes();

    /**
     * Latin-1 maps each char from 0 to 255 to a single byte. ISO-8859-1 is a charset every Java
     * runtime must support, so the exception is not expected, and it is rethrown as an
     * AssertionError.
     */
    public static byte[] toLatin1Bytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
