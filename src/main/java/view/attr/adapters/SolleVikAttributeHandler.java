/*
 * Binds attributes to several view types, with the constructor's kind choosing one: 0 covers any
 * ViewGroup, 1 to 4 each cover one action view class, and any other value covers the return-to-app
 * action view. matches tests the view against the type for its kind. applyAttribute switches on
 * the same kind, casts the view to that type and handles only that type's attribute names,
 * returning false for any other name. Because of the cast, applyAttribute must only receive a view
 * for which matches returned true; any other view raises ClassCastException.
 */
package view.attr.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikAdsRewardActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikGoToLastStepActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikLoginActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikPermissionActionView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikReturnToAppActionView;

import parsing.AttrValueParser;

public final class SolleVikAttributeHandler
  implements ViewAttributeBinder
{
    /**
     * Set once at construction. Values outside 0 to 4 all fall to the default branch in both
     * methods, so kinds 5 and 9 behave the same way.
     */
    public final int kind;

    public SolleVikAttributeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean matches( View view )
    {
        // Each case here must stay paired with the case of the same number in applyAttribute,
        // because that branch casts to the type checked here.
        switch(kind) {
            case 0:
                return view instanceof ViewGroup;
            case 1:
                return view instanceof SolleVikAdsRewardActionView;
            case 2:
                return view instanceof SolleVikGoToLastStepActionView;
            case 3:
                return view instanceof SolleVikLoginActionView;
            case 4:
                return view instanceof SolleVikPermissionActionView;
            default:
                return view instanceof SolleVikReturnToAppActionView;
        }
    }

    @Override
    public final boolean applyAttribute( View view, String s, String s1 )
    {
        switch (kind) {
            case 0:
                ViewGroup viewgroup = ( ViewGroup ) view;
                byte byte0 = -1;
                // The name is mapped to byte0, and a second switch applies it. Every path in this
                // branch returns, which keeps control from falling through into case 1.
                switch ( s )
                {
                    default:
                    {
                        byte0 = -1;
                        break;
                    }

                    case "android:clipToPadding":
                    {
                        byte0 = 1;
                        break;
                    }

                    case "android:clipChildren":
                    {
                        byte0 = 0;
                        break;
                    }
                }
                switch ( byte0 )
                {
                    case 0:
                        // The value is parsed as a boolean with the group's context before being
                        // applied.
                        viewgroup.setClipChildren( AttrValueParser.parseBoolean( viewgroup.getContext(), s1 ) );
                        return true;

                    case 1:
                        viewgroup.setClipToPadding( AttrValueParser.parseBoolean( viewgroup.getContext(), s1 ) );
                        return true;

                    default:
                        return false;
                }
            case 1:
                SolleVikAdsRewardActionView dynamicscreenadsrewardactionview = ( SolleVikAdsRewardActionView ) view;
                dynamicscreenadsrewardactionview.getContext();
                if ( s.equals( "app:ds_target" ) )
                {
                    // "app:ds_target" is the only name handled for this view; parseId turns its
                    // value into the target id.
                    dynamicscreenadsrewardactionview.setTargetResId( AttrValueParser.parseId( ( String ) s1 ) );
                } else
                {
                    return false;
                }
                break;

            case 2:
                SolleVikGoToLastStepActionView dynamicscreengotolaststepactionview = ( SolleVikGoToLastStepActionView ) view;
                dynamicscreengotolaststepactionview.getContext();
                switch ( s )
                {
                    case "app:ds_goToLastStepEventPayload":
                    {
                        // The payload is stored as the raw string, while the target below goes
                        // through parseId.
                        dynamicscreengotolaststepactionview.setEventPayload( ( String ) s1 );
                        break;
                    }

                    case "app:ds_target":
                    {
                        dynamicscreengotolaststepactionview.setTargetResId( AttrValueParser.parseId( ( String ) s1 ) );
                        break;
                    }

                    default:
                    {
                        return false;
                    }
                }
                break;

            case 3:
                SolleVikLoginActionView dynamicscreenloginactionview = ( SolleVikLoginActionView ) view;
                dynamicscreenloginactionview.getContext();
                // The switch uses the name's hashCode, and equals then confirms the match. Another
                // string with the same hash therefore still returns false. Each case constant must
                // equal the hashCode of the string tested inside it, so renaming an attribute
                // means changing both.
                switch ( s.hashCode() )
                {
                    case 1004575016:
                    {
                        if ( s.equals( "app:ds_target" ) )
                        {
                            dynamicscreenloginactionview.setTargetResId( AttrValueParser.parseId( ( String ) s1 ) );
                            break;
                        }
                        return false;
                    }

                    case 1784435380:
                    {
                        if ( s.equals( "app:ds_loginActionEmail" ) )
                        {
                            dynamicscreenloginactionview.setEmail( AttrValueParser.parseId( ( String ) s1 ) );
                            break;
                        }
                        return false;
                    }

                    case 1760115843:
                    {
                        if ( s.equals( "app:ds_loginActionPassword" ) )
                        {
                            dynamicscreenloginactionview.setPassword( AttrValueParser.parseId( ( String ) s1 ) );
                            break;
                        }
                        return false;
                    }

                    default:
                    {
                        return false;
                    }
                }
                break;

            case 4:
                SolleVikPermissionActionView dynamicscreenpermissionactionview = ( SolleVikPermissionActionView ) view;
                Context context = dynamicscreenpermissionactionview.getContext();
                switch ( s.hashCode() )
                {
                    case -2090854656:
                    {
                        if ( s.equals( "app:ds_permissionExecuteNextActionsCondition" ) )
                        {
                            // The condition and the permission name go through resolveString with
                            // the view's context, while the target uses parseId.
                            dynamicscreenpermissionactionview.setPermissionExecuteNextActionsConditionString( AttrValueParser.resolveString( context, ( String ) s1 ) );
                            break;
                        }
                        return false;
                    }

                    case 1004575016:
                    {
                        if ( s.equals( "app:ds_target" ) )
                        {
                            dynamicscreenpermissionactionview.setTargetResId( AttrValueParser.parseId( ( String ) s1 ) );
                            break;
                        }
                        return false;
                    }

                    case 2045629841:
                    {
                        if ( s.equals( "app:ds_permissionName" ) )
                        {
                            dynamicscreenpermissionactionview.setPermissionName( AttrValueParser.resolveString( context, ( String ) s1 ) );
                            break;
                        }
                        return false;
                    }

                    default:
                    {
                        return false;
                    }
                }
                break;

            default:
                // Any kind other than 0 to 4 ends here, which matches the default of matches.
                SolleVikReturnToAppActionView dynamicscreenreturntoappactionview = ( SolleVikReturnToAppActionView ) view;
                dynamicscreenreturntoappactionview.getContext();
                if ( s.equals( "app:ds_target" ) )
                {
                    dynamicscreenreturntoappactionview.setTargetResId( AttrValueParser.parseId( ( String ) s1 ) );
                } else
                {
                    return false;
                }
                break;
        }
        // Reached only after a branch's setter has run, so true means the attribute was applied.
        return true;
    }

}
