/*
 * Stateless static helpers, none of which call each other: string joins through StringBuilder or
 * +, protobuf field-size sums through CodedOutputStream, a text-color setter that also finds a
 * view, a Parcel reader that returns an IObjectWrapper, and a log helper that returns a
 * RemoteException. Joins follow Java's rules, so a null String or object appends as "null".
 */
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
     * Adds size to the encoded size of field fieldNumber holding the value. A null value throws NullPointerException when unboxed.
     */
    public static int sumBoxedInt(Integer value, int fieldNumber, int size) {
        return CodedOutputStream.computeInt32Size(fieldNumber, value.intValue()) + size;
    }

    /**
     * Same as above for a Long. A null value throws NullPointerException when unboxed.
     */
    public static int sumBoxedLong(Long value, int fieldNumber, int size) {
        return CodedOutputStream.computeInt64Size(fieldNumber, value.longValue()) + size;
    }

    /**
     * Color.rgb packs the 0 to 255 channels with full alpha, e.g. (255, 0, 0) is opaque red; the
     * search for id runs in view, not textView.
     */
    public static View setColorAndFindView(int red, int green, int blue, TextView textView, View view, int id) {
        textView.setTextColor(Color.rgb(red, green, blue));
        return view.findViewById(id);
    }

    /**
     * Returns the builder rather than a String, so more can be appended; ("a", "b") holds "ab".
     */
    public static StringBuilder newBuilderOfTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderOfThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Logs at error level under tag Ads and returns, without throwing, a new RemoteException that
     * carries neither message nor cause.
     */
    public static RemoteException logRemoteException(String message, Throwable cause) {
        Log.e("Ads", message, cause);
        return new RemoteException();
    }

    /**
     * The parcel is recycled after its binder is read, so a caller must not use it afterwards.
     */
    public static IObjectWrapper readInterface(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * capacity only sets the initial capacity, not the length. A negative capacity throws
     * NegativeArraySizeException. Example: (16, "id=", 7) gives "id=7".
     */
    public static String concatWithCapacity(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    /**
     * Example: (32, "x=", 1, ",y=", 2) gives "x=1,y=2"; capacity only presizes the builder.
     */
    public static String concatFive(int capacity, String first, int firstNumber, String second, int secondNumber) {
        return new StringBuilder(capacity).append(first).append(firstNumber).append(second).append(secondNumber).toString();
    }

    public static String concatThreeWithCapacity(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    /**
     * Example: (8, "a", "b", "c") gives "abc".
     */
    public static String concatFourWithCapacity(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    /**
     * Appends the view, its adapter, its layout manager and its context, each through toString, to
     * the given builder, which keeps the text, and returns all the builder now holds.
     */
    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return stringBuilder.toString();
    }

    public static String concatInt(String text, int number) {
        // A null text becomes "null", e.g. (null, 5) gives "null5".
        return text + number;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Example: a builder holding "n=" with (3, "px") returns "n=3px", and the builder keeps that
     * text.
     */
    public static String appendIntAndString(StringBuilder stringBuilder, int number, String text) {
        stringBuilder.append(number);
        stringBuilder.append(text);
        return stringBuilder.toString();
    }

    public static String appendStrings(StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    /**
     * Example: a builder holding "Error at " gets the parser's position description and then the
     * suffix.
     */
    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String suffix) {
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static void logFragment(StringBuilder stringBuilder, Fragment fragment, String tag) {
        stringBuilder.append(fragment);
        // tag is the log tag; the builder's text, ending in the fragment, is the message.
        Log.d(tag, stringBuilder.toString());
    }

    public static int lengthPlusInt(String text, int number) {
        // A null text counts as "null", so (null, 2) returns 6.
        return String.valueOf(text).length() + number;
    }
}
