/*
 * Collects every inflation failure in one pass so that a single assertion reports them all.
 * Binding classes are found by walking the compiled class directory, and each one is driven
 * through its static inflate method with a recording inflater that notes each layout id it is
 * asked for. Afterwards, each layout file of the main resource directory is inflated directly,
 * unless a binding already covered it. Both phases add to one shared failure list, and the layout
 * phase reads the set the binding phase filled, so the phases must run in this order.
 */
package com.dh.auction;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every view binding of the build inflates its layout and finds each view it binds, and every
 * layout that no binding inflates inflates on its own, under the app's theme.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // A fully started AppCompatActivity gives inflation a themed context; its own inflater
        // does the real work behind the recording wrapper.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater base = activity.getLayoutInflater();
        Set<Integer> inflated = new HashSet<>();
        // records which layouts the bindings inflate
        LayoutInflater inflater = new LayoutInflater(base, activity) {
            // A clone is made from the real inflater, so anything inflated through a clone is not
            // recorded in the set.
            @Override
            public LayoutInflater cloneInContext(Context context) {
                return base.cloneInContext(context);
            }

            // LayoutInflater's inflate(int, ViewGroup) also ends up in this three-argument
            // overload. The id is noted before delegating, so a layout counts as covered even if
            // its inflation throws.
            @Override
            public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
                inflated.add(resource);
                return base.inflate(resource, root, attachToRoot);
            }
        };
        List<String> failures = new ArrayList<>();
        // A path relative to the working directory: the test expects to run from the module root,
        // with compiled classes in target/classes.
        Path classes = Paths.get("target/classes");
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            // A relative name such as com/dh/auction/databinding/FooBinding.class becomes
            // com.dh.auction.databinding.FooBinding. The optional digits also admit names like
            // FooBinding2.
            files.map(p -> classes.relativize(p).toString())
                    .filter(n -> n.matches(".*Binding\\d*\\.class"))
                    .forEach(n -> names.add(n.replace('/', '.').replace(".class", "")));
        }
        for (String name : names) {
            // Passing false loads the class without running its static initializers; the invoke
            // below initializes it.
            Class<?> cls = Class.forName(name, false, getClass().getClassLoader());
            Method inflate = null;
            Object[] args = {inflater, new FrameLayout(activity), false};
            // Among public static methods named inflate with at most three parameters, a
            // three-parameter one replaces any earlier pick. Otherwise the first one found is
            // kept, so a class with only inflate(inflater) still runs.
            for (Method m : cls.getMethods()) {
                if (m.getName().equals("inflate") && Modifier.isStatic(m.getModifiers())
                        && m.getParameterCount() < 4 && (inflate == null || m.getParameterCount() == 3)) {
                    inflate = m;
                }
            }
            // Classes whose names end in Binding but have no such method are skipped, not counted
            // as failures.
            if (inflate == null) {
                continue;
            }
            try {
                // Arrays.copyOf trims args to the method's arity. A one-parameter inflate gets
                // only the inflater; a three-parameter one gets the parent FrameLayout and
                // attachToRoot false as well.
                inflate.invoke(null, Arrays.copyOf(args, inflate.getParameterCount()));
            } catch (InvocationTargetException e) {
                // Reflection wraps what the binding threw, whether from inflation or from finding
                // a view; the cause is reported. Any other reflection error escapes and fails the
                // test outright.
                failures.add(name + ": " + describe(e.getCause()));
            }
        }
        // the app's own layouts (R.layout also names those of the libraries)
        try (Stream<Path> files = Files.list(Paths.get("src/main/res/layout"))) {
            // The cast lets the stream feed a for-each loop, so getField's checked exceptions can
            // propagate; sorting lists failures in file-name order.
            for (Path p : (Iterable<Path>) files.sorted()::iterator) {
                String layout = p.getFileName().toString().replace(".xml", "");
                // A layout file with no matching R.layout field throws NoSuchFieldException, which
                // ends the whole test instead of being listed.
                int id = R.layout.class.getField(layout).getInt(null);
                if (!inflated.contains(id)) {
                    try {
                        // Uses the real inflater, so this pass adds nothing to the set; only
                        // RuntimeException (InflateException among them) is caught.
                        base.inflate(id, new FrameLayout(activity), false);
                    } catch (RuntimeException e) {
                        failures.add("layout/" + layout + ": " + describe(e));
                    }
                }
            }
        }
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Returns the exception's text, plus the innermost cause when there is a chain. For example,
     * an InflateException caused by a ClassNotFoundException gives two lines.
     */
    private static String describe(Throwable e) {
        Throwable root = e;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        return e + (root == e ? "" : "\n    caused by " + root);
    }
}
