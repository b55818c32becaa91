package app.di;

import app.demo.DemoViewModel;
import app.font.state.ContextViewModel;
import app.font.state.FontListViewModel;
import app.font.state.TitledViewModel;
import app.arts.state.ArtsViewModel;

import j.e.c.i.p.g;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

/**
 * Holds the module with the five view-model registrations below. It is built once, when this class
 * first loads.
 */
public final class AppModules {
	public static final p.a.b.i.a appModule;

	static {
		int flag = 3 & 1;
		int batch = 3 & 2;
		p.a.b.i.a koin = new p.a.b.i.a(false, false);

		// TextProcessor
		Function2 definition = TextProcessorDefinition.INSTANCE;
		p.a.b.m.b bVar = koin.a;
		p.a.b.e.d options = koin.a(false, false);
		EmptyList secondaryTypes = EmptyList.INSTANCE;
		// Each block registers one definition with the Factory kind, keyed by the class it
		// returns. A key that differs from the returned type would hand callers the wrong object.
		p.a.b.e.a single =
			new p.a.b.e.a<>(bVar, Reflection.getOrCreateKotlinClass(TitledViewModel.class), null, definition,
				p.a.b.e.c.Factory, secondaryTypes, options, null,
				null, 384);
		// The same variables are reused for each block, so all four must be reassigned before the
		// next constructor call.
		p.a.b.m.b.a(bVar, single, false, 2);
		g.a(single);

		// ArtProcessor
		definition = ArtProcessorDefinition.INSTANCE;
		bVar = koin.a;
		options = koin.a(false, false);
		secondaryTypes = EmptyList.INSTANCE;
		single =
			new p.a.b.e.a<>(bVar, Reflection.getOrCreateKotlinClass(FontListViewModel.class), null, definition,
				p.a.b.e.c.Factory, secondaryTypes, options, null,
				null, 384);
		p.a.b.m.b.a(bVar, single, false, 2);
		g.a(single);

		// ContextBound
		definition = ContextBoundDefinition.INSTANCE;
		bVar = koin.a;
		options = koin.a(false, false);
		secondaryTypes = EmptyList.INSTANCE;
		single =
			new p.a.b.e.a<>(bVar, Reflection.getOrCreateKotlinClass(ContextViewModel.class), null, definition,
				p.a.b.e.c.Factory, secondaryTypes, options, null,
				null, 384);
		p.a.b.m.b.a(bVar, single, false, 2);
		g.a(single);

		// Demo
		definition = DemoViewModelDefinition.INSTANCE;
		bVar = koin.a;
		options = koin.a(false, false);
		secondaryTypes = EmptyList.INSTANCE;
		single =
			new p.a.b.e.a<>(bVar, Reflection.getOrCreateKotlinClass(DemoViewModel.class), null, definition,
				p.a.b.e.c.Factory, secondaryTypes, options, null,
				null, 384);
		p.a.b.m.b.a(bVar, single, false, 2);
		g.a(single);

		// Keywords
		definition = KeywordsDefinition.INSTANCE;
		bVar = koin.a;
		options = koin.a(false, false);
		secondaryTypes = EmptyList.INSTANCE;
		single =
			new p.a.b.e.a<>(bVar, Reflection.getOrCreateKotlinClass(ArtsViewModel.class), null, definition,
				p.a.b.e.c.Factory, secondaryTypes, options, null,
				null, 384);
		p.a.b.m.b.a(bVar, single, false, 2);
		g.a(single);

		Unit unit = Unit.INSTANCE;
		// Assigned only after all five registrations, so readers never see a partly filled module.
		appModule = koin;
	}
}
