package base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder attached under its descriptor; a transaction goes to onTransact(int, Parcel, Parcel) and,
 * where that returns false, to Binder's own handling.
 */
public class BaseBinder extends Binder implements IInterface {
    public BaseBinder(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return onTransact(code, data, reply) || super.onTransact(code, data, reply, flags);
    }

    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return false;
    }
}
