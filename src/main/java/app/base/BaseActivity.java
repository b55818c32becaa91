/*
 * Abstract activity base whose onCreate sets the subclass layout, builds the view model and then
 * calls initViews, in that order, so initViews can already use getViewModel. Coroutines launched
 * in its scope run on the main dispatcher under a single job.
 */
package app.base;

import android.os.Bundle;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity<T extends BaseViewModel> extends AppCompatActivity {
    public final CompletableJob job = JobKt.Job(null);
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.job));
    public T viewModel;

    public abstract T createViewModel();

    public abstract int getLayoutId();

    /**
     * Throws instead of returning null if called before onCreate assigns viewModel.
     */
    public final T getViewModel() {
        T vm = this.viewModel;
        if (vm != null) {
            return vm;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public abstract void initViews();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        this.viewModel = createViewModel();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and cancels the scope's job.
        JobKt.cancel(this.scope.getCoroutineContext(), null);
    }
}
