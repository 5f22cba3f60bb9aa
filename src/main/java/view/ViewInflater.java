/*
 * Inflates a layout given as an XML string, using a CustomLayoutInflater whose factory chain gets
 * an AppCompatViewFactory at construction. inflate finds the root tag and then does one of two
 * things. For a merge tag, it pours the children straight into the parent. For any other tag, it
 * builds a root view, fills it with children and attaches it to the parent. The inflater's shared
 * constructor-argument array is locked and temporarily rewritten for the length of each call.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;

import layout.BaseInflater;
import layout.CustomLayoutInflater;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ViewInflater {
	public final CustomLayoutInflater inflater;

	public ViewInflater(Context context) {
		inflater = new CustomLayoutInflater(context);
		AppCompatViewFactory factory = new AppCompatViewFactory(this);
		// Construction fails if a factory is already marked set. If an older factory exists, it is
		// combined with the new one and the existing factory2 in a FactoryMerger, which then
		// becomes both factory and factory2.
		if (!inflater.factorySet) {
			inflater.factorySet = true;
			final BaseInflater.Factory previousFactory = inflater.factory;
			if (previousFactory == null) {
				inflater.factory2 = factory;
				inflater.factory = factory;
			} else {
				inflater.factory = inflater.factory2 =
						new BaseInflater.FactoryMerger(factory, factory, previousFactory, inflater.factory2);
			}
		} else {
			throw new IllegalStateException("A factory has already been set on this LayoutInflater");
		}
	}

	public void inflate(String xml, ViewGroup parent) throws XmlPullParserException {
		final XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
		parserFactory.setNamespaceAware(true);
		final XmlPullParser parser = parserFactory.newPullParser();
		parser.setInput(new ByteArrayInputStream(xml.getBytes()), "UTF-8");
		final Object[] mConstructorArgs = inflater.constructorArgs;
		// Locking the shared array stops concurrent inflations on this inflater from overwriting
		// each other's context in slot 0.
		synchronized (mConstructorArgs) {
			Context inflaterContext = inflater.context;
			AttributeSet attrs = Xml.asAttributeSet(parser);
			Context lastContext = (Context) mConstructorArgs[0];
			mConstructorArgs[0] = inflaterContext;
			// Look for the root node.
			int type;
			try {
				// Events are skipped until the first start tag (2) or the end of the document (1).
				// Reaching the end first means the XML holds no element.
				while ((type = parser.next()) != 2 && type != 1) {
					// Empty loop.
				}
				if (type != 2) {
					throw new InflateException(parser.getPositionDescription()
							+ ": No start tag found!");
				}
				final String name = parser.getName();
				System.out.println("**************************");
				System.out.println("Creating root view: " + name);
				System.out.println("**************************");
				if ("merge".equals(name)) {
					// A merge root has no view of its own, so its children need a parent to go
					// into.
					if (parent == null) {
						throw new InflateException("<merge /> can be used only with a valid "
								+ "ViewGroup root and attachToRoot=true");
					}
					inflater.inflateChildren(parser, parent, inflaterContext, attrs, false);
				} else {
					// Temp is the root view that was found in the xml
					final View temp = inflater.createViewFromTag(parent, name, inflaterContext, attrs);

					ViewGroup.LayoutParams params = null;
					if (parent != null) {
						System.out.println("Creating params from root: " +
								parent);
						// Create layout params that match root, if supplied
						params = inflater.paramsGenerator.generateLayoutParams(parent, attrs);
					}

					System.out.println("-----> start inflating children");
					// Inflate all children under temp
					inflater.inflateChildren(parser, temp, temp.getContext(), attrs, true);
					System.out.println("-----> done inflating children");

					// Attach the view found in the xml to the parent, if supplied.
					if (parent != null) {
						parent.addView(temp, params);
					}
				}
			} catch (XmlPullParserException e) {
				final InflateException ie = new InflateException(e.getMessage(), e);
				// Parser errors are rethrown as InflateException with the empty stack trace, and
				// other exceptions also get the parser position as a prefix.
				ie.setStackTrace(BaseInflater.EMPTY_STACK_TRACE);
				throw ie;
			} catch (Exception e) {
				final InflateException ie = new InflateException(parser.getPositionDescription()
						+ ": " + e.getMessage(), e);
				ie.setStackTrace(BaseInflater.EMPTY_STACK_TRACE);
				throw ie;
			} finally {
				// Don't retain static reference on context.
				mConstructorArgs[0] = lastContext;
				mConstructorArgs[1] = null;
			}
		}
	}
}
