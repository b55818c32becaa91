// Stand-in for the coach-mark library's click listener on the shown mark.
package o.a.a.q;

import android.view.View;

public interface d {
    void a(View view);
}
