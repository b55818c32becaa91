package app.di;

import app.font.state.FontListViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new FontListViewModel on every call. Both arguments must be non-null even though
 * neither is read.
 */
public final class ArtProcessorDefinition extends Lambda implements Function2 {
	public static final ArtProcessorDefinition INSTANCE = new ArtProcessorDefinition();

	public ArtProcessorDefinition() {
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
		return new FontListViewModel();
	}
}
