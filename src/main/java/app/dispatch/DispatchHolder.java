/*
 * DispatchHolder pairs an int kind with an untyped target and serves many unrelated roles. Each
 * method casts target to the type its role needs, so a caller must pair every method with a holder
 * built for that role; a mismatch fails with ClassCastException at call time. The constructors
 * build the target: an audio attributes builder, a consent-source EnumMap, view-model initializer
 * entries, a Handler, a JSON parameter object, a Reed–Solomon corrector or an HTTP client with a
 * disk cache. The other methods read or fill that target, or forward callbacks to an activity,
 * menu presenter or toolbar. Methods that serve several activities switch on kind to choose the
 * cast.
 */
package app.dispatch;

import adapter.CategoryAdapter;

import app.analytics.AnalyticsComponent;
import app.analytics.AppContext;
import app.analytics.ConfigLogger;
import app.analytics.ConsentSource;
import app.analytics.ConsentType;
import app.analytics.LevelMapping;

import barcode.ChecksumError;

import base.ServiceComponent;

import callback.CatchUpAdapter;
import callback.CategoryCallback;

import checks.IntentValidator;

import codec.ReedSolomonCorrector;

import compat.HandlerFactory;

import dialog.ProtectedCategoryDialog;

import enums.EnumOrdinals;

import galois.DecodingException;
import galois.GaloisField;

import http.DiskCache;
import http.HttpClient;
import http.HttpClientBuilder;


import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.N_2;
import androidx.lifecycle.P_2;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;

import com.google.android.material.timepicker.DelayedStep;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import listeners.FilterCategoryListener;
import listeners.LiveTvCategoryListener;
import listeners.MovieCategoryListener;
import listeners.PlaylistFilterListener;
import listeners.PlaylistLiveTvListener;
import listeners.PlaylistMovieListener;
import listeners.SearchActionListener;

import logging.LogWriter;

import menu.MenuCallback;
import menu.MenuContainer;
import menu.PresenterCallback;
import menu.SubMenuContainer;

import model.Category;
import model.EpgListing;

import org.json.JSONException;
import org.json.JSONObject;

import subtitle.CueSource;

import util.HttpHelper;

import validation.ArgumentChecks;

import viewmodel.CreationData;
import viewmodel.ViewModelEntry;

import widget.OverflowPresenter;
import widget.ScrollListener;

import yellowbox.playerpro.R;
import yellowbox.playerpro.activity.FilterActivity;
import yellowbox.playerpro.activity.FilterPlaylistActivity;
import yellowbox.playerpro.activity.LiveTvActivity;
import yellowbox.playerpro.activity.MovieActivity;
import yellowbox.playerpro.activity.MultipleScreenActivity;
import yellowbox.playerpro.activity.PlaylistLiveTvActivity;
import yellowbox.playerpro.activity.PlaylistMovieActivity;
import yellowbox.playerpro.activity.SeriesActivity;
import yellowbox.playerpro.activity.epg.EPGOneActivity;
import yellowbox.playerpro.activity.epg.EPGTwoActivity;
import yellowbox.playerpro.activity.setting.SettingMultiScreenActivity;

public class DispatchHolder implements P_2, CategoryCallback, PresenterCallback, ScrollListener, MenuCallback, CatchUpAdapter, CueSource {
    /**
     * Selects the branch in toString, showLoading, showFilterResults, showEpgData,
     * saveScreenLayout and the int constructor. The typed constructors fix it themselves: 2 for a
     * consent map, 1 for initializers, 29 for the HTTP client.
     */
    public final int kind;
    /**
     * Its runtime type depends only on which constructor built the holder; no method checks it
     * before casting.
     */
    public final Object target;

    /**
     * Generic constructor: the caller must supply a target whose type matches the methods it will
     * later call for this kind.
     */
    public DispatchHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Needs an AudioAttributes.Builder target, as built by the kind 6 constructor. A usage of 16
     * is rewritten to 12 before it reaches the builder, and every other value passes through
     * unchanged, so withUsage(16) and withUsage(12) have the same effect. Returns this so calls
     * can be chained.
     */
    public DispatchHolder withUsage(int usage) {
        AudioAttributes.Builder builder = (AudioAttributes.Builder) target;
        if (usage == 16) {
            usage = 12;
        }
        builder.setUsage(usage);
        return this;
    }

