/*
 * Compares PackageInfo objects by firstInstallTime for sorting. Both arguments are cast, so any
 * other type throws ClassCastException.
 */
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
  public final int compare(Object first, Object second)
  {
    PackageInfo info1 = (PackageInfo)first;
    PackageInfo info2 = (PackageInfo)second;
    // Example: first at 200 and second at 100 returns -1, so the 200 package sorts earlier.
    if (info1.firstInstallTime > info2.firstInstallTime) {
      return -1;
    }
    if (info1.firstInstallTime == info2.firstInstallTime) {
      return 0;
    }
    return 1;
  }
}
