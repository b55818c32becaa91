package net.zennora.signal;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;

import java.util.Comparator;

public final class InstallTimeComparator
        implements Comparator
{
  // newest install first
  @Override
  @SuppressLint({"InlinedApi"})
  public final int compare(Object paramObject1, Object paramObject2)
  {
    // Both arguments must be PackageInfo, or the casts throw. Times are compared directly rather
    // than subtracted, so long values cannot overflow.
    PackageInfo info1 = (PackageInfo)paramObject1;
    PackageInfo info2 = (PackageInfo)paramObject2;
    long l1 = info1.firstInstallTime;
    long l2 = info2.firstInstallTime;
    if (l1 > l2) {
      return -1;
    }
    if (l1 == l2) {
      return 0;
    }
    return 1;
  }
}
