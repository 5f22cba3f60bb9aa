/*
 * Builds a view tree from layout XML read by an XmlPullParser. inflateChildren walks each start
 * tag below the current depth. createViewFromTag makes the view and binds its non-layout
 * attributes, and ParamsGenerator builds the child's layout params from the same attribute set. A
 * child is added to its parent only after its own subtree is inflated, and finished views get
 * onFinishInflate through reflection.
 */
package layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.lang.reflect.Method;

import ui.layoutparams.LayoutParamsApplier;
import ui.layoutparams.LayoutParamsRegistry;
import view.attr.adapters.ViewAttributeBinder;
import view.attr.adapters.ViewAttributeHandlers;

/**
 * Inflates layout XML text (not compiled resources). Views are created with their (Context)
 * constructor and their attributes are applied as name/value strings by the attribute binders of
 * ViewAttributeHandlers; layout_* attributes by the LayoutParamsRegistry appliers.
 */
public final class CustomLayoutInflater implements ViewCreator {
    /**
     * Packages tried in order for an unqualified tag such as "TextView". The first class that
     * loads is used.
     */
    private static final String[] CLASS_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    public final Context context;
    public final Object[] constructorArgs = new Object[2];
    public boolean factorySet;
    @Nullable
    public BaseInflater.Factory factory;
    @Nullable
    public BaseInflater.Factory2 factory2;
    public final ParamsGenerator paramsGenerator = new ParamsGenerator();

    public CustomLayoutInflater(Context context) {
        this.context = context;
    }

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    /** Attribute name with its prefix, as the binders name them ("android:id", "app:ds_target"). */
    static String attributeName(AttributeSet attrs, int index) {
        String namespace = attrs.getAttributeNamespace(index);
        String name = attrs.getAttributeName(index);
        // Attributes without a namespace, such as class or style, keep their bare name.
        if (namespace == null || namespace.isEmpty()) {
            return name;
        }
        // Every namespace other than the android one gets the "app:" prefix, so a custom attribute
        // named ds_target becomes "app:ds_target" and binders match on the prefix alone.
        return (ANDROID_NAMESPACE.equals(namespace) ? "android:" : "app:") + name;
    }

