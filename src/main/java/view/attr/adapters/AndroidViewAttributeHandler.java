/*
 * Applies one attribute, given as a name and its string value, to any View. The name is first
 * mapped to a case index, and a second switch parses the value through AttrValueParser and calls
 * the matching View setter. The method returns true when a setter ran and false for an unknown
 * name or a value form it does not handle. Padding cases read the view's current padding and
 * replace only the sides they name, so the final padding depends on the order the attributes
 * arrive in: "android:padding" after "android:paddingLeft" overwrites the left side again.
 */
package view.attr.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;

import parsing.AttrValueParser;

public final class AndroidViewAttributeHandler
  implements ViewAttributeBinder
{
    /**
     * s is the full attribute name including the "android:" prefix, and s1 is the raw value. Only
     * exact names match, so a name without the prefix or with different spelling gets -1 and ends
     * in return false.
     */
    @Override
    public final boolean applyAttribute( final View view, String s, String s1 )
    {
        int j;
        switch ( s )
        {
            case "android:backgroundTint":
            {
                j = 0;
                break;
            }
            case "android:paddingVertical":
            {
                j = 1;
                break;
            }
            case "android:foreground":
            {
                j = 2;
                break;
            }
            case "android:minWidth":
            {
                j = 3;
                break;
            }
            case "android:visibility":
            {
                j = 4;
                break;
            }
            case "android:rotation":
            {
                j = 5;
                break;
            }
            case "android:paddingRight":
            {
                j = 6;
                break;
            }
            case "android:paddingLeft":
            {
                j = 7;
                break;
            }
            case "android:paddingBottom":
            {
                j = 8;
                break;
            }
            case "android:alpha":
            {
                j = 9;
                break;
            }
            case "android:paddingHorizontal":
            {
                j = 10;
                break;
            }
            case "android:clickable":
            {
                j = 11;
                break;
            }
            case "android:tag":
            {
                j = 12;
                break;
            }
            case "android:contentDescription":
            {
                j = 13;
                break;
            }
            case "android:background":
            {
                j = 14;
                break;
            }
            case "android:paddingStart":
            {
                j = 15;
                break;
            }
            case "android:fitsSystemWindows":
            {
                j = 16;
                break;
            }
            case "android:paddingTop":
            {
                j = 17;
                break;
            }
            case "android:paddingEnd":
            {
                j = 18;
                break;
            }
            case "android:minHeight":
            {
                j = 19;
                break;
            }
            case "android:focusable":
            {
                j = 20;
                break;
            }
            case "android:padding":
            {
                j = 21;
                break;
            }
            case "android:id":
            {
                j = 22;
                break;
            }
            default:
            {
                // -1 reaches the default of the second switch, which returns false so the
                // attribute counts as unhandled.
                j = -1;
                break;
            }
        }

        switch ( j )
        {
            case 0:
            {
                ColorStateList colorstatelist;
                // A "#" color is parsed once into k, and k is given for every state row, so the
                // tint stays the same in each listed state. Any other value is resolved through
                // the view's context as a color state list.
                if ( ( ( String ) ( s1 ) ).startsWith( "#" ) )
                {
                    int k = AttrValueParser.parseColor( ( String ) s1 );
                    // The state rows and the color array pair by index, so both arrays must keep
                    // the same length; here all four colors are k.
                    colorstatelist = new ColorStateList( new int[][] { { 16842910 }, { -16842910 }, { -16842912 },
                      { 16842919 } }, new int[] { k, k, k, k } );
                }
                else
                {
                    colorstatelist = AttrValueParser.getColorStateList( view.getContext(), ( String ) s1 );
                }
                // ViewCompat applies the tint list through the compat layer instead of calling the
                // View method directly.
                ViewCompat.setBackgroundTintList( view, colorstatelist );
                break;
            }

            case 1:
            {
                // One parsed size is used for both top and bottom, while the current left and
                // right are kept. For example, "8dp" parses to l pixels and gives setPadding(left,
                // l, right, l).
                int l = AttrValueParser.parseDimension( view.getContext(), ( String ) s1 );
                view.setPadding( view.getPaddingLeft(), l, view.getPaddingRight(), l );
                break;
            }

            case 2:
            {
                if ( ( ( String ) ( s1 ) ).startsWith( "#" ) )
                {
                    // View.setForeground is only available from API 23, so on older devices the
                    // attribute is reported as unhandled instead of being applied.
                    if ( android.os.Build.VERSION.SDK_INT < 23 )
                    {
                        return false;
                    }

                    view.setForeground( new ColorDrawable( AttrValueParser.parseColor( ( String ) s1 ) ) );
                }
                else if ( "?selectableItemBackground".equals( s1 ) || ( ( String ) ( s1 ) ).startsWith( "@" ) || ( ( String ) ( s1 ) ).startsWith( "?attr" ) )
                {
                    if ( android.os.Build.VERSION.SDK_INT < 23 )
                    {
                        return false;
                    } else
                    {
                        // An "@" value is loaded directly as the drawable. Otherwise the value
                        // becomes an attribute id, which is resolved against the view's theme, and
                        // the resolved resource id is then loaded as the drawable.
                        final int attr = AttrValueParser.getResourceId(view.getContext(), (String) s1);
                        final TypedValue typedValue = new TypedValue();
                        Context context = view.getContext();
                        int resId = attr;
                        if (!((String) s1).startsWith("@"))
                        {
                            // Passing true makes resolveAttribute follow references, so
                            // typedValue.resourceId holds the final resource rather than another
                            // attribute.
                            context.getTheme().resolveAttribute(attr, typedValue, true);
                            resId = typedValue.resourceId;
                        }
                        view.setForeground(context.getDrawable(resId));
                    }
                }
                else
                {
                    // Values that are neither "#" colors nor one of the accepted reference forms
                    // fall here; for example, a bare word or a "?" reference that does not start
                    // with "?attr" is declined.
                    return false;
                }
                break;
            }

            case 3:
            {
                // The parsed dimension becomes the view's minimum width; the view can still grow
                // beyond it.
                view.setMinimumWidth( AttrValueParser.parseDimension( view.getContext(), ( String ) s1 ) );
                break;
            }

            case 4:
            {
                byte byte0;
                // The value is first mapped to byte0: "gone" to 0, "invisible" to 1, and anything
                // else to -1.
                switch ( ( String ) ( s1 ) )
                {
                    default:
                    {
                        byte0 = -1;
                        break;
                    }

                    case "invisible":
                    {
                        byte0 = 1;
                        break;
                    }

                    case "gone":
                    {
                        byte0 = 0;
                        break;
                    }
                }
                switch ( byte0 )
                {
                    case 0:
                    {
                        view.setVisibility( 8 );
                        break;
                    }

                    case 1:
                    {
                        view.setVisibility( 4 );
                        break;
                    }

                    default:
                    {
                        // Any other value, including "visible" or a misspelling, sets visibility 0
                        // and still returns true, so bad values are never reported as unhandled.
                        view.setVisibility( 0 );
                        break;
                    }
                }
                break;
            }

            case 5:
            {
                // parseRotation receives the context along with the value, and its result is
                // passed straight to setRotation.
                view.setRotation( AttrValueParser.parseRotation( view.getContext(), ( String ) s1 ) );
                break;
            }

            case 6:
            {
                // Only the right side changes. It uses absolute setPadding, unlike paddingEnd,
                // which goes through setPaddingRelative.
                view.setPadding( view.getPaddingLeft(), view.getPaddingTop(), AttrValueParser.parseDimension( view.getContext(), ( String ) s1 ), view.getPaddingBottom() );
                break;
            }

            case 7:
            {
                // Only the left side changes; top, right and bottom are read back from the view.
                view.setPadding( AttrValueParser.parseDimension( view.getContext(), ( String ) s1 ), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() );
                break;
            }

            case 8:
            {
                // Only the bottom side changes; the other three sides are read back first.
                view.setPadding( view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), AttrValueParser.parseDimension( view.getContext(), ( String ) s1 ) );
                break;
            }

            case 9:
            {
                // The parsed alpha is passed to setAlpha unchanged.
                view.setAlpha( AttrValueParser.parseAlpha( view.getContext(), ( String ) s1 ) );
                break;
            }

            case 10:
            {
                int i1 = AttrValueParser.parseDimension( view.getContext(), ( String ) s1 );
                // One parsed size is used for both left and right, while top and bottom are kept.
                view.setPadding( i1, view.getPaddingTop(), i1, view.getPaddingBottom() );
                break;
            }

            case 11:
            {
                // The value is parsed as a boolean with the view's context before being applied.
                view.setClickable( AttrValueParser.parseBoolean( view.getContext(), ( String ) s1 ) );
                break;
            }

            case 12:
            {
                // The tag is stored as the literal string; unlike contentDescription, an "@"
                // reference is not resolved here.
                view.setTag( ( String ) s1 );
                break;
            }

            case 13:
            {
                // An "@" value is looked up as a string resource. Any other value is used
                // literally, except that each two-character sequence backslash-n becomes a real
                // newline, so typing a\nb gives two lines.
                if ( ( ( String ) ( s1 ) ).startsWith( "@" ) )
                {
                    view.setContentDescription( AttrValueParser.getString( view.getContext(), ( String ) s1 ) );
                }
                else
                {
                    view.setContentDescription( ( ( String ) s1 ).replace( "\\n", "\n" ) );
                }
                break;
            }

            case 14:
            {
                // A "#" value sets a plain color, and "@drawable/" loads that drawable. Other "@"
                // references load directly; "?" ones are resolved through the theme, falling back
                // to the selectable item background. Anything else is unhandled.
                if ( ( ( String ) ( s1 ) ).startsWith( "#" ) )
                {
                    view.setBackgroundColor( AttrValueParser.parseColor( ( String ) s1 ) );
                } else if ( ( ( String ) ( s1 ) ).startsWith( "@drawable/" ) )
                {
                    view.setBackgroundResource( AttrValueParser.getResourceId( view.getContext(), ( String ) s1 ) );
                }
                else if ( "?selectableItemBackground".equals( s1 ) || ( ( String ) ( s1 ) ).startsWith( "@" ) || ( ( String ) ( s1 ) ).startsWith( "?attr" ) )
                {

                    int resId = AttrValueParser.getResourceId( view.getContext(), ( String ) s1 );
                    // An "@" reference other than "@drawable/" is used as the resource id
                    // unchanged; only "?" forms go through the theme.
                    if ( !( ( String ) s1 ).startsWith( "@" ) )
                    {
                        TypedValue typedvalue = new TypedValue();
                        // resId 0 means getResourceId produced no attribute, so the platform
                        // selectableItemBackground attribute is resolved instead.
                        view.getContext().getTheme().resolveAttribute( resId != 0 ? resId : android.R.attr.selectableItemBackground, typedvalue, true );
                        resId = typedvalue.resourceId;
                    }
                    view.setBackgroundResource( resId );
                }
                else
                {
                    return false;
                }
                break;
            }

            case 15:
            {
                // Start is a relative side: in a right-to-left layout it is the right edge. The
                // current end, top and bottom are kept.
                view.setPaddingRelative( AttrValueParser.parseDimension( view.getContext(), ( String ) s1 ), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom() );
                break;
            }

            case 16:
            {
                // The value is parsed as a boolean and passed to setFitsSystemWindows.
                view.setFitsSystemWindows( AttrValueParser.parseBoolean( view.getContext(), ( String ) s1 ) );
                break;
            }

            case 17:
            {
                // Only the top side changes; the other sides are read back from the view.
                view.setPadding( view.getPaddingLeft(), AttrValueParser.parseDimension( view.getContext(), ( String ) s1 ), view.getPaddingRight(), view.getPaddingBottom() );
                break;
            }

            case 18:
            {
                // Only the end side changes; the current start, top and bottom are kept through
                // setPaddingRelative.
                view.setPaddingRelative( view.getPaddingStart(), view.getPaddingTop(), AttrValueParser.parseDimension( view.getContext(), ( String ) s1 ), view.getPaddingBottom() );
                break;
            }

            case 19:
            {
                // The parsed dimension becomes the view's minimum height.
                view.setMinimumHeight( AttrValueParser.parseDimension( view.getContext(), ( String ) s1 ) );
                break;
            }

            case 20:
            {
                // The value is parsed as a boolean, and the result decides whether the view can
                // take focus.
                view.setFocusable( AttrValueParser.parseBoolean( view.getContext(), ( String ) s1 ) );
                break;
            }

            case 21:
            {
                // One parsed size is used for all four sides. For example, "16dp" parsed to i
                // gives setPadding(i, i, i, i), and any single-side attribute applied later
                // changes only its own side.
                int i = AttrValueParser.parseDimension( view.getContext(), ( String ) s1 );
                view.setPadding( i, i, i, i );
                break;
            }

            case 22:
            {
                view.getContext();
                // parseId turns the value into the integer id given to setId.
                view.setId( AttrValueParser.parseId( ( String ) s1 ) );
                break;
            }

            default:
            {
                return false;
            }
        }
        // Every handled case breaks to here, so true means a setter actually ran.
        return true;
    }

    /**
     * This binder accepts every view type, which is possible because applyAttribute only calls
     * methods defined on View itself.
     */
    @Override
    public final boolean matches(final View view)
    {
        return true;
    }

}
