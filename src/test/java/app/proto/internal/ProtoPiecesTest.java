/*
 * Covers the smaller protobuf support classes: an unknown-field set and its serializer, the
 * accessor that gives a message its own writable unknown-field store, a map entry view over lazily
 * parsed fields, the curve switch maps, and ReflectiveMethodTask, which calls a static method
 * found by name and keeps its result in a TaskConfig. The hex helper from WireFormatTest turns
 * spaced hex text into expected bytes.
 */
package app.proto.internal;

import static app.proto.internal.WireFormatTest.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ProtoPiecesTest {

    /**
     * Builds a set with one entry whose raw data follow the given tag when written.
     */
    private static UnknownFieldSet fieldSet(int tag, String bytes) {
        UnknownFieldSet set = new UnknownFieldSet();
        set.entries.add(new FieldEntry(tag, hex(bytes)));
        return set;
    }

    @Test
    public void unknownFieldSetWritesTagThenBytes() throws Exception {
        UnknownFieldSet set = fieldSet(240, "05");
        // Tag 240 needs two varint bytes and the data one more, giving 3.
        assertEquals(3, set.computeSerializedSize());
        assertArrayEquals(hex("F0 01 05"), set.toByteArray());
        assertEquals(14978, set.hashCode());
    }

    @Test
    public void unknownFieldSetCloneAndEquals() {
        UnknownFieldSet set = fieldSet(240, "05");
        set.value = hex("01 02");
        // The clone must own its entry list and a copy of the value array, so changing one side
        // cannot affect the other.
        UnknownFieldSet copy = (UnknownFieldSet) set.clone();
        assertNotSame(set.entries, copy.entries);
        assertNotSame(set.value, copy.value);
        assertArrayEquals((byte[]) set.value, (byte[]) copy.value);
        // The value arrays are cleared before comparing, so equality here rests on the entries
        // alone.
        set.value = null;
        copy.value = null;
        assertEquals(set, copy);
        assertNotEquals(set, fieldSet(248, "05"));
        assertFalse(set.equals("F0 01 05"));
    }

    @Test
    public void unknownFieldAccessorGivesEachMessageItsOwnSet() {
        UnknownFieldAccessor accessor = new UnknownFieldAccessor();
        ExtendableMessage message = new ExtendableMessage();
        Object fields = accessor.getUnknownFields(message);
        // The message starts with the shared empty default; the first read swaps in a fresh set,
        // stores it on the message and returns that same set on later reads.
        assertNotSame(UnknownFieldSetLite.DEFAULT_INSTANCE, fields);
        assertSame(fields, message.unknownFields);
        assertSame(fields, accessor.getUnknownFields(message));

        FieldWriter value = new FieldWriter();
        accessor.writeField(fields, 5, value);
        // Writing field 5 records tag 42, that is 5 << 3 | 2, with the value beside it.
        assertEquals(List.of(42), message.unknownFields.tags);
        assertEquals(List.of(value), message.unknownFields.values);
        // The shared default is read-only, so writing into it is refused.
        assertThrows(UnsupportedOperationException.class,
                () -> accessor.writeField(UnknownFieldSetLite.DEFAULT_INSTANCE, 5, value));

        UnknownFieldSetLite other = UnknownFieldSetLite.newInstance();
        accessor.setUnknownFields(message, other);
        assertSame(other, message.unknownFields);
    }

    @Test
    public void lazyFieldEntryReadsAndReplacesTheFieldValue() {
        LazyField field = new LazyField();
        CounterMessage first = new CounterMessage();
        field.value = first;
        field.cachedBytes = new byte[1];
        Map.Entry<String, LazyField> mapEntry = Collections.singletonMap("key", field).entrySet().iterator().next();
        LazyFieldEntry<String> entry = new LazyFieldEntry<>(mapEntry);
        assertEquals("key", entry.getKey());
        assertSame(first, entry.getValue());

        CounterMessage second = new CounterMessage();
        // setValue returns the old message, stores the new one and drops the cached bytes, which
        // no longer match.
        assertSame(first, entry.setValue(second));
        assertSame(second, field.value);
        assertNull(field.cachedBytes);
        // Only message values are accepted; a String is rejected.
        assertThrows(IllegalArgumentException.class, () -> entry.setValue("text"));

        Map.Entry<String, LazyField> empty = Collections.singletonMap("key", (LazyField) null).entrySet().iterator().next();
        // An entry whose lazy field is null reads as null rather than failing.
        assertNull(new LazyFieldEntry<>(empty).getValue());
    }

    @Test
    public void curveSwitchMapsNumberTheConstants() {
        // Each switch map numbers its enum constants from 1, indexed by ordinal.
        assertEquals(1, CurveSwitchMaps.CURVE_SWITCH_MAP[EcCurve.NIST_P256.ordinal()]);
        assertEquals(2, CurveSwitchMaps.CURVE_SWITCH_MAP[EcCurve.NIST_P384.ordinal()]);
        assertEquals(3, CurveSwitchMaps.CURVE_SWITCH_MAP[EcCurve.NIST_P521.ordinal()]);
        assertEquals(1, CurveSwitchMaps.POINT_ENCODING_SWITCH_MAP[PointEncoding.UNCOMPRESSED.ordinal()]);
        assertEquals(2, CurveSwitchMaps.POINT_ENCODING_SWITCH_MAP[PointEncoding.COMPRESSED.ordinal()]);
    }

    /**
     * Returns 42 only for a null context, so the asserted 42 shows the task calls its target with
     * null.
     */
    public static Long answer(Context context) {
        return context == null ? 42L : 0L;
    }

    private static Long fail(Context context) {
        throw new IllegalStateException("boom");
    }

    private static ReflectiveMethodTask task(String methodName, TaskConfig config) {
        return new ReflectiveMethodTask(new TaskContext(null), ProtoPiecesTest.class.getName(), methodName, config, 0);
    }

    @Test
    public void reflectiveMethodTaskKeepsTheMethodsResult() throws Exception {
        TaskConfig config = new TaskConfig();
        task("answer", config).execute();
        assertEquals(Long.valueOf(42), config.resultValue);
    }

    @Test
    public void reflectiveMethodTaskFailures() {
        TaskConfig config = new TaskConfig();
        // The private fail method is still found; its exception comes back wrapped in
        // InvocationTargetException and the stored result becomes -1.
        assertThrows(InvocationTargetException.class, () -> task("fail", config).execute());
        assertEquals(Long.valueOf(-1), config.resultValue);
        // A name with no matching method is rejected when the task is built, before any execute.
        assertThrows(IllegalArgumentException.class, () -> task("missing", config));
    }
}
