/*
 * Client side of a Binder interface: it wraps a remote IBinder and sends each call through
 * transact, which returns the reply parcel.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteService, IInterface {

    public final IBinder remote;

    public RemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * The data parcel is always recycled in the finally block, even on failure. The reply is
     * recycled only when a RuntimeException is thrown; otherwise the caller owns it and must
     * recycle it.
     */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.remote.transact(code, data, reply, 0);
            // readException rethrows here any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException error) {
            reply.recycle();
            throw error;
        } finally {
            data.recycle();
        }
        return reply;
    }

}
