/*
 * Checks that ServiceProviders yields exactly one main-dispatcher factory, which builds a
 * MainCoroutineDispatcher, and exactly one exception pre-handler, of the Android type.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Iterator;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceProvidersTest {

    @Test
    public void yieldsTheAndroidMainDispatcherFactory() {
        Iterator<?> providers = ServiceProviders.mainDispatchers();
        MainDispatcherFactory factory = (MainDispatcherFactory) providers.next();
        assertFalse(providers.hasNext());
        // An empty list of other factories is enough for the Android factory to build its
        // dispatcher.
        assertTrue(factory.createDispatcher(Collections.emptyList()) instanceof MainCoroutineDispatcher);
    }

    @Test
    public void yieldsTheAndroidExceptionPreHandler() {
        Iterator<?> handlers = ServiceProviders.exceptionHandlers();
        assertTrue(handlers.next() instanceof AndroidExceptionPreHandler);
        assertFalse(handlers.hasNext());
    }
}
