/*
 * Adapts one object to many Android, AndroidX and library callback interfaces: each instance holds
 * an int tag and an untyped target, and every method casts target to the type it needs. So an
 * instance only works for the methods that match what it was built with; a mismatched cast throws
 * ClassCastException. The tag picks behaviour inside onMenuItemSelected, onMenuModeChange and
 * build, and the constructors choose both fields. State lives in the target: addInitializer fills
 * a map that collectInitializers later snapshots, and recycle refills a deque with cleared pooled
 * entries.
 */
package app.delegate;

import accessibility.NodeProvider;
import accessibility.NodeResolver;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import widget.ActionMenuView;
import widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import widget.SwipeDismissBehavior;

import compat.ActionBarHost;
import compat.WindowDelegate;

import emoji.MetadataHolder;
import emoji.SpanProcessor;

import holder.ValueHolder;

import initializer.InitializerEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import loader.FetcherFactory;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ModelLoader;
import loader.ResourceLoader;

import logging.Logger;

import menu.HoverTask;
import menu.MenuPopup;
import menu.ShownMenu;

import monitor.ContextMonitor;
import monitor.EntryWriter;

import pool.PooledEntry;

import provider.InstanceProvider;

import view.MenuItemHandler;

import widget.ActionMenuListener;
import widget.ToolbarMenuListener;

public class TaggedDelegate implements InstanceProvider, MenuPresenter.Callback, MenuBuilder.Callback, MenuItemHoverListener, ProfileInstaller.DiagnosticsCallback, NodeResolver, LoaderFactory, FetcherFactory, SpanProcessor {
    /**
     * Set only by the constructors; 6 and 18 are the values that switch branches in the methods
     * here.
     */
    public final int tag;
    /**
     * Final, so the object is fixed at construction; only its contents change (map entries, deque
     * items).
     */
    public final Object target;

