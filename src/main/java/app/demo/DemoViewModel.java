/*
 * Empty ViewModel for the demo screens, created by Koin through DemoViewModelDefinition.
 */
package app.demo;

import app.base.BaseViewModel;

public final class DemoViewModel extends BaseViewModel {

}
