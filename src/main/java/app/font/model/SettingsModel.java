/*
 * Immutable pair of two non-null strings, lable and type, with value equality, a matching hash and
 * a readable toString.
 */
package app.font.model;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsModel {

    public final String lable;
    public final String type;

    /**
     * If either argument is null, it throws through Intrinsics before any field is assigned.
     */
    public SettingsModel(String lable, String type) {
        if (lable == null) {
            Intrinsics.checkParameterIsNotNull(null, "lable");
            throw null;
        }
        if (type == null) {
            Intrinsics.checkParameterIsNotNull(null, "type");
            throw null;
        }
        this.lable = lable;
        this.type = type;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SettingsModel) {
                SettingsModel settingsModel = (SettingsModel) object;
                // Two instances are equal exactly when both strings match. Identity is checked
                // first, as a shortcut.
                if (Intrinsics.areEqual(this.lable, settingsModel.lable) && Intrinsics.areEqual(this.type, settingsModel.type)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: lable "a" (hash 97) and type "b" (hash 98) give 97*31 + 98 = 3105. The null
        // branches cannot be reached once construction has completed.
        int hashCode = (this.lable != null ? this.lable.hashCode() : 0) * 31;
        return hashCode + (this.type != null ? this.type.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SettingsModel(lable=");
        sb.append(this.lable);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(")");
        return sb.toString();
    }
}
