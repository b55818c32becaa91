/*
 * Builds the single Koin module, appModule, once when the class is initialised. It registers five
 * ViewModel types, each paired with a Function2 definition object that creates it:
 * TitledViewModel, FontListViewModel, ContextViewModel, DemoViewModel and ArtsViewModel. Every
 * registration repeats the same steps on the module's root scope, so adding a type means copying
 * one block with a new class and definition.
 */
package app.di;

import app.demo.DemoViewModel;
import app.font.state.ContextViewModel;
import app.font.state.FontListViewModel;
import app.font.state.TitledViewModel;
import app.arts.state.ArtsViewModel;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class AppModules {
	/**
	 * Assigned at the end of the static initialiser, after all five definitions are saved, so
	 * readers always see the complete module.
	 */
	public static final Module appModule;

	static {
		// Both module flags are false, as are the option flags below, so no definition is marked
		// for eager creation or override.
		Module module = new Module(false, false);

		// TextProcessor
		Function2 definition = TextProcessorDefinition.INSTANCE;
		ScopeDefinition rootScope = module.getRootScope();
		Options options = module.makeOptions(false, false);
		EmptyList secondaryTypes = EmptyList.INSTANCE;
		// Kind.Factory makes each request build a new instance through the definition's invoke.
		// The null argument is the qualifier, so the type is registered under its class alone, and
		// the empty list binds no secondary types.
		BeanDefinition beanDefinition =
			new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(TitledViewModel.class), null, definition,
				Kind.Factory, secondaryTypes, options, new Properties(),
				new Callbacks());
		// Saved without forcing an override; setIsViewModel then marks the stored definition so
		// ViewModel lookups, such as getViewModel in TextDemoFragment, can resolve it.
		rootScope.save(beanDefinition, false);
		ModuleExtKt.setIsViewModel(beanDefinition);

		// ArtProcessor
		definition = ArtProcessorDefinition.INSTANCE;
		rootScope = module.getRootScope();
		options = module.makeOptions(false, false);
		secondaryTypes = EmptyList.INSTANCE;
		beanDefinition =
			new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(FontListViewModel.class), null, definition,
				Kind.Factory, secondaryTypes, options, new Properties(),
				new Callbacks());
		rootScope.save(beanDefinition, false);
		ModuleExtKt.setIsViewModel(beanDefinition);

		// ContextBound
		definition = ContextBoundDefinition.INSTANCE;
		rootScope = module.getRootScope();
		options = module.makeOptions(false, false);
		secondaryTypes = EmptyList.INSTANCE;
		beanDefinition =
			new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ContextViewModel.class), null, definition,
				Kind.Factory, secondaryTypes, options, new Properties(),
				new Callbacks());
		rootScope.save(beanDefinition, false);
		ModuleExtKt.setIsViewModel(beanDefinition);

		// Demo
		definition = DemoViewModelDefinition.INSTANCE;
		rootScope = module.getRootScope();
		options = module.makeOptions(false, false);
		secondaryTypes = EmptyList.INSTANCE;
		beanDefinition =
			new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(DemoViewModel.class), null, definition,
				Kind.Factory, secondaryTypes, options, new Properties(),
				new Callbacks());
		rootScope.save(beanDefinition, false);
		ModuleExtKt.setIsViewModel(beanDefinition);

		// Keywords
		definition = KeywordsDefinition.INSTANCE;
		rootScope = module.getRootScope();
		options = module.makeOptions(false, false);
		secondaryTypes = EmptyList.INSTANCE;
		beanDefinition =
			new BeanDefinition<>(rootScope, Reflection.getOrCreateKotlinClass(ArtsViewModel.class), null, definition,
				Kind.Factory, secondaryTypes, options, new Properties(),
				new Callbacks());
		rootScope.save(beanDefinition, false);
		ModuleExtKt.setIsViewModel(beanDefinition);

		appModule = module;
	}
}