    public TaggedDelegate(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public Object get() {
        // Returns the delegate itself, not target, so callers get the object that carries all the
        // interfaces.
        return this;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean closeAll) {
        ((WindowDelegate) target).closeMenu(menu);
    }

    @Override
    public int valueAt(int i) {
        // The cast to int unboxes an Integer element, so a null element throws
        // NullPointerException and an index outside the list throws IndexOutOfBoundsException.
        return (int) ((List) target).get(i);
    }

    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
        // When the behaviour refuses the view, nothing is moved or faded and false is returned.
        if (swipeDismissBehavior.canSwipeDismissView(view)) {
            boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int direction = swipeDismissBehavior.swipeDirection;
            // Slides the view one full width off-screen: left when direction is 0 in RTL or 1 in LTR,
            // otherwise right. For example, width 300, LTR, direction 1 gives an offset of -300.
            view.offsetLeftAndRight(((direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && rtl) || (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !rtl)) ? -view.getWidth() : view.getWidth());
            // Fading to zero after the offset leaves the view both off-screen and invisible; true
            // reports that the action ran.
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public int size() {
        List list = (List) target;
        // A null list counts as empty here, although valueAt on the same target would throw.
        return (list == null ? 0 : list.size());
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // Tag 6 never consumes the selection, so callers keep looking for another handler.
        switch (tag){
            case 6:
                return false;

            default:
                ActionMenuListener itemClickListener = ((ActionMenuView) target).onMenuItemClickListener;
                boolean isListenerInvoked = false;
                if (itemClickListener != null) {
                    boolean value = false;
                    // Assumes the ActionMenuView listener is a ValueHolder wrapping a Toolbar and
                    // the toolbar listener is a SharedDelegate wrapping an ActionBarHost; any
                    // other types fail the casts.
                    ValueHolder toolbarListener = (ValueHolder) itemClickListener;
                    Toolbar toolbar = (Toolbar) toolbarListener.value;
                    // Handlers are asked in order and the first that returns true ends the loop,
                    // so the toolbar's own listener is then never called.
                    Iterator iterator = toolbar.menuHost.handlers.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            // Reached only after every handler declines; the selection then goes
                            // to the host's window callback as an options-panel item.
                            ToolbarMenuListener listener = toolbar.onMenuItemClickListener;
                            if (listener != null) {
                                value = ((ActionBarHost) ((SharedDelegate) listener).target).windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem);
                            }
                            break;
                        } else if (((MenuItemHandler) iterator.next()).onMenuItemSelected(menuItem)) {
                            value = true;
                            break;
                        }
                    }

                    isListenerInvoked = value;
                }
                // False when the ActionMenuView has no listener, and also when every handler and
                // the window callback decline.
                return isListenerInvoked;
        }
    }

    @Override
    public boolean handleSpan(CharSequence charSequence, int start, int end, MetadataHolder holder) {
        // TextUtils.equals compares characters, so any CharSequence with the same text as the
        // target string matches.
        if (TextUtils.equals(charSequence.subSequence(start, end), (String) target)) {
            // Keeps only the low two bits of the old flags and sets bit 4: flags 9 (binary 1001)
            // becomes 4 | 1 = 5, clearing bit 8.
            holder.flags = 4 | (holder.flags & 3);
            return false;
        }
        return true;
    }

    @Override
    public com.bumptech.glide.load.data.d_2 buildFetcher(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.i(assetManager, str, 0);
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
        // Code and data are ignored; every diagnostic logs the same fixed message.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    public void addInitializer(KClass clazz, Function1 initializer) {
        // A LinkedHashMap keeps insertion order, so collectInitializers returns entries in the
        // order they were added. A duplicate class throws and leaves the existing entry in place.
        Map map = (LinkedHashMap) target;
        if (map.containsKey(clazz)) {
            throw new IllegalArgumentException("A `initializer` with the same `clazz` has already been added: " + JvmClassMappingKt.getJavaClass(clazz).getName() + ".");
        } else {
            map.put(clazz, new InitializerEntry(clazz, initializer));
        }
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        MenuPopup popup = (MenuPopup) target;
        Handler handler = popup.handler;
        // A null token removes every pending callback and message, including hover tasks posted
        // for other menus.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.shownMenus;
        int size = arrayList.size();
        int index;
        index = 0;
        // Linear search by identity (==) for the shown menu that owns the hovered item.
        while (true) {
            if (index >= size) {
                // A menu not among the shown menus gets no hover task.
                index = -1;
                break;
            }
            if (menu == ((ShownMenu) arrayList.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index != -1) {
            int next = index + 1;
            // Posts 200 ms ahead with menu as the token, so onItemHoverExit can cancel just this
            // task. With shown menus [A, B], hovering in A hands B to the task; hovering in B
            // hands null because no menu follows.
            handler.postAtTime(new HoverTask(this, next < arrayList.size() ? (ShownMenu) arrayList.get(next) : null, item, menu), menu, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem menuItem) {
        MenuPopup popup = (MenuPopup) target;
        // Cancels only work posted with this menu as the token; tasks for other menus stay queued.
        popup.handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        // Returns true whether or not the window has a callback; the callback, when present, only
        // hears onMenuOpened for the support action bar.
        Window.Callback callback = ((WindowDelegate) target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
            return true;
        }
        return true;
    }

    @Override
    public void onResultReceived(int resultCode, Object data) {
        String str = "";
        // Codes not listed leave str unchanged, yet still reach the debug log and setResultCode
        // below.
        switch (resultCode) {
            case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case ProfileInstaller.RESULT_IO_EXCEPTION:
                str = "RESULT_IO_EXCEPTION";
                break;
            case ProfileInstaller.RESULT_PARSE_EXCEPTION:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case ProfileInstaller.RESULT_ALREADY_INSTALLED:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case ProfileInstaller.RESULT_NOT_WRITABLE:
                str = "RESULT_NOT_WRITABLE";
                break;
            case ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case ProfileInstaller.RESULT_INSTALL_SUCCESS:
                str = "RESULT_INSTALL_SUCCESS";
                break;
        }

        // For codes 6 to 8, data must be a Throwable or null, or the cast fails.
        if (resultCode == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND || resultCode == ProfileInstaller.RESULT_IO_EXCEPTION || resultCode == ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            // Only these three codes log at error level with the throwable; the rest log at debug
            // level without one.
            Log.e("ProfileInstaller", str, (Throwable) data);
        } else  {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        switch (tag){
            case 6:
                // Tag 6 reads target as an ActionBarHost.
                ActionBarHost host = (ActionBarHost) target;
                Window.Callback callback = host.windowCallback;
                // A showing overflow menu is reported as a closed panel; otherwise the menu counts
                // as opened only if onPreparePanel agrees.
                if (host.decor.view.isOverflowMenuShowing()) {
                    callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
                } else if (callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                    callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
                }
                break;

            default:
                // Other tags forward to the ActionMenuView's MenuBuilder callback and do nothing
                // when none is set.
                MenuBuilder.Callback listener = ((ActionMenuView) target).menuBuilderCallback;
                if (listener != null) {
                    listener.onMenuModeChange(menu);
                    break;
                }

        }

    }

    public SharedDelegate collectInitializers() {
        Collection collection = ((LinkedHashMap) target).values();
        // A zero-length array makes toArray allocate one of the right size, in insertion order.
        InitializerEntry[] values = (InitializerEntry[]) collection.toArray(new InitializerEntry[0]);

        // The SharedDelegate gets its own array, so later addInitializer calls do not change it;
        // the InitializerEntry objects themselves are shared.
        return new SharedDelegate(Arrays.copyOf(values, values.length));
    }

    public AccessibilityNodeInfoCompat resolveIndex(int i) {
        // Gives no node for any index.
        return null;
    }

    @Override
    public ModelLoader build(LoaderRegistry registry) {

        // Tag 18 reads target as an AssetManager and passes this delegate as the fetcher factory,
        // so buildFetcher supplies fetchers. Any other tag reads target as Resources and asks the
        // registry for a Uri-to-AssetFileDescriptor loader.
        switch (tag) {
            case 18:
                return new ResourceLoader((AssetManager) target, 0, this);
            default:
                return new ResourceLoader((Resources) target, registry.create(Uri.class, AssetFileDescriptor.class));
        }
    }

    public AccessibilityNodeInfoCompat resolveKey(int i) {
        return null;
    }

    public LottieResult<LottieComposition> parseComposition(Context context, String strUrl, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        SharedDelegate cache = (SharedDelegate) target;
        LottieResult<LottieComposition> composition;
        FileFormat extension;
        // With no content type the stream is treated as JSON unless the URL ending says otherwise.
        if (contentType == null) {
            contentType = "application/json";
        }

        // Zip types are tested before gzip ones, and the URL is cut at the first "?" before
        // checking its ending: "a.lottie?v=1" becomes "a.lottie" and is read as ZIP.
        if (contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed") || strUrl.split("\\?")[0].endsWith(".lottie")) {
            Logger.trace();
            extension = FileFormat.ZIP;
            // With a cache key the stream is first written to a temporary file through the cache
            // and parsed from that file under strUrl as the key; without one it is parsed straight
            // from the stream with a null key.
            if (cacheKey != null) {
                File file = cache.writeTempFile(strUrl, inputStream, extension);
                ZipInputStream zipStream = new ZipInputStream(new FileInputStream(file));
                composition = LottieCompositionFactory.fromZipStreamSync(context, zipStream, strUrl);
            } else {
                composition = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(inputStream), null);
            }
        } else if (contentType.contains("application/gzip") || contentType.contains("application/x-gzip") || strUrl.split("\\?")[0].endsWith(".tgs")) {
            Logger.trace();
            extension = FileFormat.GZIP;
            if (cacheKey != null) {
                File file = cache.writeTempFile(strUrl, inputStream, extension);
                GZIPInputStream gzipStream = new GZIPInputStream(new FileInputStream(file));
                composition = LottieCompositionFactory.fromJsonInputStreamSync(gzipStream, strUrl);
            } else {
                composition = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(inputStream), null);
            }
        } else {
            Logger.trace();
            extension = FileFormat.JSON;
            if (cacheKey != null) {
                File file = cache.writeTempFile(strUrl, inputStream, extension);
                String absolutePath = file.getAbsolutePath();
                FileInputStream fileStream = new FileInputStream(absolutePath);
                composition = LottieCompositionFactory.fromJsonInputStreamSync(fileStream, strUrl);
            } else {
                composition = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null);
            }
        }
        // Only a successful parse with a cache key promotes the temporary file; after a failed
        // parse it stays under its temporary name.
        if (cacheKey != null && composition.getValue() != null) {
            String filename = SharedDelegate.fileNameFor(strUrl, extension, true);
            File file = new File(cache.cacheDir(), filename);
            // Removes every ".temp" in the absolute path, not only in the file name.
            String finalPath = file.getAbsolutePath().replace(".temp", "");
            File finalFile = new File(finalPath);
            boolean renameSuccess = file.renameTo(finalFile);
            Logger.trace();
            // A failed rename is only logged; the parsed composition is still returned.
            if (!renameSuccess) {
                Logger.warning("Unable to rename cache file " + file.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
            }
        }
        return composition;
    }

    public boolean handleResult(
            final int i,
            int requestCode,
            Bundle resultData) {
        // Ignores its arguments and always reports the result as unhandled.
        return false;
    }

    /**
     * Synchronized on this delegate, so concurrent recycles never interleave their writes to the
     * deque.
     */
    public synchronized void recycle(PooledEntry lruResource) {
        // Clearing key and value first means the pooled deque holds no references to the old
        // contents.
        lruResource.key = null;
        lruResource.value = null;
        ((ArrayDeque) target).offer(lruResource);
    }

    public TaggedDelegate(com.bumptech.glide.h source) {
        // Tag 2 takes part in none of the tag switches here.
        this.tag = 2;
        // The HashMap copy means later changes to source.experiments are not seen, and the wrapper
        // rejects writes.
        this.target = Collections.unmodifiableMap(new HashMap(source.experiments));
    }

    public TaggedDelegate(Context context) {
        this.tag = 16;
        // Tag 16 wraps the context in a new ContextMonitor.
        this.target = new ContextMonitor(context, false);
    }

    public TaggedDelegate(SharedDelegate cache, EntryWriter entryWriter) {
        this.tag = 0;
        // entryWriter is not stored; only the cache is kept.
        this.target = cache;
    }

    public TaggedDelegate(int tag) {
        this.tag = tag;
        // Tag 7 gives the ordered initializer map and 13 a NodeProvider that receives this
        // delegate, whose resolveIndex and resolveKey return null. Tag 14 gives a HashMap, and any
        // other tag an empty ArrayDeque for recycle.
        switch (tag) {
            case 7:
                this.target = new LinkedHashMap();
                return;
            case 13:
                this.target = new NodeProvider(this);
                return;
            case 14:
                this.target = new HashMap();
                return;
            default:
                this.target = new ArrayDeque(0);
        }
    }
}
