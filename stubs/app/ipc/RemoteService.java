// Stand-in for a Play services AIDL-style service interface (no members beyond IInterface).
package app.ipc;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