    /**
     * Alias for withUsage, including the rewrite of 16 to 12.
     */
    public DispatchHolder applyUsage(int usage) {
        return withUsage(usage);
    }

    /**
     * Builds a new AudioAttributes from the builder's current state on each call and wraps it, so
     * later withUsage calls do not change attributes already returned.
     */
    public AudioAttributesImpl buildAudioAttributes() {
        return new AudioAttributesImplApi21(((AudioAttributes.Builder) target).build());
    }

    /**
     * Parses a leading '1' followed by one status character per ConsentType, in declaration order.
     * Characters that match no ConsentSource code become UNSET. A string that does not start with
     * '1', or is shorter than the '1' plus one character per type, yields a holder with an empty map.
     */
    public static DispatchHolder fromCodeString(String code) {
        // Stays empty unless the string passes the check below, and the constructor then copies
        // it.
        EnumMap<ConsentType, ConsentSource> codes = new EnumMap<>(ConsentType.class);
        // Starts at 1 so the leading '1' marker is skipped and index 1 holds the first type's
        // character.
        int codeCursor = 1;
        // Requires at least one character more than there are types. With 3 types, "1abc" (length
        // 4) passes because 4 > 3, while "1ab" falls through to the empty holder. Extra trailing
        // characters are never read.
        if (code.length() > ConsentType.values().length && code.charAt(0) == '1') {
            for (ConsentType vendor : ConsentType.values()) {
                char codeChar = code.charAt(codeCursor++);
                ConsentSource status = ConsentSource.UNSET;
                // Linear search over the ConsentSource codes; the first source whose code equals
                // the character wins.
                for (ConsentSource s : ConsentSource.values()) {
                    if (s.code == codeChar) {
                        status = s;
                        break;
                    }
                }
                codes.put(vendor, status);
            }
            return new DispatchHolder(codes);
        }

        // Goes through the int constructor's default branch, which creates an empty EnumMap with
        // kind 2. toString then writes UNSET for every type.
        return new DispatchHolder(2);
    }

    /**
     * Needs an EnumMap target. Overwrites any earlier entry for the same type.
     */
    public void setStatus(ConsentType vendor, ConsentSource status) {
        EnumMap<ConsentType, ConsentSource> codes = (EnumMap<ConsentType, ConsentSource>) target;
        codes.put(vendor, status);
    }

    /**
     * Translates a numeric code: 0 and -20 both give API, -10 gives MANIFEST, 30 gives
     * INITIALIZATION and -30 gives TCF. Any other value, for example 5, stores UNSET instead of
     * leaving the entry unchanged.
     */
    public void setStatusFromCode(ConsentType vendor, int code) {
        ConsentSource codeStatus = ConsentSource.UNSET;
        if (code == 0) {
            codeStatus = ConsentSource.API;
        } else if (code == -10) {
            codeStatus = ConsentSource.MANIFEST;
        } else if (code == 30) {
            codeStatus = ConsentSource.INITIALIZATION;
        } else if (code == -20) {
            codeStatus = ConsentSource.API;
        } else if (code == -30) {
            codeStatus = ConsentSource.TCF;
        }
        EnumMap<ConsentType, ConsentSource> codes = (EnumMap<ConsentType, ConsentSource>) target;
        codes.put(vendor, codeStatus);
    }

    /**
     * putAll copies the entries into a fresh EnumMap, so later changes to the caller's map do not
     * reach this holder. Kind 2 makes toString use the code-string form. An empty input gives an
     * empty map.
     */
    public DispatchHolder(EnumMap<ConsentType, ConsentSource> codes) {
        kind = 2;
        target = new EnumMap<>(ConsentType.class);
        ((EnumMap<ConsentType, ConsentSource>) target).putAll(codes);
    }

