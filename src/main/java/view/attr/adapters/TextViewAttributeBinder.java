/*
 * Applies layout attributes to any TextView, EditText and other subclasses included, by switching
 * on the attribute name and calling TextView setters or TextViewCompat. Dimensions, colors,
 * booleans, integers and resource ids go through AttrValueParser, while enumerated values such as
 * textStyle, textAlignment, ellipsize and inputType are mapped to platform constants here. Colors
 * starting with # take a single-color path, and other values take a ColorStateList. The inputType
 * case also installs password masking and schedules a PasswordMaskTask to apply it again. Names
 * not listed return false with the view unchanged.
 */
package view.attr.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import parsing.AttrValueParser;

public final class TextViewAttributeBinder implements ViewAttributeBinder {

    /**
     * Any TextView subclass matches, so applyAttribute's cast to TextView cannot fail after a true
     * result here.
     */
    @Override
    public final boolean matches(View view) {
        return view instanceof TextView;
    }

    @Override
    public final boolean applyAttribute(View view, String attributeName, String attributeValue) {
        final TextView textView = (TextView) view;
        final Context context = textView.getContext();
        switch (attributeName) {
            // The parsed padding becomes the gap between the text and its compound drawables.
            case "android:drawablePadding":
                final int drawablePadding = AttrValueParser.parseDimension(context, attributeValue);
                textView.setCompoundDrawablePadding(drawablePadding);
                return true;

            // A value starting with # becomes one color for every state via parseColor. Anything
            // else goes through parseColorStateList, so per-state colors are kept.
            case "android:textColor":
                if (attributeValue.startsWith("#")) {
                    textView.setTextColor(AttrValueParser.parseColor(attributeValue));
                } else {
                    textView.setTextColor(AttrValueParser.parseColorStateList(textView.getContext(), attributeValue));
                }
                return true;

            // The result of parseDimension is passed with COMPLEX_UNIT_PX, so setTextSize applies
            // it as raw pixels with no further sp or dp scaling. The parsed value must therefore
            // already be in pixels.
            case "android:textSize":
                float textSize = AttrValueParser.parseDimension(textView.getContext(), attributeValue);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                return true;

            // Values starting with @ are resolved through parseResourceId. Anything else is
            // literal text with three escape sequences unescaped in order: the characters a,
            // backslash, n, b become a, a line break, b, and backslash-u0026 becomes an ampersand.
            case "android:text":
                if (attributeValue.startsWith("@")) {
                    textView.setText(AttrValueParser.parseResourceId(textView.getContext(), attributeValue));
                } else {
                    textView.setText(attributeValue
                            .replace("\\u0026", "&")
                            .replace("\\n", "\n")
                            .replace("\\'", "\'"));
                }
                return true;

            case "android:gravity":
                textView.setGravity(AttrValueParser.parseGravity(attributeValue));
                return true;

            // Uses the same @ test and the same three replacements as android:text, applied to the
            // hint.
            case "android:hint":
                if (attributeValue.startsWith("@")) {
                    textView.setHint(AttrValueParser.parseResourceId(textView.getContext(), attributeValue));
                } else {
                    textView.setHint(attributeValue
                            .replace("\\u0026", "&")
                            .replace("\\n", "\n")
                            .replace("\\'", "\'"));
                }
                return true;

            // The current typeface is kept and only the style argument varies. The value must
            // match exactly, so bold|italic and italic|bold both give BOLD|ITALIC, while an
            // unknown value or null falls back to NORMAL.
            case "android:textStyle":
                Typeface typeface = textView.getTypeface();
                int styleNumber = Typeface.NORMAL;
                if (attributeValue != null) {
                    switch (attributeValue) {
                        case "italic":
                            styleNumber = Typeface.ITALIC;
                            break;
                        case "bold":
                            styleNumber = Typeface.BOLD;
                            break;
                        case "bold|italic":
                        case "italic|bold":
                            styleNumber = Typeface.ITALIC | Typeface.BOLD;
                            break;
                    }
                }
                textView.setTypeface(typeface, styleNumber);
                return true;

            // android:lines parses with parseInteger and the context, while android:maxLines below
            // uses parseIntValue on the raw string.
            case "android:lines":
                final int lines = AttrValueParser.parseInteger(textView.getContext(), attributeValue);
                textView.setLines(lines);
                return true;

            case "android:singleLine":
                final boolean singleLine = AttrValueParser.parseBoolean(textView.getContext(), attributeValue);
                textView.setSingleLine(singleLine);
                return true;

            case "android:maxLines":
                final int maxLines = AttrValueParser.parseIntValue(attributeValue);
                textView.setMaxLines(maxLines);
                return true;

            case "android:textAllCaps":
                boolean textAllCaps = AttrValueParser.parseBoolean(textView.getContext(), attributeValue);
                textView.setAllCaps(textAllCaps);
                return true;

            // maxWidth is parsed as a dimension and passed to setMaxWidth, which takes pixels.
            case "android:maxWidth":
                int maxWidth = AttrValueParser.parseDimension(textView.getContext(), attributeValue);
                textView.setMaxWidth(maxWidth);
                return true;

            // Only the start drawable is set; passing 0 for top, end and bottom removes any
            // drawable in those positions.
            case "android:drawableStart":
                int start = AttrValueParser.parseResourceId(context, attributeValue);
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, 0, 0, 0);
                return true;

            // An unrecognised alignment returns false before setTextAlignment, leaving the view
            // untouched. INHERIT is applied only for the literal value inherit.
            case "android:textAlignment": {
                int style = View.TEXT_ALIGNMENT_INHERIT;
                switch (attributeValue) {
                    case "center":
                        style = View.TEXT_ALIGNMENT_CENTER;
                        break;
                    case "gravity":
                        style = View.TEXT_ALIGNMENT_GRAVITY;
                        break;
                    case "textEnd":
                        style = View.TEXT_ALIGNMENT_TEXT_END;
                        break;
                    case "textStart":
                        style = View.TEXT_ALIGNMENT_TEXT_START;
                        break;
                    case "viewEnd":
                        style = View.TEXT_ALIGNMENT_VIEW_END;
                        break;
                    case "viewStart":
                        style = View.TEXT_ALIGNMENT_VIEW_START;
                        break;
                    case "inherit":
                        style = View.TEXT_ALIGNMENT_INHERIT;
                        break;
                    default:
                        return false;
                }
                textView.setTextAlignment(style);
                return true;
            }

            // The hint color uses the same # split as android:textColor.
            case "android:textColorHint":
                if (attributeValue.startsWith("#")) {
                    textView.setHintTextColor(AttrValueParser.parseColor(attributeValue));
                } else {
                    textView.setHintTextColor(AttrValueParser.parseColorStateList(textView.getContext(), attributeValue));
                }
                return true;

            // Unlike textAlignment, an unknown value here still returns true: mode becomes null,
            // and setEllipsize(null) turns ellipsizing off.
            case "android:ellipsize":
                TextUtils.TruncateAt mode;
                switch (attributeValue) {
                    case "end":
                        mode = TextUtils.TruncateAt.END;
                        break;
                    case "marquee":
                        mode = TextUtils.TruncateAt.MARQUEE;
                        break;
                    case "middle":
                        mode = TextUtils.TruncateAt.MIDDLE;
                        break;
                    case "start":
                        mode = TextUtils.TruncateAt.START;
                        break;
                    default:
                        mode = null;
                }
                textView.setEllipsize(mode);
                return true;

            // Each |-separated name maps to a flag value that is ORed into inputType, which starts
            // at -1 to mean nothing has been set yet. For textCapWords|textMultiLine the result is
            // 8192 | 131072 = 139264. Names that map to -1, including textPassword and unknown
            // names, add nothing, so a value made only of them returns false without calling
            // setInputType.
            case "android:inputType":
                String[] args = attributeValue.split("\\|");
                int inputType = -1;
                for (String arg : args) {
                    // -1 marks a flag that does not contribute to the input type
                    int flag;
                    switch (arg) {
                        case "none":
                            flag = 1;
                            break;
                        case "textCapCharacters":
                            flag = 4096;
                            break;
                        case "textCapWords":
                            flag = 8192;
                            break;
                        case "textCapSentences":
                            flag = 16384;
                            break;
                        case "textAutoCorrect":
                            flag = 32768;
                            break;
                        case "textAutoComplete":
                            flag = 65536;
                            break;
                        case "textMultiLine":
                            flag = 131072;
                            break;
                        case "textImeMultiLine":
                            flag = 262144;
                            break;
                        case "textNoSuggestions":
                            flag = 524288;
                            break;
                        case "textUri":
                            flag = 16;
                            break;
                        case "textEmailAddress":
                            flag = 32;
                            break;
                        case "textEmailSubject":
                            flag = 48;
                            break;
                        case "textShortMessage":
                            flag = 64;
                            break;
                        case "textLongMessage":
                            flag = 80;
                            break;
                        case "textPersonName":
                            flag = 96;
                            break;
                        case "textPostalAddress":
                            flag = 112;
                            break;
                        // textPassword masks the text right away, keeping the EditText cursor
                        // where it was, and posts a PasswordMaskTask to mask it again 100 ms
                        // later. It contributes no input type bits, so textPassword|textCapWords
                        // sets only 8192.
                        case "textPassword":
                            final boolean isEditText = textView instanceof EditText;
                            final int selection = isEditText ? textView.getSelectionStart() : -1;
                            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            if (isEditText) {
                                ((EditText) textView).setSelection(selection);
                            }
                            textView.postDelayed(new PasswordMaskTask(textView), 100);
                            flag = -1;
                            break;
                        case "textVisiblePassword":
                            flag = 144;
                            break;
                        case "textWebPassword":
                            flag = 224;
                            break;
                        case "number":
                            flag = 2;
                            break;
                        // numberPassword installs the mask itself and, unlike textPassword, also
                        // contributes 18 to the ORed input type.
                        case "numberPassword":
                            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            flag = 18;
                            break;
                        case "numberDecimal":
                            flag = 8194;
                            break;
                        case "date":
                            flag = 20;
                            break;
                        case "dateTime":
                            flag = 4;
                            break;
                        default:
                            flag = -1;
                            break;
                    }
                    // When inputType is still -1, the first real flag replaces it rather than
                    // being ORed in, because ORing into -1 would keep every bit set.
                    if (flag == -1) {
                        continue;
                    }
                    if (inputType == -1) {
                        inputType = flag;
                    } else {
                        inputType |= flag;
                    }
                }
                // A value still at -1 means no recognised flag was seen, so the existing input
                // type is left as it is.
                if (inputType == -1) {
                    return false;
                }
                textView.setInputType(inputType);
                return true;

            // uniform and none switch autosizing through TextViewCompat with its default settings.
            // Any other value returns true without touching the view.
            case "app:autoSizeTextType": {
                if ("uniform".equals(attributeValue)) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                    return true;
                }
                if ("none".equals(attributeValue)) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                    return true;
                }
                return true;
            }

            default:
                return false;
        }
    }
}
