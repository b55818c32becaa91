package app.di;

import app.font.state.TitledViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new TitledViewModel on every call. Both arguments must be non-null even though neither
 * is read.
 */
public final class TextProcessorDefinition extends Lambda implements Function2 {
	public static final TextProcessorDefinition INSTANCE = new TextProcessorDefinition();

	public TextProcessorDefinition() {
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
		return new TitledViewModel();
	}
}
