/*
 * Tests RawCertificate equality, its binder transactions and
 * ProfileInstallerInitializer.isGooglePackage, building packages from raw certificate bytes with
 * signedWith. GOOGLE is the byte form of the first entry of KnownCertificates.
 */
package cert.verify;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Parcel;

import java.util.Arrays;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import wrapper.ValueWrapper;

@RunWith(RobolectricTestRunner.class)
public class CertificateTest {
    static final byte[] GOOGLE = KnownCertificates.certificates[0].getCertBytes();

    static PackageInfo signedWith(byte[]... certificates) {
        PackageInfo packageInfo = new PackageInfo();
        // Makes one Signature per byte array, in order.
        packageInfo.signatures = Arrays.stream(certificates).map(Signature::new).toArray(Signature[]::new);
        return packageInfo;
    }

    @Test
    public void certificatesAreEqualByHashThenBytes() {
        byte[] sameStart = GOOGLE.clone();
        // Changing only the last byte gives bytes that the test expects to keep the same hash but
        // compare unequal.
        sameStart[GOOGLE.length - 1]++;
        RawCertificate google = new RawCertificate(GOOGLE.clone());
        assertEquals(KnownCertificates.certificates[0], google);
        assertEquals(google.hashCode(), new RawCertificate(sameStart).hashCode());
        assertNotEquals(google, new RawCertificate(sameStart));
        assertNotEquals(google, new RawCertificate(new byte[] {1, 2, 3}));
    }

    @Test
    public void transactionsAnswerBytesThenHash() throws Exception {
        RawCertificate certificate = new RawCertificate(GOOGLE);
        Parcel reply = Parcel.obtain();
        assertTrue(certificate.transact(1, Parcel.obtain(), reply, 0));
        // The reply starts with a no-exception header, which is read off before the value.
        reply.readException();
        assertArrayEquals(GOOGLE, (byte[]) ((ValueWrapper) reply.readStrongBinder()).value);
        reply = Parcel.obtain();
        assertTrue(certificate.transact(2, Parcel.obtain(), reply, 0));
        reply.readException();
        assertEquals(certificate.hash, reply.readInt());
        // Code 3 has no answer, so the call falls to Binder's own handling, which returns false.
        assertFalse(certificate.transact(3, Parcel.obtain(), Parcel.obtain(), 0));
    }

    @Test
    public void onlyAPackageWithGooglesOneSignatureIsGoogles() {
        assertTrue(ProfileInstallerInitializer.isGooglePackage(signedWith(GOOGLE)));
        assertFalse(ProfileInstallerInitializer.isGooglePackage(signedWith(new byte[] {1, 2, 3})));
        // Two matching signatures still fail, because the test expects exactly one. A package with
        // no signatures, or a null package, fails too.
        assertFalse(ProfileInstallerInitializer.isGooglePackage(signedWith(GOOGLE, GOOGLE)));
        assertFalse(ProfileInstallerInitializer.isGooglePackage(new PackageInfo()));
        assertFalse(ProfileInstallerInitializer.isGooglePackage(null));
    }
}
