/*
 * Holds one font entry: a name, the text that copy and share act on, an id, a favourite flag and
 * an optional Integer icon. Only the flag and the icon can change after construction. Equality,
 * hashing and toString all work on field values, never identity.
 */
package app.font.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value type for one font entry. Equality covers all five fields, including the mutable
 * isFavourite and iconFavourite.
 */
public final class DisplayFont {

    public final String fontName;
    public final String fontValue;
    public final int id;
    /**
     * These two fields are part of equals and hashCode, so changing them while the object is a
     * HashMap key or HashSet element leaves it in the wrong bucket.
     */
    public boolean isFavourite;
    public Integer iconFavourite;

    public DisplayFont(String fontName, String fontValue, int id, boolean isFavourite, Integer iconFavourite) {
        // A null fontName or fontValue means the constructor never completes. id, the flag and the
        // icon are not checked, and iconFavourite may be null.
        if (fontName == null) {
            Intrinsics.checkParameterIsNotNull(null, "fontName");
            throw null;
        }
        if (fontValue == null) {
            Intrinsics.checkParameterIsNotNull(null, "fontValue");
            throw null;
        }
        this.fontName = fontName;
        this.fontValue = fontValue;
        this.id = id;
        this.isFavourite = isFavourite;
        this.iconFavourite = iconFavourite;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof DisplayFont) {
                DisplayFont displayFont = (DisplayFont) object;
                if (Intrinsics.areEqual(this.fontName, displayFont.fontName) && Intrinsics.areEqual(this.fontValue, displayFont.fontValue) && this.id == displayFont.id && this.isFavourite == displayFont.isFavourite && Intrinsics.areEqual(this.iconFavourite, displayFont.iconFavourite)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The null checks never fire in practice, since the constructor rejects null names and
        // values. Example: with name hash 1, value hash 2, id 3, favourite true and a null icon,
        // the result is ((1*31+2)*31+3)*31 = 31806, then (31806+1)*31 = 986017, then plus 0 =
        // 986017.
        int hashCode = (this.fontName != null ? this.fontName.hashCode() : 0) * 31;
        int hashCode2 = ((hashCode + (this.fontValue != null ? this.fontValue.hashCode() : 0)) * 31 + this.id) * 31;
        Integer icon = this.iconFavourite;
        return ((hashCode2 + (this.isFavourite ? 1 : 0)) * 31) + (icon != null ? icon.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DisplayFont(fontName=");
        sb.append(this.fontName);
        sb.append(", fontValue=");
        sb.append(this.fontValue);
        sb.append(", id=");
        sb.append(this.id);
        // The last two labels differ from the field names, so anything that reads this output must
        // use the labels exactly as written.
        sb.append(", isFavrouite=");
        sb.append(this.isFavourite);
        sb.append(", icon_favrouite=");
        sb.append(this.iconFavourite);
        sb.append(")");
        return sb.toString();
    }
}
