// Stand-in for the ads SDK's remote ad client (pause d, resume e).
package z4;

import android.os.RemoteException;

public interface cj {
    void d() throws RemoteException;

    void e() throws RemoteException;
}