    @Override
    public String toString() {
        // Only kind 2 has the code-string form; every other kind falls back to Object's default
        // representation.
        switch (kind) {
            case 2:
                // The leading "1" is the marker fromCodeString requires, so a string written here
                // can be parsed back.
                StringBuilder result = new StringBuilder("1");
                for (ConsentType vendor : ConsentType.values()) {
                    ConsentSource status = ((EnumMap<ConsentType, ConsentSource>) target).get(vendor);
                    // Types with no entry are written as UNSET, so the result always has one
                    // character per type after the marker. With 3 types and only the first set to
                    // API, the output is "1" + API.code + UNSET.code + UNSET.code.
                    if (status == null) {
                        status = ConsentSource.UNSET;
                    }
                    result.append(status.code);
                }
                return result.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Needs a Service target. Gets the AppContext for that service, passing null for the other two
     * arguments, and makes sure the session is initialized before it is returned.
     */
    public ConfigLogger obtainSession() {
        ConfigLogger session = AppContext.getInstance((Service) target, null, null).logger;
        AppContext.ensureInitialized(session);
        return session;
    }

    public void reportEvent(int level, String name, List args, boolean isError, boolean isSaved) {
        // The level goes through ordinalOf and then indexes the LevelMapping.cases table; the
        // table value picks a tracker below.
        int levelCase = LevelMapping.cases[EnumOrdinals.ordinalOf(level)];
        // Needs an AnalyticsComponent target; getLog() is read again in each branch.
        ServiceComponent component = (AnalyticsComponent) target;
        LogWriter tracker;
        // Case 1 uses the debug log, 2 the error family, 3 the warning family and 4 the verbose
        // log. Any other table value uses the info log.
        switch (levelCase) {
            case 1:
                tracker = component.getLog().debugLog;
                break;
            case 2:
                // isError is checked before isSaved. Only when isError is false does isSaved
                // choose between the plain log (true) and the secondary log (false). The warning
                // branch below follows the same rule.
                if (isError) {
                    tracker = component.getLog().primaryErrorLog;
                } else {
                    if (!isSaved) {
                        tracker = component.getLog().secondaryErrorLog;
                    } else {
                        tracker = component.getLog().errorLog;
                    }
                }
                break;
            case 3:
                if (isError) {
                    tracker = component.getLog().primaryWarningLog;
                } else {
                    if (!isSaved) {
                        tracker = component.getLog().secondaryWarningLog;
                    } else {
                        tracker = component.getLog().warningLog;
                    }
                }
                break;
            case 4:
                tracker = component.getLog().verboseLog;
                break;
            default:
                tracker = component.getLog().infoLog;
                break;
        }
        // The argument count picks the overload. An empty list, or more than three arguments, logs
        // only the name and drops the arguments.
        switch (args.size()) {
            default:
                tracker.logMessage(name);
                break;
            case 1:
                tracker.logWithArg(args.get(0), name);
                break;
            case 2:
                tracker.logWithTwoArgs(args.get(0), args.get(1), name);
                break;
            case 3:
                // The three-argument overload takes the name first, unlike the one- and
                // two-argument forms, which take it last.
                tracker.logWithThreeArgs(name, args.get(0), args.get(1), args.get(2));
                break;
        }
    }

    @Override
    public void onCloseMenu(MenuContainer menuBuilder, boolean allMenusAreClosing) {
        // Closing a submenu first closes its root menu without closing every menu, then the
        // presenter's callback is told.
        if (menuBuilder instanceof SubMenuContainer) {
            ((SubMenuContainer) menuBuilder).parentMenu.getRootMenu().close(false);
        }
        // Needs an OverflowPresenter target. The callback is optional, and a null one simply skips
        // forwarding.
        PresenterCallback presenterCallback = ((OverflowPresenter) target).callback;
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuContainer subMenu) {
        OverflowPresenter toolbarMenu = (OverflowPresenter) target;
        // The presenter's own menu is never reported as an opened submenu. Any other menu must be
        // a SubMenuContainer or the cast below throws.
        if (subMenu == toolbarMenu.menu) {
            return false;
        }
        ((SubMenuContainer) subMenu).menuItem.getClass();
        toolbarMenu.getClass();
        PresenterCallback cb = toolbarMenu.callback;
        // True only when a callback exists and it accepts the submenu.
        return cb != null && cb.onOpenSubMenu(subMenu);
    }

    @Override
    public void onMenuModeChange(MenuContainer menu) {
        // Needs a Toolbar target. Listeners are notified only when there is no overflow presenter
        // or its overflow is not showing.
        Toolbar toolbar = (Toolbar) target;
        OverflowPresenter toolbarMenu = toolbar.D.W;
        if (toolbarMenu == null || !toolbarMenu.isOverflowShowing()) {
            // Iterates a CopyOnWriteArrayList snapshot, so listeners added or removed during the
            // loop do not disturb it.
            for (androidx.fragment.app.A_2 listener : (CopyOnWriteArrayList<androidx.fragment.app.A_2>) toolbar.m0.F) {
                listener.a.s();
            }
        }
    }

    /**
     * Never handles the item. The getClass call throws if target is null.
     */
    @Override
    public boolean onMenuItemSelected(MenuContainer menu, MenuItem item) {
        ((Toolbar) target).getClass();
        return false;
    }

    /**
     * Acts as a cue source with a single event at time 0. A negative position returns index 0, and
     * 0 or any later position returns -1 for no further event. For example, -5 gives 0 and 10
     * gives -1.
     */
    @Override
    public int getNextEventTimeIndex(long positionUs) {
        return positionUs < 0 ? 0 : -1;
    }

    /**
     * Always throws; creation must go through the two-argument form with extras.
     */
    @Override
    public N_2 d(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public N_2 i(Class modelClass, CreationData extras) {
        // Scans every entry without breaking, so when several entries match the same class the
        // last one's result is kept.
        N_2 viewModel = null;
        for (ViewModelEntry spec : (ViewModelEntry[]) target) {
            if (spec.modelClass.equals(modelClass)) {
                viewModel = (N_2) spec.initializer.invoke(extras);
            }
        }
        // A null result from a matching initializer is treated the same as no match and throws.
        if (viewModel != null) {
            return viewModel;
        } else {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
    }

    /**
     * Rejects a null array before storing it. The array itself is stored, not a copy.
     */
    public DispatchHolder(ViewModelEntry[] initializers) {
        kind = 1;
        IntentValidator.checkNotNull(initializers, "initializers");
        target = initializers;
    }

    /**
     * Does nothing; selection, state and progress events have no effect on this holder.
     */
    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onProgress(int position, float offset) {

    }

    @Override
    public void showLoading() {
        // Any kind not listed here does nothing.
        switch (kind) {
            case 10:
                ((FilterActivity) target).progressDialog.show();
                break;
            case 14:
                ((MovieActivity) target).progressDialog.show();
                break;
            case 16:
                ((PlaylistLiveTvActivity) target).progressDialog.show();
                break;
            case 17:
                ((PlaylistMovieActivity) target).progressDialog.show();
                break;
            case 18:
                SeriesActivity activitySeries = (SeriesActivity) target;
                // For kind 18 the loading view replaces the content only while no series items
                // exist, so a reload over existing items keeps them visible.
                if (activitySeries.seriesItems.isEmpty()) {
                    activitySeries.loadingView.setVisibility(View.VISIBLE);
                    activitySeries.contentView.setVisibility(View.GONE);
                }
                break;
            case 11:
                ((FilterPlaylistActivity) target).progressDialog.show();
                break;
            case 24:
                ((EPGOneActivity)target).loadingView.setVisibility(View.VISIBLE);
                break;
            case 13:
                ((LiveTvActivity) target).progressDialog.show();
                break;
        }
    }

    /**
     * Written into the kind 26 parameter object under the "origin" key.
     */
    private static final String GET_PARAMETER_ORIGIN = "https://www.youtube.com";

    public DispatchHolder(int kind) {
        this.kind = kind;
        // Kinds 5, 6, 7 and 26 build specific targets. Every other kind, including 2, gets an
        // empty consent EnumMap.
        switch (kind) {
            case 5:
                final Looper looper = Looper.getMainLooper();
                Handler wrappedHandler;
                // On API 28 and above the factory builds the main-looper handler. Below that,
                // reflection calls the three-argument Handler constructor, passing true as the
                // boolean.
                if (Build.VERSION.SDK_INT >= 28) {
                    wrappedHandler = HandlerFactory.createAsync(looper);
                } else {
                    try {
                        wrappedHandler = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(looper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        wrappedHandler = new Handler(looper);
                    } catch (InvocationTargetException e) {
                        // Exceptions thrown by the constructor itself are rethrown unwrapped when
                        // they are RuntimeExceptions or Errors, and wrapped otherwise.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                target = wrappedHandler;
                return;
            case 6:
                target = new AudioAttributes.Builder();
                return;
            case 7:
                // Built over GaloisField.dataField; correctErrors depends on this target.
                target = new ReedSolomonCorrector(28, GaloisField.dataField);
                return;
            case 26: {
                JSONObject json = new JSONObject();
                // target must be assigned before the putJsonInt calls, because they write into
                // target.
                target = json;
                putJsonInt(0, "autoplay");
                putJsonInt(0, "mute");
                putJsonInt(0, "controls");
                putJsonInt(1, "enablejsapi");
                putJsonInt(0, "fs");

                try {
                    // Put directly because putJsonInt accepts only int values.
                    json.put("origin", GET_PARAMETER_ORIGIN);
                } catch (JSONException e) {
                    throw new RuntimeException("Illegal JSON value " + "origin" + ": "
                            + GET_PARAMETER_ORIGIN);
                }

                putJsonInt(0, "rel");
                putJsonInt(0, "showinfo");
                putJsonInt(3, "iv_load_policy");
                putJsonInt(1, "modestbranding");
                putJsonInt(0, "cc_load_policy");
                return;
            }
            default:
                target = new EnumMap<>(ConsentType.class);
                return;
        }
    }

    /**
     * Note the order: value first, then key. Needs a JSONObject target. A JSONException becomes a
     * RuntimeException naming both the key and the value.
     */
    public void putJsonInt(int value, String key) {
        try {
            ((JSONObject) target).put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException("Illegal JSON value " + key + ": " + value);
        }
    }

    @Override
    public void showFilterResults(ArrayList list, boolean isOk) {
        // Every branch dismisses the progress dialog first. The default branch sits above case 14,
        // but the switch still routes kinds 10, 11, 13, 14 and 16 to their own cases and every
        // other kind to PlaylistMovieActivity.
        switch (kind) {
            case 11:
                FilterPlaylistActivity activity_filter = (FilterPlaylistActivity) target;
                activity_filter.progressDialog.dismiss();
                // Kinds 11 and 10 skip all UI work while the activity is finishing; the other
                // branches do not check.
                if (!activity_filter.isFinishing()) {
                    if (isOk) {
                        if (list.isEmpty()) {
                            activity_filter.showEmptyState();
                        } else {
                            // Appends to the existing categories without clearing them first,
                            // unlike the other branches.
                            activity_filter.categories.addAll(list);
                            activity_filter.selectedCategoryId = ((Category) list.get(0)).name;
                            activity_filter.categoryAdapter = new CategoryAdapter(activity_filter, activity_filter.categories, new PlaylistFilterListener(activity_filter, 2));
                            activity_filter.categoryList.setAdapter(activity_filter.categoryAdapter);
                            activity_filter.categoryAdapter.setSelectedPosition(0);
                            activity_filter.selectedCategoryId = ((Category) activity_filter.categories.get(0)).name;
                            activity_filter.selectedPosition = 0;
                            // A protected first category opens a dialog instead of loading
                            // directly.
                            if (HttpHelper.isProtected(((Category) activity_filter.categories.get(0)).name)) {
                                new ProtectedCategoryDialog(activity_filter, activity_filter.selectedPosition, new PlaylistFilterListener(activity_filter, 3));
                            } else {
                                activity_filter.loadSelectedCategory();
                            }
                            final EditText inputSearch = (EditText) activity_filter.findViewById(R.id.inputSearchCategory);
                            inputSearch.setOnEditorActionListener(new SearchActionListener(activity_filter, 2));
                            inputSearch.addTextChangedListener(activity_filter.searchWatcher);
                        }
                    } else {
                        activity_filter.showEmptyState();
                    }
                }
                break;
            default:
                PlaylistMovieActivity activity_playlist = (PlaylistMovieActivity) target;
                activity_playlist.progressDialog.dismiss();
                // A failed load and an empty successful load both show the empty state.
                if (!isOk || list.isEmpty()) {
                    activity_playlist.showEmptyState();
                } else {
                    if (!activity_playlist.categories.isEmpty()) {
                        activity_playlist.categories.clear();
                    }
                    activity_playlist.categories.addAll(list);
                    activity_playlist.selectedCategoryId = ((Category)list.get(0)).name;
                    activity_playlist.categoryAdapter = new CategoryAdapter(activity_playlist,activity_playlist.categories,new PlaylistMovieListener(activity_playlist, 3));
                    activity_playlist.categoryList.setAdapter(activity_playlist.categoryAdapter);
                    activity_playlist.categoryAdapter.setSelectedPosition(0);
                    activity_playlist.selectedCategoryId = ((Category)activity_playlist.categories.get(0)).name;
                    activity_playlist.selectedPosition = 0;
                    activity_playlist.loadSelectedCategory();
                    final EditText inputValue = (EditText) activity_playlist.findViewById(R.id.inputSearchCategory);
                    inputValue.setOnEditorActionListener(new SearchActionListener(activity_playlist, 6));
                    inputValue.addTextChangedListener(activity_playlist.searchWatcher);
                }
                break;
            case 14:
                MovieActivity activity_movie = (MovieActivity) target;
                activity_movie.progressDialog.dismiss();
                if (!isOk || list.isEmpty()) {
                    activity_movie.showEmptyState();
                } else {
                    if (!activity_movie.categories.isEmpty()) {
                        activity_movie.categories.clear();
                    }
                    // Three fixed categories, "01", "02" and "03", with string-resource titles are
                    // placed ahead of the loaded ones. The first loaded category therefore sits at
                    // index 3, which is why position 3 is selected below.
                    activity_movie.categories.add(new Category("01", activity_movie.getString(2131951876)));
                    activity_movie.categories.add(new Category("02", activity_movie.getString(2131952146)));
                    activity_movie.categories.add(new Category("03", activity_movie.getString(2131952147)));
                    activity_movie.categories.addAll(list);
                    // This branch stores the id, whereas the playlist branches store the name.
                    activity_movie.selectedCategoryId = ((Category) list.get(0)).id;
                    activity_movie.categoryAdapter = new CategoryAdapter(activity_movie, activity_movie.categories, new MovieCategoryListener(activity_movie, 3));
                    activity_movie.categoryList.setAdapter(activity_movie.categoryAdapter);
                    // Must stay 3 to match the three fixed entries inserted above.
                    activity_movie.categoryAdapter.setSelectedPosition(3);
                    activity_movie.selectedPosition = 3;
                    activity_movie.loadSelectedCategory();
                    final EditText inputVod = (EditText) activity_movie.findViewById(R.id.inputSearchCategory);
                    inputVod.setOnEditorActionListener(new SearchActionListener(activity_movie, 4));
                    inputVod.addTextChangedListener(activity_movie.searchWatcher);
                }
                break;
            case 16:
                PlaylistLiveTvActivity activity_playlist_tv = (PlaylistLiveTvActivity) target;
                activity_playlist_tv.progressDialog.dismiss();
                if (!isOk || list.isEmpty()) {
                    activity_playlist_tv.showEmptyState();
                } else {
                    if (!activity_playlist_tv.categories.isEmpty()) {
                        activity_playlist_tv.categories.clear();
                    }
                    activity_playlist_tv.categories.addAll(list);
                    activity_playlist_tv.selectedCategoryId = ((Category)list.get(0)).name;
                    activity_playlist_tv.categoryAdapter = new CategoryAdapter(activity_playlist_tv,activity_playlist_tv.categories,new PlaylistLiveTvListener(activity_playlist_tv,2));
                    activity_playlist_tv.categoryList.setAdapter(activity_playlist_tv.categoryAdapter);
                    activity_playlist_tv.categoryAdapter.setSelectedPosition(0);
                    activity_playlist_tv.selectedCategoryId = ((Category)activity_playlist_tv.categories.get(0)).name;
                    activity_playlist_tv.selectedPosition = 0;
                    activity_playlist_tv.loadSelectedCategory();
                    final EditText inputTvPlaylist = (EditText) activity_playlist_tv.findViewById(R.id.inputSearchCategory);
                    inputTvPlaylist.setOnEditorActionListener(new SearchActionListener(activity_playlist_tv, 5));
                    inputTvPlaylist.addTextChangedListener(activity_playlist_tv.searchWatcher);
                }
                break;
            case 10:
                FilterActivity activity_filter1 = (FilterActivity) target;
                activity_filter1.progressDialog.dismiss();
                if (!activity_filter1.isFinishing()) {
                    if (isOk) {
                        if (list.isEmpty()) {
                            activity_filter1.showEmptyState();
                        } else {
                            // Same three fixed entries as the movie branch, but added without
                            // clearing, so the selection at 3 points at the first loaded category
                            // only when the list started empty.
                            activity_filter1.categories.add(new Category("01", activity_filter1.getString(2131951876)));
                            activity_filter1.categories.add(new Category("02", activity_filter1.getString(2131952146)));
                            activity_filter1.categories.add(new Category("03", activity_filter1.getString(2131952147)));
                            activity_filter1.categories.addAll(list);
                            activity_filter1.selectedCategoryId = ((Category) list.get(0)).id;
                            activity_filter1.categoryAdapter = new CategoryAdapter(activity_filter1, activity_filter1.categories, new FilterCategoryListener(activity_filter1, 1));
                            activity_filter1.categoryList.setAdapter(activity_filter1.categoryAdapter);
                            activity_filter1.categoryAdapter.setSelectedPosition(3);
                            activity_filter1.selectedPosition = 3;
                            activity_filter1.loadSelectedCategory();
                            final EditText inputFilter = (EditText) activity_filter1.findViewById(R.id.inputSearchCategory);
                            inputFilter.setOnEditorActionListener(new SearchActionListener(activity_filter1, 1));
                            inputFilter.addTextChangedListener(activity_filter1.searchWatcher);
                        }
                    } else {
                        activity_filter1.showEmptyState();
                    }
                }
                break;
            case 13:
                LiveTvActivity activity = (LiveTvActivity) target;
                activity.progressDialog.dismiss();
                if (!isOk || list.isEmpty()) {
                    activity.showEmptyState();
                } else {
                    if (!activity.categories.isEmpty()) {
                        activity.categories.clear();
                    }
                    // Cleared first, then the same three fixed entries, so index 3 is always the
                    // first loaded category.
                    activity.categories.add(new Category("01", activity.getString(2131951876)));
                    activity.categories.add(new Category("02", activity.getString(2131952146)));
                    activity.categories.add(new Category("03", activity.getString(2131952147)));
                    activity.categories.addAll(list);
                    activity.selectedCategoryId = ((Category) list.get(0)).id;
                    activity.categoryAdapter = new CategoryAdapter(activity, activity.categories, new LiveTvCategoryListener(activity, 3));
                    activity.categoryList.setAdapter(activity.categoryAdapter);
                    activity.categoryAdapter.setSelectedPosition(3);
                    activity.selectedPosition = 3;
                    activity.loadSelectedCategory();
                    final EditText inputTvLive = (EditText) activity.findViewById(R.id.inputSearchCategory);
                    inputTvLive.setOnEditorActionListener(new SearchActionListener(activity, 3));
                    inputTvLive.addTextChangedListener(activity.searchWatcher);
                }
                break;
        }
    }

    @Override
    public void showEpgData(ArrayList list) {
        // Kind 24 updates EPGOneActivity; every other kind is treated as EPGTwoActivity.
        switch (kind) {
            case 24:
                EPGOneActivity activity = (EPGOneActivity) target;
                // The loading view is hidden even when the activity is finishing.
                activity.loadingView.setVisibility(View.GONE);
                if (!activity.isFinishing()) {
                    if (!list.isEmpty()) {
                        EPGOneActivity.showPrograms(activity, list);
                    } else {
                        // An empty list is passed on as null.
                        EPGOneActivity.showPrograms(activity, null);
                    }
                }
                break;
            default:
                EPGTwoActivity activity_rev = (EPGTwoActivity) target;
                if (!activity_rev.isFinishing()) {
                    if (!list.isEmpty()) {
                        // Only the first listing is shown. Its title is Base64-decoded with
                        // DEFAULT flags and turned into a String using the platform default
                        // charset.
                        activity_rev.titleView.setText(new String(Base64.decode(((EpgListing) list.get(0)).title, Base64.DEFAULT)));
                        // Shows the start and end times, each formatted with the activity's
                        // time-format setting and joined by " - ".
                        activity_rev.timeView.setText(HttpHelper.formatTime(((EpgListing) list.get(0)).start, activity_rev.settings.getTimeFormat()) + " - " + HttpHelper.formatTime(((EpgListing) list.get(0)).end, activity_rev.settings.getTimeFormat()));
                    } else {
                        activity_rev.titleView.setText(R.string.no_epg);
                        activity_rev.timeView.setText("-");
                    }
                }
                break;
        }
    }

    @Override
    public long getEventTime(int index) {
        // Index 0 is the only valid one; anything else fails the argument check.
        ArgumentChecks.checkArgument(index == 0);
        return 0;
    }

    @Override
    public List getCues(long timeUs) {
        // target holds the cue list. It is returned for any time at or after 0, and an empty list
        // is returned before 0.
        return timeUs >= 0 ? (List) target : Collections.emptyList();
    }

    @Override
    public int getEventTimeCount() {
        // Matches getEventTime and getNextEventTimeIndex: exactly one event.
        return 1;
    }

    public DispatchHolder(Context context) {
        // Kind 29 holds an HTTP client whose disk cache lives in a subdirectory of the app's cache
        // directory, created if missing.
        kind = 29;
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // 5 MiB fallback, kept if StatFs rejects the path.
        long maxSize = 5242880L;
        try {
            StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
            // Takes 1/50 (2%) of the filesystem's total size.
            maxSize = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50;
        } catch (IllegalArgumentException ignored) {
        }
        // Clamps the size to between 5 MiB and 50 MiB. A 16 GiB filesystem gives about 327 MiB,
        // which is cut to 50 MiB. A 200 MiB filesystem gives 4 MiB, which is raised to 5 MiB.
        maxSize = Math.max(Math.min(maxSize, 52428800L), 5242880L);
        HttpClientBuilder clientBuilder = new HttpClientBuilder();
        // The cache must be set on the builder before the client is built from it.
        clientBuilder.k = new DiskCache(cacheDir, maxSize);
        HttpClient client = new HttpClient(clientBuilder);
        target = client;
    }

    /**
     * Kind 15 opens the layout at once. Other kinds store it under "screen_data", swap the layout
     * picker for the progress view and post DelayedStep after 500 ms.
     */
    public void saveScreenLayout(int screenLayout) {
        Object obj = target;
        switch (kind) {
            // Kind 15 needs a MultipleScreenActivity target; every other kind needs a
            // SettingMultiScreenActivity target.
            case 15:
                // reading the field triggers the class's static initialization
                boolean active = MultipleScreenActivity.isActive;
                ((MultipleScreenActivity) obj).openLayout(screenLayout);
                break;
            default:
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) obj;
                SharedPreferences.Editor editor = activity.preferences.editor;
                editor.putInt("screen_data", screenLayout);
                // apply() saves the value asynchronously; it is not guaranteed to be on disk when
                // the delayed step runs.
                editor.apply();
                activity.findViewById(R.id.setLayoutMultiScreen).setVisibility(View.GONE);
                activity.findViewById(R.id.progressDialog).setVisibility(View.VISIBLE);
                // new Handler() binds to the calling thread's looper, so this must run on a looper
                // thread such as the main thread.
                new Handler().postDelayed(new DelayedStep(27, this), 500);
                break;
        }
    }

    public void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumError {
        // Needs the kind 7 corrector target. Works on the codewords that begin at start,
        // correcting in place.
        int totalCodewords = dataCodewords + ecCodewords;
        // in modes other than 0 only every second codeword belongs to this block
        int divisor = mode == 0 ? 1 : 2;
        // Example: 4 data and 2 error-correction codewords in mode 2 give a total of 6 and an
        // array of 3. Positions 1, 3 and 5 fill indices 0, 1 and 2.
        int[] codewords = new int[totalCodewords / divisor];

        // Fill the array with the data to correct
        for (int i = 0; i < totalCodewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                // The mask turns signed bytes into values from 0 to 255.
                codewords[i / divisor] = codewordBytes[i + start] & 0xFF;
            }
        }

        // Correct the data
        try {
            ((ReedSolomonCorrector) target).decode(codewords, ecCodewords / divisor);
        } catch (DecodingException e) {
            // A decoding failure surfaces as the shared ChecksumError instance; codewordBytes is
            // left untouched, because write-back happens only after a successful decode.
            throw ChecksumError.getInstance();
        }

        // Record the corrected data on the main array
        for (int i = 0; i < dataCodewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordBytes[i + start] = (byte) codewords[i / divisor];
            }
        }
    }

}
