package app.navigation;

import static org.junit.Assert.*;

import androidx.lifecycle.s0_2;

import app.delegate.SharedDelegate;

import collections.EntryDeque;

import graphs.GraphHolder;

import initializer.InitializerEntry;

import java.util.ArrayList;
import java.util.Arrays;

import navgraph.BackStackEntry;
import navgraph.Destination;

import org.junit.Test;

import refs.BooleanCell;
import refs.IntCell;

public class NavigationTest {
    private final Destination a = new Destination("a"), b = new Destination("b"), c = new Destination("c");
    private final BackStackEntry ea = new BackStackEntry(a), eb = new BackStackEntry(b), ec = new BackStackEntry(c);

    @Test
    public void iteratorWalksAndRemovesDestinations() {
        GraphHolder graph = new GraphHolder();
        for (Destination d : new Destination[] {a, b, c}) {
            d.parent = graph;
            graph.nodes.put(graph.nodes.size() + 1, d);
        }
        BackStackIterator it = new BackStackIterator(graph);
        assertSame(a, it.next());
        assertSame(b, it.next());
        it.remove();
        assertNull(b.parent);
        assertThrows(IllegalStateException.class, it::remove);
        assertSame(c, it.next());
        assertFalse(it.hasNext());
        ArrayList<Object> walked = new ArrayList<>();
        new BackStackIterator(graph).forEachRemaining(walked::add);
        assertEquals(Arrays.asList(a, c), walked);
    }

    @Test
    public void lambdasPushAndPopEntries() {
        NavigationController nav = new NavigationController();
        BooleanCell pushed = new BooleanCell();
        new EntryNavigation(pushed, nav, a, null).invoke(ea);
        IntCell counter = new IntCell();
        BackStackSlice slice = new BackStackSlice(new BooleanCell(), new ArrayList<>(Arrays.asList(ea, eb, ec)), counter, nav, null);
        slice.invoke(eb);
        assertEquals(2, counter.value);
        slice.invoke(ec);
        assertTrue(pushed.value);
        assertEquals(Arrays.asList(ea, eb, ec), nav.backStack);

        BooleanCell first = new BooleanCell(), second = new BooleanCell();
        EntryDeque popped = new EntryDeque();
        new PopUpToAction(first, second, nav, true, popped).invoke(eb);
        assertTrue(first.value && second.value);
        assertEquals(Arrays.asList(eb, ec), new ArrayList<Object>(popped));
        assertEquals(Arrays.asList(ea), nav.backStack);
        assertEquals(false, new DestinationFilter(nav, 0).invoke(b));
        assertEquals(true, new DestinationFilter(nav, 1).invoke(a));

        new EntryNavigation(new BooleanCell(), nav, b, null).invoke(eb);
        assertEquals(true, new DestinationFilter(nav, 0).invoke(b));
        slice.invoke(new BackStackEntry(c));
        assertEquals(3, counter.value);
        assertEquals(3, nav.backStack.size());
    }

    @Test
    public void keyFilterPassesUnknownKeys() {
        assertEquals(false, new KeyFilter(() -> Arrays.asList("k"), 0).invoke("k"));
        assertEquals(true, new KeyFilter(() -> Arrays.asList("k"), 1).invoke("x"));
    }

    @Test
    public void viewModelFactoryKinds() {
        assertTrue(new ViewModelFactory(0).invoke() instanceof s0_2);
        InitializerEntry[] entries = (InitializerEntry[]) ((SharedDelegate) new ViewModelFactory(1).invoke()).target;
        assertEquals(SavedStateViewModel.class, entries[0].clazz.jClass);
        assertTrue(entries[0].initializer.invoke(null) instanceof SavedStateViewModel);
    }
}
