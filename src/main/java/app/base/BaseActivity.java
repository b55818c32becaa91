package app.base;

import android.os.Bundle;

import i.a.h0;
import i.a.o_2;
import i.a.x0;
import i.a.y;

import j.e.c.i.p.g;

import m.b.k.h;

/**
 * onCreate sets viewModel after setContentView and before initViews, so initViews may call
 * getViewModel. Earlier calls throw.
 */
public abstract class BaseActivity<T extends BaseViewModel> extends h {
    public final o_2 job = g.a((x0) null, 1, (Object) null);
    public final y scope = g.a(h0.a().plus(this.job));
    public T viewModel;

    public abstract T createViewModel();

    public abstract int getLayoutId();

    public final T getViewModel() {
        T t = this.viewModel;
        if (t != null) {
            return t;
        }
        n.m.c.h.b("viewModel");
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
        // Runs after super.onDestroy and passes the scope's context to g.b.
        g.b(this.scope.b(), null, 1, null);
    }
}
