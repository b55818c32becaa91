package app.util;

import android.graphics.Color;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.proto.internal.CodedOutputStream;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    /**
     * Adds i2 to the encoded size of field i holding the value. A null num throws NullPointerException when unboxed.
     */
    public static int sumBoxedInt(Integer num, int i, int i2) {
        return CodedOutputStream.computeInt32Size(i, num.intValue()) + i2;
    }

    /**
     * Same as above for a Long. A null l throws NullPointerException when unboxed.
     */
    public static int sumBoxedLong(Long l, int i, int i2) {
        return CodedOutputStream.computeInt64Size(i, l.longValue()) + i2;
    }

    public static View setColorAndFindView(int i, int i2, int i3, TextView textView, View view, int i4) {
        // Color.rgb builds an opaque color from 0-255 parts, e.g. rgb(255, 0, 0) gives 0xFFFF0000.
        textView.setTextColor(Color.rgb(i, i2, i3));
        return view.findViewById(i4);
    }

    public static StringBuilder newBuilderOfTwo(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder newBuilderOfThree(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    /**
     * The exception is returned, not thrown, so callers must throw it themselves.
     */
    public static RemoteException logRemoteException(String str, Throwable th) {
        Log.e("Ads", str, th);
        return new RemoteException();
    }

    public static IObjectWrapper readInterface(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so callers must not read from or reuse it afterward.
        parcel.recycle();
        return wrapper;
    }

    /**
     * i only sets the initial capacity, not the length. A negative i throws
     * NegativeArraySizeException. Example: (16, "id=", 7) gives "id=7".
     */
    public static String concatWithCapacity(int i, String str, int i2) {
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    public static String concatFive(int i, String str, int i2, String str2, int i3) {
        return new StringBuilder(i).append(str).append(i2).append(str2).append(i3).toString();
    }

    public static String concatThreeWithCapacity(int i, String str, String str2) {
        return new StringBuilder(i).append(str).append(str2).toString();
    }

    public static String concatFourWithCapacity(int i, String str, String str2, String str3) {
        return new StringBuilder(i).append(str).append(str2).append(str3).toString();
    }

    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder stringBuilder) {
        // Appends to the caller's builder, which keeps the added text after the call.
        stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return stringBuilder.toString();
    }

    public static String concatInt(String str, int i) {
        // A null str becomes "null", e.g. (null, 5) gives "null5".
        return str + i;
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    public static String concatThreeStrings(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Mutates the passed builder, then returns its whole content, not just the appended part.
     */
    public static String appendIntAndString(StringBuilder stringBuilder, int i, String str) {
        stringBuilder.append(i);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static String appendStrings(StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }

    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String str) {
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static void logFragment(StringBuilder stringBuilder, Fragment fragment, String str) {
        stringBuilder.append(fragment);
        // str is used as the log tag; the builder's text, ending in the fragment, is the message.
        Log.d(str, stringBuilder.toString());
    }

    public static int lengthPlusInt(String str, int i) {
        // A null str counts as "null", so (null, 2) returns 6.
        return String.valueOf(str).length() + i;
    }
}
