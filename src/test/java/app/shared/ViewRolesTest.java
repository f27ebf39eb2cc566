/*
 * Exercises the view-layer roles of MultiRoleHandler and ActionHolder under Robolectric, where
 * real Views, resources and display density are available. The roles covered are indicator
 * styling, tag listeners, typeface choice, emoji spans, window-inset padding, back-key handling,
 * consent section length and per-load data caching. Inputs are expressions, stubbed providers and
 * callbacks, and results are read from view state, returned values or recorded events. Sizes given
 * in dp are checked after multiplying by the device density.
 */
package app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import divmodel.Circle;
import divmodel.CircleShapeModel;
import divmodel.FixedSize;
import divmodel.IndicatorAnimation;
import divmodel.IndicatorModel;
import divmodel.LayoutData;
import expressions.Expr;
import expressions.MapResolver;
import functions.Mapper;
import holders.TagWithData;
import fonts.FontWeight;
import fonts.TypefaceProvider;
import indicators.PagerIndicatorView;
import indicatorstyle.CircleShape;
import indicatorstyle.CircleSize;
import indicatorstyle.DefaultPlacement;
import indicatorstyle.IndicatorParams;
import insets.Insets;
import insets.ViewInsets;
import tags.DataTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewRolesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * A fixed size with a constant value and no unit, which the expected shapes show is scaled by
     * display density.
     */
    private static FixedSize dp(int value) {
        return new FixedSize(new Expr.Const(value), null);
    }

    @Test
    public void indicatorShapesDeriveFromTheInactiveCircle() {
        // Active color red and inactive green, with 1.5 and 0.5 as the active and minimum scale
        // factors; the animation comes from a variable so the resolver has to supply it.
        IndicatorModel model = new IndicatorModel(new Expr.Const(0xFF0000), new Expr.Const(0x00FF00),
                new Expr.Const(1.5), new Expr.Const(0.5), new Expr.Variable("animation"),
                new CircleShapeModel(new Circle(dp(10))), dp(15), null, null, null, null);
        PagerIndicatorView view = new PagerIndicatorView(app);
        MultiRoleHandler.applySliderStyle(view, new MapResolver(Map.of("animation", IndicatorAnimation.WORM)), model);
        float density = app.getResources().getDisplayMetrics().density;
        // From a 10 dp inactive circle, the active shape is 10 × 1.5 = 15 dp in red and the
        // minimum is 10 × 0.5 = 5 dp in green; placement uses the 15 dp spacing, and WORM resolves
        // to animation value 2.
        assertEquals(new IndicatorParams(2, new CircleShape(0xFF0000, new CircleSize(15 * density)),
                new CircleShape(0x00FF00, new CircleSize(10 * density)), new CircleShape(0x00FF00, new CircleSize(5 * density)),
                new DefaultPlacement(15 * density)), view.style);
    }

    @Test
    public void tagListenersHearOnlyChanges() {
        MultiRoleHandler binding = new MultiRoleHandler(4);
        List<Object> heard = new ArrayList<>();
        ((List<Mapper>) binding.secondary).add(heard::add);
        LayoutData data = new LayoutData("d");
        // Setting the invalid tag with no data produces no notification.
        binding.updateTag(DataTag.INVALID, null);
        binding.updateTag(new DataTag("a"), data);
        // Repeating the same tag and data is not a change, so only one notification arrives, and
        // it carries the data object itself.
        binding.updateTag(new DataTag("a"), data);
        assertEquals(1, heard.size());
        assertSame(data, ((TagWithData) heard.get(0)).data);
    }

    @Test
    public void typefaceFallsBackToDefaultProvider() {
        Map<String, TypefaceProvider> families = new HashMap<>();
        families.put("serif", weight -> Typeface.SERIF);
        // The family map gets its own copy, and the fallback provider returns null for every
        // weight.
        ActionHolder fonts = new ActionHolder(new HashMap<>(families), weight -> null);
        // A known family is served by its own provider.
        assertSame(Typeface.SERIF, fonts.getTypeface("serif", FontWeight.BOLD, null));
        // An unknown family goes to the fallback provider; its null is replaced by
        // Typeface.DEFAULT.
        assertSame(Typeface.DEFAULT, fonts.getTypeface("mono", null, 300L));
    }

    @Test
    public void emojiSpansSkipSystemRenderedOnes() {
        ActionHolder spans = new ActionHolder(0, null, null);
        // For this metadata the call returns true but creates no spannable, so the result stays
        // null.
        assertTrue(spans.handleEmoji("ab", 0, 1, new emoji.EmojiMetadata(4)));
        assertNull(spans.getResult());
        // For this metadata a span is added, which creates a spannable result over the text.
        spans.handleEmoji("ab", 1, 2, new emoji.EmojiMetadata(0));
        Spannable text = (Spannable) spans.getResult();
        assertEquals(1, text.getSpans(0, 2, Object.class).length);
        // Only one span exists, and it starts at 1, the start of the second call; the first call
        // left no span.
        assertEquals(1, text.getSpanStart(text.getSpans(0, 2, Object.class)[0]));
    }

    @Test
    public void sheetPaddingComesFromInitialPaddingPlusInsets() {
        SheetBehavior behavior = new SheetBehavior();
        behavior.paddingBottomSystemWindowInsets = true;
        behavior.paddingLeftSystemWindowInsets = true;
        behavior.marginTopSystemWindowInsets = true;
        androidx.appcompat.app.u0_2 callback = new androidx.appcompat.app.u0_2(0, false);
        callback.d = behavior;
        View view = new View(app);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(10, 10));
        // The initial padding is captured once, and each inset pass adds to that snapshot rather
        // than to the current padding.
        ActionHolder listener = new ActionHolder(0, callback, new com.google.android.material.internal.RelativePadding(2, 3, 4));
        ViewInsets insets = new ViewInsets(new ViewInsets.Types(Map.of(1, new Insets(5, 10, 6, 20))));
        listener.onApplyWindowInsets(view, insets);
        // Applying the same insets twice must not stack them, which is why the call is repeated.
        listener.onApplyWindowInsets(view, insets);
        // Left padding is 2 + the left inset 5 = 7, and bottom padding is 4 + the bottom inset 20
        // = 24.
        assertEquals(7, view.getPaddingLeft());
        assertEquals(24, view.getPaddingBottom());
        // The top margin is set to the top inset, 10, and the behavior records the same value.
        assertEquals(10, ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin);
        assertEquals(10, behavior.insetTop);
    }

    @Test
    public void backKeyReleaseClicksTheListener() {
        List<View> clicked = new ArrayList<>();
        ViewGroup group = new android.widget.FrameLayout(app);
        ActionHolder back = new ActionHolder(0, group, (View.OnClickListener) clicked::add);
        // Key down is not handled, so null is returned and nothing is clicked.
        assertNull(back.handleBackKey(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Key up of back returns TRUE and clicks the listener, passing the group.
        assertEquals(Boolean.TRUE, back.handleBackKey(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(List.of(group), clicked);
    }

    @Test
    public void consentSectionLengthFollowsItsEncodingBit() {
        // The two FieldPosition arguments are the fields the length calculation reads; the
        // expected lengths below come from the given bytes.
        ActionHolder length = new ActionHolder(0, new consent.FieldPosition(0), new consent.FieldPosition(1));
        assertEquals(36, length.apply(new consent.ConsentBits(new byte[] {0, 0x12, 0x34, 0})));
        // Range encoding: one entry holding a single id takes 12 + 1 + 16 bits.
        assertEquals(29, length.apply(new consent.ConsentBits(new byte[] {(byte) 0x80, 0x08, 0, 0, 0})));
    }

    @Test
    public void sourceDataIsCachedOnlyForTheCurrentLoad() {
        List<String> events = new ArrayList<>();
        dataload.SourceGenerator generator = new dataload.SourceGenerator(new dataload.Helper(source -> "remote".equals(source)), new dataload.FetcherCallback() {
            public void a(Object key, Exception e, dataload.Fetcher fetcher, Object source) { events.add("failed"); }
            public void b(Object key, Object data, dataload.Fetcher fetcher, Object source, Object originalKey) { events.add("ready " + data); }
            public void o() { events.add("reschedule"); }
        });
        dataload.LoadData remote = new dataload.LoadData("k", () -> "remote");
        dataload.LoadData local = new dataload.LoadData("k", () -> "local");
        // The remote load is made current, so the later result for the local load is one the
        // generator did not ask for.
        generator.h = remote;
        new ActionHolder(0, local, generator).j("stale");
        // The results reach the generator in this order: a non-current load, the current remote
        // load, then the current local load once it is made current.
        new ActionHolder(0, remote, generator).j("bytes");
        generator.h = local;
        new ActionHolder(0, local, generator).j("file");
        // The stale result produced no event, the current remote data led to a reschedule, and the
        // current local data was reported directly as ready.
        assertEquals(List.of("reschedule", "ready file"), events);
        assertEquals("bytes", generator.g);
    }
}
