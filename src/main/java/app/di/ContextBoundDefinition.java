/*
 * Koin definition that builds a ContextViewModel around a Context resolved from the same scope,
 * creating a new one on each call; AppModules registers it as a factory.
 */
package app.di;

import android.content.Context;

import app.font.state.ContextViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class ContextBoundDefinition extends Lambda implements Function2 {
	public static final ContextBoundDefinition INSTANCE = new ContextBoundDefinition();

	public ContextBoundDefinition() {
		super(2);
	}

	@Override
	public Object invoke(Object receiver, Object param) {
		Scope scope = (Scope) receiver;
		// A null scope or parameter object fails inside Intrinsics with an exception naming the
		// argument, so the following throw is not reached.
		if (scope == null) {
			Intrinsics.checkParameterIsNotNull(null, "$receiver");
			throw null;
		}
		DefinitionParameters params = (DefinitionParameters) param;
		if (params == null) {
			Intrinsics.checkParameterIsNotNull(null, "it");
			throw null;
		}
		Object resolved = scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
		return new ContextViewModel((Context) resolved);
	}
}
