/*
 * Base for the server side of the RemoteService Binder interface.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteStub extends Binder implements RemoteService, IInterface {

    public static final int DEFAULT_CODE = 0;

}
