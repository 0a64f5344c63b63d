/*
 * Exercises navigation pieces around a NavigationController's back stack. BackStackIterator walks
 * a graph's destinations in key order and can detach them. EntryNavigation, BackStackSlice and
 * PopUpToAction push or pop entries while setting the Ref flags and counters they were given.
 * DestinationFilter, KeyFilter and ViewModelFactory act differently by their int mode. The
 * destinations and entries a, b and c are shared across steps, so the order of calls in each test
 * matters.
 */
package app.navigation;

import static org.junit.Assert.*;

import androidx.lifecycle.ViewModelProvider;

import app.delegate.SharedDelegate;

import graphs.GraphHolder;

import initializer.InitializerEntry;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Ref;

import navgraph.BackStackEntry;
import navgraph.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private final Destination a = new Destination("a"), b = new Destination("b"), c = new Destination("c");
    private final BackStackEntry ea = new BackStackEntry(a), eb = new BackStackEntry(b), ec = new BackStackEntry(c);

    @Test
    public void iteratorWalksAndRemovesDestinations() {
        GraphHolder graph = new GraphHolder();
        for (Destination d : new Destination[] {a, b, c}) {
            d.parent = graph;
            // Keys 1, 2 and 3 follow insertion order, which the iterator reproduces.
            graph.nodes.put(graph.nodes.size() + 1, d);
        }
        BackStackIterator it = new BackStackIterator(graph);
        assertSame(a, it.next());
        assertSame(b, it.next());
        // remove detaches the destination last returned and clears its parent; a second remove
        // without a next in between throws IllegalStateException.
        it.remove();
        assertNull(b.parent);
        assertThrows(IllegalStateException.class, it::remove);
        assertSame(c, it.next());
        assertFalse(it.hasNext());
        ArrayList<Object> walked = new ArrayList<>();
        // A fresh iterator after the removal sees only a and c.
        new BackStackIterator(graph).forEachRemaining(walked::add);
        assertEquals(Arrays.asList(a, c), walked);
    }

    @Test
    public void lambdasPushAndPopEntries() {
        NavigationController nav = new NavigationController();
        Ref.BooleanRef pushed = new Ref.BooleanRef();
        new EntryNavigation(pushed, nav, a, null).invoke(ea);
        Ref.IntRef counter = new Ref.IntRef();
        BackStackSlice slice = new BackStackSlice(new Ref.BooleanRef(), new ArrayList<>(Arrays.asList(ea, eb, ec)), counter, nav, null);
        // Handing eb, at index 1 of the list, moves the counter to 2.
        slice.invoke(eb);
        assertEquals(2, counter.element);
        slice.invoke(ec);
        assertTrue(pushed.element);
        assertEquals(Arrays.asList(ea, eb, ec), nav.backStack);

        Ref.BooleanRef first = new Ref.BooleanRef(), second = new Ref.BooleanRef();
        ArrayDeque popped = new ArrayDeque();
        // Popping up to eb with the flag true moves eb and ec into popped in stack order, sets
        // both flags and leaves only ea on the stack.
        new PopUpToAction(first, second, nav, true, popped).invoke(eb);
        assertTrue(first.element && second.element);
        assertEquals(Arrays.asList(eb, ec), new ArrayList<Object>(popped));
        assertEquals(Arrays.asList(ea), nav.backStack);
        // Both modes answer true for a destination whose entry is on the stack: b gives false here
        // while eb is off the stack, and true once eb is pushed again below.
        assertEquals(false, new DestinationFilter(nav, 0).invoke(b));
        assertEquals(true, new DestinationFilter(nav, 1).invoke(a));

        new EntryNavigation(new Ref.BooleanRef(), nav, b, null).invoke(eb);
        assertEquals(true, new DestinationFilter(nav, 0).invoke(b));
        // A new entry for c is not the ec object, yet the counter still reaches 3 and the stack
        // grows from ea, eb to three entries.
        slice.invoke(new BackStackEntry(c));
        assertEquals(3, counter.element);
        assertEquals(3, nav.backStack.size());
    }

    @Test
    public void keyFilterPassesUnknownKeys() {
        // Mode 0 rejects a key found in the supplied list; mode 1 accepts a key that is not in it.
        assertEquals(false, new KeyFilter(() -> Arrays.asList("k"), 0).invoke("k"));
        assertEquals(true, new KeyFilter(() -> Arrays.asList("k"), 1).invoke("x"));
    }

    @Test
    public void viewModelFactoryKinds() {
        assertTrue(new ViewModelFactory(0).invoke() instanceof ViewModelProvider.NewInstanceFactory);
        // Kind 1 yields a SharedDelegate holding one initializer entry for SavedStateViewModel,
        // and calling that initializer with null extras builds a new instance.
        InitializerEntry[] entries = (InitializerEntry[]) ((SharedDelegate) new ViewModelFactory(1).invoke()).target;
        assertEquals(SavedStateViewModel.class, JvmClassMappingKt.getJavaClass(entries[0].clazz));
        assertTrue(entries[0].initializer.invoke(null) instanceof SavedStateViewModel);
    }
}
