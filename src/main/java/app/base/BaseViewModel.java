package app.base;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    public final CompletableJob job = JobKt.Job(null);
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(this.job));

    /**
     * Looks up the Job in the scope's context and cancels it. With no such
     * entry it throws IllegalStateException instead.
     */
    @Override
    public void onCleared() {
        Job scopeJob = this.scope.getCoroutineContext().get(Job.Key);
        if (scopeJob == null) {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + this.scope);
        }
        scopeJob.cancel(null);
    }
}
