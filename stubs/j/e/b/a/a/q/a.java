// Stand-in for the Google Mobile Ads RewardedVideoAdListener: W() loaded, A() opened, v() started,
// onRewardedVideoCompleted() completed, a(w5) rewarded, y() closed, z() left the app, b(int) failed to
// load (3 is "no fill").
package j.e.b.a.a.q;

import app.proto.internal.w5;

public interface a {
    void a(w5 reward);

    void z();

    void y();

    void W();

    void A();

    void b(int errorCode);

    void v();

    void onRewardedVideoCompleted();
}
