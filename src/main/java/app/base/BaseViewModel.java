package app.base;

import i.a.h0;
import i.a.o_2;
import i.a.x0;
import i.a.y;

import j.e.c.i.p.g;

import java.util.concurrent.CancellationException;

import m.o.w;

public class BaseViewModel extends w {
    public final o_2 job = g.a((x0) null, 1, (Object) null);
    public final y scope = g.a(h0.b_3.plus(this.job));

    /**
     * Looks up the entry under x0.e in the scope's context and calls a(null) on it. With no such
     * entry it throws IllegalStateException instead.
     */
    @Override
    public void b() {
        y scope = this.scope;
        x0 scopeJob = scope.b().get(x0.e);
        if (scopeJob == null) {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
        }
        scopeJob.a((CancellationException) null);
    }
}
