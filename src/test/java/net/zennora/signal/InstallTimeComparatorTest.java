package net.zennora.signal;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InstallTimeComparatorTest {
    private static PackageInfo installedAt(String name, long time) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.firstInstallTime = time;
        return info;
    }

    @Test
    public void newestInstallComesFirst() {
        List<PackageInfo> packages = new ArrayList<>(Arrays.asList(
                installedAt("old", Long.MIN_VALUE), installedAt("new", Long.MAX_VALUE), installedAt("mid", 5)));
        packages.sort(new InstallTimeComparator());
        assertEquals("new", packages.get(0).packageName);
        assertEquals("mid", packages.get(1).packageName);
        assertEquals("old", packages.get(2).packageName);
        assertEquals(0, new InstallTimeComparator().compare(installedAt("a", 5), installedAt("b", 5)));
    }
}
