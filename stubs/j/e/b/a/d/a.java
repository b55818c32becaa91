// Stand-in for the Google Mobile Ads object wrapper (an IInterface handed over a Binder); only what
// app.util.StringHelper.readInterface calls.
package j.e.b.a.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface a extends IInterface {

    abstract class a_2 extends Binder implements a {

        // Null for a null binder; a local wrapper as it is, else one that wraps the binder.
        public static a a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return local instanceof a ? (a) local : () -> binder;
        }
    }
}
