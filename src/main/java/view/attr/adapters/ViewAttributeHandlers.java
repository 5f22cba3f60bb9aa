/*
 * Builds a fixed list of 57 attribute binders once, during class initialization, and publishes it
 * in the static handlers field. Each binder pairs a matches test for a view with an applyAttribute
 * method that reports whether it handled a name and value. Classes that take an int appear once
 * for each value they are given, in the order of the array.
 */
package view.attr.adapters;

import java.util.ArrayList;
import java.util.Collections;

import app.sollevik.SolleVikImageSetBinder;
import app.sollevik.binding.ActionViewBinder;
import app.sollevik.binding.BooleanFilterViewBinder;
import app.sollevik.binding.IndexedAttributeHandlerD;
import app.sollevik.binding.SurveyViewBinder;

/**
 * One shared list of every attribute binder. Some classes appear several times with different int
 * arguments. For SolleVikAttributeHandler, that argument selects the view type the instance
 * accepts, so each of those entries is a separate binder rather than a duplicate.
 */
public final class ViewAttributeHandlers {

    /**
     * Holds the same instances for the life of the class, and every user shares them, so any
     * per-view data kept inside a binder would carry over from one view to the next.
     */
    public static final ArrayList handlers;

    static {
        // The list is built locally and assigned to the field only after it is fully filled.
        ArrayList list;
        // The list keeps this array's order. AndroidViewAttributeHandler accepts every view.
        // SolleVikAttributeHandler appears with kinds 0 to 5, one instance per view type it
        // knows.
        final ViewAttributeBinder[] elements = new ViewAttributeBinder[]{
                new AndroidViewAttributeHandler(),
                new CardAndDynamicViewAttrAdapter(0),
                new TextViewAttributeBinder(),
                new AppCompatImageViewAttrAdapter(),
                new ImageViewAttrAdapter(),
                new SolleVikLayoutAttrAdapter(0),
                new SolleVikAttributeHandler(0),
                new ActionAttributeBinder(0),
                new IndicatorAttributeBinder(0),
                new IndexedAttributeHandlerD(0),
                new CardAndDynamicViewAttrAdapter(1),
                new SolleVikLayoutAttrAdapter(1),
                new IndicatorAttributeBinder(1),
                new ActionAttributeBinder(1),
                new ActionViewBinder(0),
                new SurveyViewBinder(0),
                new SolleVikAttributeHandler(1),
                new ActionViewBinder(1),
                new CardAndDynamicViewAttrAdapter(2),
                new SolleVikLayoutAttrAdapter(2),
                new ActionAttributeBinder(2),
                new IndicatorAttributeBinder(2),
                new SurveyViewBinder(1),
                new IndexedAttributeHandlerD(1),
                new SolleVikAttributeHandler(2),
                new ActionViewBinder(2),
                new CardAndDynamicViewAttrAdapter(3),
                new SolleVikImageSetBinder(),
                new SolleVikLayoutAttrAdapter(3),
                new ActionAttributeBinder(3),
                new IndicatorAttributeBinder(3),
                new SurveyViewBinder(2),
                new IndexedAttributeHandlerD(2),
                new SolleVikAttributeHandler(3),
                new ActionViewBinder(3),
                new CardAndDynamicViewAttrAdapter(4),
                new SolleVikLayoutAttrAdapter(4),
                new ActionAttributeBinder(4),
                new IndicatorAttributeBinder(4),
                new SurveyViewBinder(3),
                new IndexedAttributeHandlerD(3),
                new SolleVikAttributeHandler(4),
                new ActionViewBinder(4),
                new CardAndDynamicViewAttrAdapter(5),
                new ActionViewBinder(5),
                new SolleVikLayoutAttrAdapter(5),
                new ActionAttributeBinder(5),
                new IndicatorAttributeBinder(5),
                new SurveyViewBinder(4),
                new IndexedAttributeHandlerD(4),
                new SolleVikAttributeHandler(5),
                new CardAndDynamicViewAttrAdapter(6),
                new SolleVikLayoutAttrAdapter(6),
                new ActionAttributeBinder(6),
                new IndicatorAttributeBinder(6),
                new SurveyViewBinder(5),
                new BooleanFilterViewBinder()
        };
        // The capacity of 57 equals the number of array elements, so the list never resizes while
        // filling. Collections.addAll appends the elements in array order.
        Collections.addAll(list = new ArrayList(57), elements);
        // Assigning the field last means handlers never refers to a partly filled list.
        handlers = list;
    }

}
