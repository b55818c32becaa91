/*
 * Koin definition that returns a new TitledViewModel on each call; it uses neither its scope nor
 * its parameters.
 */
package app.di;

import app.font.state.TitledViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class TextProcessorDefinition extends Lambda implements Function2 {
	public static final TextProcessorDefinition INSTANCE = new TextProcessorDefinition();

	public TextProcessorDefinition() {
		super(2);
	}

	@Override
	public Object invoke(Object receiver, Object param) {
		Scope scope = (Scope) receiver;
		// A null scope or parameter object fails inside Intrinsics with an exception naming the
		// argument.
		if (scope == null) {
			Intrinsics.checkParameterIsNotNull(null, "$receiver");
			throw null;
		}
		DefinitionParameters params = (DefinitionParameters) param;
		if (params == null) {
			Intrinsics.checkParameterIsNotNull(null, "it");
			throw null;
		}
		return new TitledViewModel();
	}
}
