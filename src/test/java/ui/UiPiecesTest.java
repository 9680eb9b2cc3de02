/*
 * Robolectric tests for UI pieces: the chip's accessibility virtual views, font-load callbacks
 * that reset chip text or remeasure its drawable, themed attribute lookup, menu close and submenu
 * dispatch, cascading popup hover, and a registry-based view-model factory. Each test builds its
 * pieces directly and drives them through their methods. Recorder logs presenter events into a
 * shared list so their order can be checked.
 */
package ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.lifecycle.N_2;

import app.analytics.AttributeHelper;
import app.dispatch.DispatchHolder;
import app.fonts.FontLoader;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import menu.CascadingPopup;
import menu.MenuContainer;
import menu.MenuItemEntry;
import menu.PresenterCallback;
import menu.SubMenuContainer;
import menu.SubmenuCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import ui.chip.ChipFontCallback;
import ui.chip.ChipShapeDrawable;

import viewmodel.CreationData;
import viewmodel.ViewModelEntry;

import widget.OverflowPresenter;

import yellowbox.playerpro.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiPiecesTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity,
     * created and resumed by setup().
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void chipExposesBodyAndCloseIcon() {
        Chip chip = new Chip(activity);
        chip.setText("News");
        chip.chipDrawable.closeIcon = new ColorDrawable();
        chip.chipDrawable.closeIconVisible = true;
        List<Object> heard = new ArrayList<>();
        chip.onCloseIconClickListener = heard::add;
        chip.setOnClickListener(v -> heard.add("body"));
        chip.setEnabled(false);
        AccessibilityNodeProvider provider = chip.getAccessibilityNodeProvider();
        // Virtual view ids: -1 is the host, 0 the chip body and 1 the close icon; the host lists
        // two children only while the close icon is visible, and one at the end once it is hidden.
        assertEquals(2, provider.createAccessibilityNodeInfo(-1).getChildCount());
        AccessibilityNodeInfo close = provider.createAccessibilityNodeInfo(1);
        assertEquals("Remove News", close.getContentDescription().toString());
        assertTrue(close.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK));
        // The chip is disabled, so the close node reports disabled, yet the click actions below
        // still return true and fire both listeners.
        assertFalse(close.isEnabled());
        assertEquals("", provider.createAccessibilityNodeInfo(0).getContentDescription().toString());
        assertTrue(provider.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertTrue(provider.performAction(0, AccessibilityNodeInfo.ACTION_CLICK, null));
        // The close-icon listener receives the chip itself as its argument.
        assertEquals(List.of(chip, "body"), heard);
        assertTrue(provider.performAction(1, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null));
        assertTrue(provider.createAccessibilityNodeInfo(1).isAccessibilityFocused());
        // Clearing focus from the body fails because the focus sits on the close icon, not on id
        // 0.
        assertFalse(provider.performAction(0, AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null));
        assertTrue(provider.performAction(1, AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null));
        assertFalse(provider.createAccessibilityNodeInfo(1).isAccessibilityFocused());
        chip.chipDrawable.closeIconVisible = false;
        assertEquals(1, provider.createAccessibilityNodeInfo(-1).getChildCount());
    }

    @Test
    public void loadedFontResetsTextAndResizesDrawable() {
        Chip chip = new Chip(activity);
        chip.setText("News");
        chip.chipDrawable.useDrawableText = true;
        chip.chipDrawable.drawableText = "Sports";
        // With useDrawableText set, a kind-0 callback on the chip replaces the chip's text with
        // the drawable's text.
        new ChipFontCallback(0, chip).onFontRetrieved(Typeface.DEFAULT_BOLD, false);
        assertEquals("Sports", chip.getText().toString());

        ChipShapeDrawable drawable = chip.chipDrawable;
        // Kind 1 targets the drawable's text helper instead of the chip.
        ChipFontCallback callback = new ChipFontCallback(1, drawable.textHelper);
        drawable.textHelper.paint.setTextSize(20);
        // A colour is no font: the load fails and the drawable is measured again.
        assertNull(FontLoader.load(activity, R.color.ui_chip_text, new TypedValue(), Typeface.NORMAL, callback, false, false));
        // Width measured at text size 20; raising the size to 60 changes nothing until a callback
        // remeasures.
        int width = drawable.getIntrinsicWidth();
        assertTrue(width > 0);
        drawable.textHelper.paint.setTextSize(60);
        // With true the drawable keeps its size-20 width; with false it is measured again at size
        // 60 and grows.
        callback.onFontRetrieved(Typeface.DEFAULT, true);
        assertEquals(width, drawable.getIntrinsicWidth());
        callback.onFontRetrieved(Typeface.DEFAULT, false);
        assertTrue(drawable.getIntrinsicWidth() > width);
    }

    @Test
    public void themedAttributesResolve() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "@color/ui_chip_text")
                .addAttribute(android.R.attr.textColorHint, "#FF00FF00").build();
        int[] wanted = {android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.background};
        AttributeHelper helper = AttributeHelper.wrap(activity, attrs, wanted, 0);
        // textColor goes through the colour resource, so 0xFF336699 is that resource's value; the
        // hint is a literal colour.
        assertEquals(0xFF336699, helper.getColorStateList(0).getDefaultColor());
        assertEquals(0xFF00FF00, helper.getColorStateList(1).getDefaultColor());
        // background is requested but absent from the attribute set, so no drawable comes back.
        assertNull(helper.getCachedDrawable(2));
        helper.recycle();
    }

    @Test
    public void menusCloseAndOpenSubmenus() {
        ArrayList<String> events = new ArrayList<>();
        MenuContainer root = new MenuContainer();
        SubMenuContainer sub = root.addSubMenu("More");
        root.presenters.add(new Recorder(events, "root"));
        OverflowPresenter presenter = new OverflowPresenter();
        presenter.menu = root;
        presenter.callback = new Recorder(events, "callback");
        // Kind 0 puts the overflow presenter behind the holder's menu callbacks.
        DispatchHolder holder = new DispatchHolder(0, presenter);
        holder.onCloseMenu(sub, false);
        // Closing a submenu reaches the root menu's presenters before the presenter's own
        // callback.
        assertEquals("[root closed, callback closed]", events.toString());
        // Opening the root menu is refused; only a submenu is passed on to the callback.
        assertFalse(holder.onOpenSubMenu(root));
        assertTrue(holder.onOpenSubMenu(sub));
        assertEquals("callback opened", events.get(events.size() - 1));

        // Cascading popup: hovering an item closes the open submenu and opens only an enabled one.
        MenuContainer menu = new MenuContainer();
        MenuItemEntry a = menu.add("A");
        menu.addSubMenu("B");
        // addSubMenu returns the submenu, so the item entries for B and C are read from items by
        // index.
        MenuItemEntry b = menu.items.get(1);
        menu.addSubMenu("C");
        MenuItemEntry c = menu.items.get(2);
        c.enabled = false;
        CascadingPopup popup = new CascadingPopup();
        popup.show(menu);
        SubmenuCallback hover = new SubmenuCallback(popup);
        hover.onItemHoverEnter(menu, b);
        // Runs main-looper tasks due within the next second, so hover work posted there runs
        // before the checks.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The root popup plus the one opened for B's submenu.
        assertEquals(2, popup.showing.size());
        assertSame(b.subMenu, popup.showing.get(1).menu);
        hover.onItemHoverEnter(menu, c);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Hovering the disabled C closed B's submenu and opened nothing, leaving only the root.
        assertEquals(1, popup.showing.size());
        assertSame(menu, popup.showing.get(0).menu);
        hover.onItemHoverEnter(menu, a);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(popup.isShowing());
    }

    @Test
    public void factoryCreatesRegisteredModel() {
        // An array of entries makes the holder a factory: i finds the entry for the class and
        // hands the extras to its initializer.
        DispatchHolder factory = new DispatchHolder(new ViewModelEntry[]{
                new ViewModelEntry(Model.class, extras -> new Model((String) extras.map.get("name")))});
        CreationData extras = new CreationData();
        extras.map.put("name", "live");
        assertEquals("live", ((Model) factory.i(Model.class, extras)).name);
        try {
            // Other is not registered, so i throws IllegalArgumentException naming the class.
            factory.i(Other.class, extras);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains(Other.class.getName()));
        }
        assertThrows(UnsupportedOperationException.class, () -> factory.d(Model.class));
    }

    static class Model extends N_2 {
        final String name;

        Model(String name) {
            this.name = name;
        }
    }

    static class Other extends N_2 {
    }

    /**
     * Appends "<name> closed" or "<name> opened" to the shared list and always accepts a submenu.
     */
    static class Recorder implements PresenterCallback {
        final ArrayList<String> events;
        final String name;

        Recorder(ArrayList<String> events, String name) {
            this.events = events;
            this.name = name;
        }

        @Override
        public void onCloseMenu(MenuContainer menu, boolean all) {
            events.add(name + " closed");
        }

        @Override
        public boolean onOpenSubMenu(MenuContainer subMenu) {
            events.add(name + " opened");
            return true;
        }
    }
}