    public View createViewFromTag(@Nullable View parent, String name, Context context, AttributeSet attrs) {
        // A view tag takes its real class name from its class attribute and then goes through the
        // same factory chain.
        if ("view".equals(name)) {
            name = attrs.getAttributeValue(null, "class");
        }
        View view = null;
        // Only one installed factory is asked. factory2 takes precedence, and factory is asked
        // only when factory2 is null.
        if (factory2 != null) {
            view = factory2.createView(parent, name, context, attrs, this);
        } else if (factory != null) {
            view = factory.createView(name, context, attrs, this);
        }
        if (view == null) {
            view = onCreateView(parent, name, context, attrs);
        }
        // layout_* attributes are skipped here, because ParamsGenerator applies them to the params
        // the parent receives.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attribute = attributeName(attrs, i);
            if (attribute.startsWith("android:layout_") || attribute.startsWith("app:layout_")) {
                continue;
            }
            String value = attrs.getAttributeValue(i);
            // Binders are tried in registry order. The first that matches the view and consumes
            // the name stops the search, and an attribute that no binder takes is ignored.
            for (Object handler : ViewAttributeHandlers.handlers) {
                ViewAttributeBinder binder = (ViewAttributeBinder) handler;
                if (binder.matches(view) && binder.applyAttribute(view, attribute, value)) {
                    break;
                }
            }
        }
        return view;
    }

    @Override
    public View onCreateView(@Nullable View parent, String name, Context context, AttributeSet attrs) {
        try {
            // A name without a dot is unqualified. For example, "Button" loads from android.widget
            // first and never reaches android.view.
            if (name.indexOf('.') < 0) {
                for (String prefix : CLASS_PREFIXES) {
                    try {
                        return (View) Class.forName(prefix + name).getConstructor(Context.class).newInstance(context);
                    } catch (ClassNotFoundException e) {
                        // next prefix
                    }
                }
                // All prefixes failed, so the error names the bare tag.
                throw new ClassNotFoundException(name);
            }
            // The class needs a public constructor taking only a Context, since the AttributeSet
            // is never passed to it.
            return (View) Class.forName(name).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            InflateException exception = new InflateException("Error inflating class " + name, e);
            exception.setStackTrace(BaseInflater.EMPTY_STACK_TRACE);
            throw exception;
        }
    }

    /**
     * Creates the children of parent down to its end tag, then tells parent its inflation is done
     * when finishInflate is set.
     */
    public void inflateChildren(XmlPullParser parser, View parent, Context context, AttributeSet attrs,
                                boolean finishInflate) throws XmlPullParserException, IOException {
        // Depth of the parent's start tag. The loop stops at its matching end tag or at the end of
        // the document.
        final int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            // The same attrs object is passed for every tag, so it must follow the parser's
            // current element.
            final View view = createViewFromTag(parent, parser.getName(), context, attrs);
            // A tag with child tags must be a ViewGroup, or this cast throws ClassCastException.
            final ViewGroup viewGroup = (ViewGroup) parent;
            // Params are built before recursing, while attrs still describes this child's tag.
            // After the recursion the parser has moved past the child's subtree.
            final ViewGroup.LayoutParams params = paramsGenerator.generateLayoutParams(viewGroup, attrs);
            // The recursive call passes true, so each nested view gets onFinishInflate after its
            // children are added. Only the top-level call chooses for the root.
            inflateChildren(parser, view, view.getContext(), attrs, true);
            viewGroup.addView(view, params);
        }
        if (finishInflate) {
            finishInflate(parent);
        }
    }

    /** View.onFinishInflate is protected; the dynamic-screen views read their children there. */
    static void finishInflate(View view) {
        try {
            // The method is looked up on View, but invoke dispatches virtually, so a subclass
            // override runs.
            Method method = View.class.getDeclaredMethod("onFinishInflate");
            method.setAccessible(true);
            method.invoke(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("onFinishInflate failed for " + view, e);
        }
    }

    /**
     * Layout params of a child from its layout_* attributes.
     */
    public static final class ParamsGenerator {
        public ViewGroup.LayoutParams generateLayoutParams(ViewGroup parent, AttributeSet attrs) {
            // Starts from the parent's own default params so their type fits the parent. Every
            // attribute, including non-layout ones, is then offered to the appliers, and the first
            // applier that accepts the params type and consumes the name wins.
            ViewGroup.LayoutParams params = defaultParams(parent);
            Context context = parent.getContext();
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String attribute = attributeName(attrs, i);
                String value = attrs.getAttributeValue(i);
                for (Object item : LayoutParamsRegistry.appliers) {
                    LayoutParamsApplier applier = (LayoutParamsApplier) item;
                    if (applier.accepts(params) && applier.applyAttribute(context, params, attribute, value)) {
                        break;
                    }
                }
            }
            return params;
        }

        private static ViewGroup.LayoutParams defaultParams(ViewGroup parent) {
            try {
                Method generate = findGenerateDefault(parent.getClass());
                generate.setAccessible(true);
                return (ViewGroup.LayoutParams) generate.invoke(parent);
            } catch (ReflectiveOperationException e) {
                // Fallback when the lookup or call fails: wrap_content in both directions, with
                // margins.
                return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        private static Method findGenerateDefault(Class<?> type) throws NoSuchMethodException {
            // Walks up the class chain because getDeclaredMethod sees only methods declared on
            // that exact class. The walk reaches ViewGroup, which declares the method.
            for (Class<?> current = type; current != null; current = current.getSuperclass()) {
                try {
                    return current.getDeclaredMethod("generateDefaultLayoutParams");
                } catch (NoSuchMethodException e) {
                    // look in the superclass
                }
            }
            throw new NoSuchMethodException("generateDefaultLayoutParams");
        }
    }
}
