/*
 * Exercises TaggedDelegate, one class whose behaviour is chosen by an integer tag and by the kind
 * of object given to its constructor. Depending on these, it parses and caches Lottie
 * compositions, collects view-model initializers, indexes a list, handles a span, reports a
 * profile-install result, slides a view away, serves several menu callbacks, builds resource
 * loaders or pools entries. Each test builds one role and asserts on what it leaves in the
 * collaborator it was given. The recorder helper builds a proxy window callback that appends to
 * the shared calls list, which the menu tests compare against.
 */
package app.delegate;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.bumptech.glide.load.data.i;

import compat.ActionBarHost;
import compat.DecorToolbar;
import compat.WindowDelegate;

import emoji.MetadataHolder;

import holder.ValueHolder;

import initializer.InitializerEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import loader.LoaderRegistry;
import loader.ResourceLoader;

import menu.MenuPopup;
import menu.ShownMenu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pool.PooledEntry;

import widget.ActionMenuView;
import widget.SwipeDismissBehavior;
import widget.Toolbar;

@RunWith(RobolectricTestRunner.class)
public class TaggedDelegateTest {
    /**
     * Minimal composition JSON with a rate of 30 and frames 0 to 60 and no layers; the same bytes
     * are used raw and inside a zip entry.
     */
    private static final String JSON = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":10,\"h\":10,\"layers\":[]}";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /**
     * Each Window.Callback call is logged as the method name followed by its first argument, so a
     * call with 108 first becomes "onMenuOpened108". Boolean methods return true so the caller
     * carries on; all others return null.
     */
    private Window.Callback recorder() {
        return (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Window.Callback.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + args[0]);
                    return method.getReturnType() == boolean.class ? true : null;
                });
    }

    @Test
    public void parsesCompositionAndRenamesCacheFile() throws IOException {
        File dir = tmp.newFolder();
        // SharedDelegate points the cache at the temporary folder, so the listing below shows
        // exactly what parsing left behind.
        TaggedDelegate delegate = new TaggedDelegate(new SharedDelegate(dir), null);
        assertNotNull(delegate.parseComposition(context, "https://a.example/x.json", new ByteArrayInputStream(JSON.getBytes()), null, "k").getValue());
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("anim.json"));
            out.write(JSON.getBytes());
        }
        // With the zip MIME type the stream is read as an archive holding one JSON entry, and the
        // cache file takes the .zip extension.
        assertNotNull(delegate.parseComposition(context, "https://a.example/y.lottie", new ByteArrayInputStream(zip.toByteArray()), "application/zip", "k").getValue());
        // A lone "{" fails to parse, so the value is null and its cache file keeps the .temp
        // suffix instead of being renamed.
        assertNull(delegate.parseComposition(context, "https://a.example/z.json", new ByteArrayInputStream("{".getBytes()), null, "k").getValue());
        String[] names = dir.list();
        Arrays.sort(names);
        // Each name is "lottie_cache_" plus the URL with every non-alphanumeric character dropped,
        // plus the extension; the first URL yields lottie_cache_httpsaexamplexjson.json.
        assertArrayEquals(new String[] {"lottie_cache_httpsaexamplexjson.json", "lottie_cache_httpsaexampleylottie.zip", "lottie_cache_httpsaexamplezjson.json.temp"}, names);
    }

    @Test
    public void initializerAddedOncePerClassInOrder() {
        // Tag 7 selects the initializer-collecting role.
        TaggedDelegate delegate = new TaggedDelegate(7);
        Function1 make = extras -> null;
        delegate.addInitializer(Reflection.getOrCreateKotlinClass(String.class), make);
        delegate.addInitializer(Reflection.getOrCreateKotlinClass(Integer.class), make);
        // A second initializer for the same class is refused with an IllegalArgumentException
        // whose message names that class, and the first one stays registered.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> delegate.addInitializer(Reflection.getOrCreateKotlinClass(String.class), make));
        assertTrue(e.getMessage().contains("java.lang.String"));
        // The collected result holds one entry per distinct class, in the order they were added.
        InitializerEntry[] entries = (InitializerEntry[]) delegate.collectInitializers().target;
        assertEquals(2, entries.length);
        assertEquals(String.class, JvmClassMappingKt.getJavaClass(entries[0].clazz));
        assertEquals(Integer.class, JvmClassMappingKt.getJavaClass(entries[1].clazz));
    }

    @Test
    public void listRoles() {
        // Tag 0 with a list makes the delegate read from that list; a null list reports size 0
        // instead of failing.
        TaggedDelegate list = new TaggedDelegate(0, Arrays.asList(3, 5));
        assertEquals(5, list.valueAt(1));
        assertEquals(2, list.size());
        assertEquals(0, new TaggedDelegate(0, null).size());
    }

    @Test
    public void spanEqualToTargetSetsFlags() {
        MetadataHolder holder = new MetadataHolder();
        holder.flags = 11;
        // On "abcd" from 1 to 3 the span is "bc". Target "zz" differs, so the call returns true
        // and flags stays 11. Target "bc" matches, so it returns false and sets flags to 7.
        assertTrue(new TaggedDelegate(0, "zz").handleSpan("abcd", 1, 3, holder));
        assertEquals(11, holder.flags);
        assertFalse(new TaggedDelegate(0, "bc").handleSpan("abcd", 1, 3, holder));
        assertEquals(7, holder.flags);
    }

    @Test
    public void resultSetsCodeAndLogs() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // The receiver is given a pending result so that the result code set by the delegate has
        // somewhere to be stored.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        TaggedDelegate delegate = new TaggedDelegate(0, receiver);
        IOException error = new IOException("disk");
        // Code 7 is logged at error level under the ProfileInstaller tag as RESULT_IO_EXCEPTION,
        // with the passed exception attached; code 1 below is logged at debug level.
        delegate.onResultReceived(7, error);
        assertEquals(7, receiver.getResultCode());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        ShadowLog.LogItem last = logs.get(logs.size() - 1);
        assertEquals(Log.ERROR, last.type);
        assertEquals("RESULT_IO_EXCEPTION", last.msg);
        assertSame(error, last.throwable);
        delegate.onResultReceived(1, null);
        logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(Log.DEBUG, logs.get(logs.size() - 1).type);
        assertEquals(1, receiver.getResultCode());
    }

    @Test
    public void swipeSlidesViewOffScreen() {
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        TaggedDelegate delegate = new TaggedDelegate(0, behavior);
        View view = new View(context), other = new View(context);
        // Both views are 300 px wide, so sliding by one width puts the left edge at -300 or +300.
        view.layout(0, 0, 300, 50);
        other.layout(0, 0, 300, 50);
        // Direction 1 slides the view left to -300 and fades its alpha to 0; direction 0 slides
        // the other view right to +300.
        behavior.setSwipeDirection(1);
        assertTrue(delegate.perform(view));
        assertEquals(-300, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0);
        behavior.setSwipeDirection(0);
        assertTrue(delegate.perform(other));
        assertEquals(300, other.getLeft());
    }

    @Test
    public void windowMenuRoles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuBuilder menu = new MenuBuilder(activity);
        // Replacing the window callback routes every panel and menu call made through the
        // WindowDelegate into calls.
        activity.getWindow().setCallback(recorder());
        TaggedDelegate delegate = new TaggedDelegate(0, new WindowDelegate(activity.getWindow()));
        delegate.onCloseMenu(menu, true);
        assertTrue(delegate.onOpenSubMenu(menu));
        ActionMenuView menuView = new ActionMenuView(activity);
        new TaggedDelegate(0, menuView).onMenuModeChange(menu);
        menuView.menuBuilderCallback = new TaggedDelegate(6, new ActionBarHost(new DecorToolbar(new Toolbar(activity)), recorder()));
        new TaggedDelegate(0, menuView).onMenuModeChange(menu);
        // Both recorders append to the same list, so the four entries follow the order in which
        // the delegates were invoked.
        assertEquals(Arrays.asList("onPanelClosed108", "onMenuOpened108", "onPreparePanel0", "onMenuOpened108"), calls);
    }

    @Test
    public void itemSelectionRoles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuBuilder menu = new MenuBuilder(activity);
        MenuItem item = menu.add("run");
        // Tag 6 with no target answers false for a selected item instead of throwing.
        assertFalse(new TaggedDelegate(6, null).onMenuItemSelected(menu, item));
        Toolbar toolbar = new Toolbar(activity);
        // A handler that declines lets the click fall through to the toolbar's listener, which
        // records onMenuItemSelected0 through the action bar host.
        toolbar.menuHost.handlers.add(selected -> false);
        toolbar.onMenuItemClickListener = new SharedDelegate(new ActionBarHost(new DecorToolbar(toolbar), recorder()));
        ActionMenuView menuView = new ActionMenuView(activity);
        menuView.onMenuItemClickListener = new ValueHolder(toolbar);
        TaggedDelegate delegate = new TaggedDelegate(0, menuView);
        assertTrue(delegate.onMenuItemSelected(menu, item));
        assertEquals(Arrays.asList("onMenuItemSelected0"), calls);
        // A consuming handler placed first stops the click before the listener, so calls keeps its
        // single entry.
        toolbar.menuHost.handlers.add(0, selected -> true);
        assertTrue(delegate.onMenuItemSelected(menu, item));
        assertEquals(1, calls.size());
    }

    @Test
    public void hoverPostsAndRemovesTask() {
        MenuBuilder menu = new MenuBuilder(context);
        MenuPopup popup = new MenuPopup();
        popup.shownMenus.add(new ShownMenu(menu));
        TaggedDelegate delegate = new TaggedDelegate(0, popup);
        MenuBuilder hidden = new MenuBuilder(context);
        // This menu was never added to shownMenus, so hovering over it posts nothing.
        delegate.onItemHoverEnter(hidden, null);
        assertFalse(popup.handler.hasMessages(0, hidden));
        delegate.onItemHoverEnter(menu, null);
        // Entering posts a message with what 0 and the menu as its token; exiting removes that
        // message again.
        assertTrue(popup.handler.hasMessages(0, menu));
        delegate.onItemHoverExit(menu, null);
        assertFalse(popup.handler.hasMessages(0, menu));
    }

    @Test
    public void loaderRoles() {
        AssetManager assets = context.getAssets();
        // Tag 18 over an AssetManager builds a loader that reads from the assets and uses the
        // factory itself as its delegate.
        TaggedDelegate assetFactory = new TaggedDelegate(18, assets);
        LoaderRegistry registry = new LoaderRegistry();
        ResourceLoader assetLoader = (ResourceLoader) assetFactory.build(registry);
        assertSame(assets, assetLoader.source);
        assertSame(assetFactory, assetLoader.delegate);
        // Registering the asset factory under the Uri to AssetFileDescriptor pair lets the tag-3
        // resources factory find it in the registry and use its loader as the delegate.
        registry.factories.put(Arrays.<Class<?>>asList(Uri.class, AssetFileDescriptor.class), assetFactory);
        ResourceLoader resourceLoader = (ResourceLoader) new TaggedDelegate(3, context.getResources()).build(registry);
        assertSame(context.getResources(), resourceLoader.source);
        assertSame(assets, ((ResourceLoader) resourceLoader.delegate).source);
        // The fetcher keeps the requested path exactly as given.
        i fetcher = (i) assetFactory.buildFetcher(assets, "fire.json");
        assertEquals("fire.json", fetcher.path);
    }

    @Test
    public void recyclePoolsClearedEntry() {
        // Tag 1 selects the pool role, whose target is an ArrayDeque.
        TaggedDelegate pool = new TaggedDelegate(1);
        PooledEntry entry = new PooledEntry();
        entry.key = "k";
        entry.value = "v";
        // recycle clears the key and value before putting the entry on the deque, so the pooled
        // entry holds no old data.
        pool.recycle(entry);
        assertNull(entry.key);
        assertNull(entry.value);
        assertSame(entry, ((ArrayDeque) pool.target).peek());
        // get hands back the delegate itself.
        assertSame(pool, pool.get());
    }
}
