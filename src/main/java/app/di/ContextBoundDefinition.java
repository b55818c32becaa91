package app.di;

import android.content.Context;

import app.font.state.ContextViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves a Context from the receiver on every call and wraps it in a new ContextViewModel. The
 * cast throws ClassCastException if the result is not a Context.
 */
public final class ContextBoundDefinition extends Lambda implements Function2 {
	public static final ContextBoundDefinition INSTANCE = new ContextBoundDefinition();

	public ContextBoundDefinition() {
		super(2);
	}

	@Override
	public Object invoke(Object receiver, Object param) {
		p.a.b.m.a scope = (p.a.b.m.a) receiver;
		if (scope == null) {
			Intrinsics.throwParameterIsNullException("$receiver");
			throw null;
		}
		p.a.b.j.a params = (p.a.b.j.a) param;
		if (params == null) {
			Intrinsics.throwParameterIsNullException("it");
			throw null;
		}
		Object o = scope.a(Reflection.getOrCreateKotlinClass(Context.class), null, null);
		return new ContextViewModel((Context) o);
	}
}
