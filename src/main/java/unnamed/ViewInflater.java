/*
 * Creates views during inflation. Fixed factory methods build AppCompat widgets from the given
 * context and attributes, and createViewByName loads any other view class by name through
 * reflection. Constructors found by name go into a static cache shared by all instances, and
 * constructorArgs is the two-slot array passed to each reflective construction.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.collection.SimpleArrayMap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import flare.client.app.R;

import java.lang.reflect.Constructor;

public class ViewInflater {

	/**
	 * Views built by name must have a public constructor taking (Context, AttributeSet), since
	 * getConstructor finds only public ones.
	 */
	public static final Class[] CONSTRUCTOR_PARAMS = new Class[]{Context.class, AttributeSet.class};
	public static final int[] ON_CLICK_ATTRS = new int[]{android.R.attr.onClick};
	public static final int[] ACCESSIBILITY_HEADING_ATTRS = new int[]{android.R.attr.accessibilityHeading};
	public static final int[] ACCESSIBILITY_PANE_TITLE_ATTRS = new int[]{android.R.attr.accessibilityPaneTitle};
	public static final int[] SCREEN_READER_FOCUSABLE_ATTRS = new int[]{android.R.attr.screenReaderFocusable};
	public static final String[] WIDGET_PACKAGE_PREFIXES = new String[]{"android.widget.", "android.view.", "android.webkit."};
	public static final SimpleArrayMap constructorCache = new SimpleArrayMap(0);
	public final Object[] constructorArgs = new Object[2];

	public AppCompatAutoCompleteTextView createAutoCompleteTextView(Context context, AttributeSet attr) {
		return new AppCompatAutoCompleteTextView(context, attr, R.attr.autoCompleteTextViewStyle);
	}

	public AppCompatButton createButton(Context context, AttributeSet attr) {
		return new AppCompatButton(context, attr, R.attr.buttonStyle);
	}

	public AppCompatCheckBox createCheckBox(Context context, AttributeSet attr) {
		return new AppCompatCheckBox(context, attr);
	}

	public AppCompatImageView createImageView(Context context, AttributeSet attr) {
		return new AppCompatImageView(context, attr);
	}

	public AppCompatSpinner createSpinner(Context context, AttributeSet attr) {
		return new AppCompatSpinner(context, attr);
	}

	public final View createViewByName(Context context, String name, String prefix) {
		SimpleArrayMap cache = constructorCache;
		// The cache is keyed by the bare name without the prefix, so a name keeps the constructor
		// it first resolved to, whatever prefix later calls pass.
		Constructor constructor = (Constructor)cache.get(name);
		try {
			if (constructor == null) {
				// A null prefix means name is already fully qualified; for example, prefix
				// "android.widget." with name "Button" loads android.widget.Button.
				String qualifiedName = prefix != null ? prefix + name : name;
				// The class is loaded without being initialized; asSubclass throws
				// ClassCastException for a class that is not a View.
				constructor = Class.forName(qualifiedName, false, context.getClassLoader()).asSubclass(View.class).getConstructor(CONSTRUCTOR_PARAMS);
				cache.put(name, constructor);
			}
			constructor.setAccessible(true);
			return (View)constructor.newInstance(this.constructorArgs);
		} catch (Exception e) {
			return null;
		}
	}
}
