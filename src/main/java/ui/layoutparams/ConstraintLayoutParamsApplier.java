/*
 * Maps XML-style ConstraintLayout attribute names and their string values onto
 * ConstraintLayout.LayoutParams fields. applyAttribute is one large switch in which size
 * attributes, constraint anchors, match-constraint sizing, gone margins, bias, chains, guidelines,
 * the dimension ratio and editor positions each write their own field, converting values through
 * AttrValueParser or Integer.parseInt. Recognized names return true even when the value cannot be
 * resolved and a fallback is stored instead, while unknown names return false. The params object
 * is changed in place, so repeated calls for the same attribute keep only the last value.
 */
package ui.layoutparams;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import parsing.AttrValueParser;

public final class ConstraintLayoutParamsApplier implements
        LayoutParamsApplier<ConstraintLayout.LayoutParams> {

    /**
     * True for ConstraintLayout.LayoutParams and its subclasses; the default and margin appliers
     * in the registry also accept these params, since they extend MarginLayoutParams.
     */
    @Override
    public final boolean accepts(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof ConstraintLayout.LayoutParams;
    }

    /**
     * Returns true when the attribute name matches one of the cases and false otherwise. A null
     * attribute name makes the String switch throw NullPointerException, and the chain-style cases
     * call toLowerCase on the value, so there it has to be non-null.
     */
    @Override
    public final boolean applyAttribute(
            final Context context,
            final ConstraintLayout.LayoutParams clp,
            final String attribute,
            final String value) {
        switch (attribute) {
            // Width and height use parseLayoutSize without a context, unlike the match-constraint
            // min and max sizes further down, which go through parseSize with the context.
            case "android:layout_height":
                clp.height = AttrValueParser.parseLayoutSize(value);
                return true;
            case "android:layout_width":
                clp.width = AttrValueParser.parseLayoutSize(value);
                return true;
            // Every anchor case uses the same three-step rule: the exact keyword "parent" gives
            // PARENT_ID; otherwise parseId is tried; if that yields -1, the raw value is parsed as
            // an integer id.
            case "app:layout_constraintTop_toTopOf":
                if ("parent".equals(value)) {
                    clp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    return true;
                }
                // -1 serves as the unresolved marker here, so any other number parseId returns is
                // kept as it is.
                clp.topToTop = AttrValueParser.parseId(value);
                if (clp.topToTop != -1) {
                    return true;
                }
                try {
                    // For instance, a value of "123" that parseId leaves at -1 ends up as id 123
                    // at this step.
                    final int resolvedId = Integer.parseInt(value);
                    clp.topToTop = resolvedId;
                } catch (final Exception ignored) {
                    // A value that is not "parent", is not resolved by parseId and is not an
                    // integer, such as "Parent" with a capital letter when parseId does not know
                    // it, leaves the field at -1.
                    clp.topToTop = -1;
                }
                // The case still returns true, so the name counts as handled even though the
                // constraint may be unset.
                return true;
            // Same rule as top-to-top, writing leftToLeft.
            case "app:layout_constraintLeft_toLeftOf":
                if ("parent".equals(value)) {
                    clp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    return true;
                }
                clp.leftToLeft = AttrValueParser.parseId(value);
                if (clp.leftToLeft != -1) {
                    return true;
                }
                try {
                    final int resolvedId = Integer.parseInt(value);
                    clp.leftToLeft = resolvedId;
                } catch (final Exception ignored) {
                    clp.leftToLeft = -1;
                }
                return true;
            // Same rule, writing rightToRight.
            case "app:layout_constraintRight_toRightOf":
                if ("parent".equals(value)) {
                    clp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    return true;
                }
                clp.rightToRight = AttrValueParser.parseId(value);
                if (clp.rightToRight != -1) {
                    return true;
                }
                try {
                    final int resolvedId = Integer.parseInt(value);
                    clp.rightToRight = resolvedId;
                } catch (final Exception ignored) {
                    clp.rightToRight = -1;
                }
                return true;
            // Same rule, writing bottomToBottom.
            case "app:layout_constraintBottom_toBottomOf":
                if ("parent".equals(value)) {
                    clp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    return true;
                }
                clp.bottomToBottom = AttrValueParser.parseId(value);
                if (clp.bottomToBottom != -1) {
                    return true;
                }
                try {
                    final int resolvedId = Integer.parseInt(value);
                    clp.bottomToBottom = resolvedId;
                } catch (final Exception ignored) {
                    clp.bottomToBottom = -1;
                }
                return true;
            // Left edge to another view's right edge, same rule, writing leftToRight.
            case "app:layout_constraintLeft_toRightOf":
                if ("parent".equals(value)) {
                    clp.leftToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    return true;
                }
                clp.leftToRight = AttrValueParser.parseId(value);
                if (clp.leftToRight != -1) {
                    return true;
                }
                try {
                    final int resolvedId = Integer.parseInt(value);
                    clp.leftToRight = resolvedId;
                } catch (final Exception ignored) {
                    clp.leftToRight = -1;
                }
                return true;
            // Right edge to another view's left edge, same rule, writing rightToLeft.
            case "app:layout_constraintRight_toLeftOf":
                if ("parent".equals(value)) {
                    clp.rightToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    return true;
                }
                clp.rightToLeft = AttrValueParser.parseId(value);
                if (clp.rightToLeft != -1) {
                    return true;
                }
                try {
                    final int resolvedId = Integer.parseInt(value);
                    clp.rightToLeft = resolvedId;
                } catch (final Exception ignored) {
                    clp.rightToLeft = -1;
                }
                return true;
            // Top edge below another view's bottom edge, same rule, writing topToBottom.
            case "app:layout_constraintTop_toBottomOf":
                if ("parent".equals(value)) {
                    clp.topToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    return true;
                }
                clp.topToBottom = AttrValueParser.parseId(value);
                if (clp.topToBottom != -1) {
                    return true;
                }
                try {
                    final int resolvedId = Integer.parseInt(value);
                    clp.topToBottom = resolvedId;
                } catch (final Exception ignored) {
                    clp.topToBottom = -1;
                }
                return true;
            // Bottom edge above another view's top edge, same rule, writing bottomToTop.
            case "app:layout_constraintBottom_toTopOf":
                if ("parent".equals(value)) {
                    clp.bottomToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    return true;
                }
                clp.bottomToTop = AttrValueParser.parseId(value);
                if (clp.bottomToTop != -1) {
                    return true;
                }
                try {
                    final int resolvedId = Integer.parseInt(value);
                    clp.bottomToTop = resolvedId;
                } catch (final Exception ignored) {
                    clp.bottomToTop = -1;
                }
                return true;
            // Start edge to another view's end edge, the counterpart of leftToRight that follows
            // layout direction, with the same rule.
            case "app:layout_constraintStart_toEndOf":
                if ("parent".equals(value)) {
                    clp.startToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    return true;
                }
                clp.startToEnd = AttrValueParser.parseId(value);
                if (clp.startToEnd != -1) {
                    return true;
                }
                try {
                    final int resolvedId = Integer.parseInt(value);
                    clp.startToEnd = resolvedId;
                } catch (final Exception ignored) {
                    clp.startToEnd = -1;
                }
                return true;
            // Same rule, writing startToStart.
            case "app:layout_constraintStart_toStartOf":
                if ("parent".equals(value)) {
                    clp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                    return true;
                }
                clp.startToStart = AttrValueParser.parseId(value);
                if (clp.startToStart != -1) {
                    return true;
                }
                try {
                    final int resolvedId = Integer.parseInt(value);
                    clp.startToStart = resolvedId;
                } catch (final Exception ignored) {
                    clp.startToStart = -1;
                }
                return true;
            // Same rule, writing endToStart.
            case "app:layout_constraintEnd_toStartOf":
                if ("parent".equals(value)) {
                    clp.endToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                    return true;
                }
                clp.endToStart = AttrValueParser.parseId(value);
                if (clp.endToStart != -1) {
                    return true;
                }
                try {
                    final int resolvedId = Integer.parseInt(value);
                    clp.endToStart = resolvedId;
                } catch (final Exception ignored) {
                    clp.endToStart = -1;
                }
                return true;
            // Same rule, writing endToEnd.
            case "app:layout_constraintEnd_toEndOf":
                if ("parent".equals(value)) {
                    clp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    return true;
                }
                clp.endToEnd = AttrValueParser.parseId(value);
                if (clp.endToEnd != -1) {
                    return true;
                }
                try {
                    final int resolvedId = Integer.parseInt(value);
                    clp.endToEnd = resolvedId;
                } catch (final Exception ignored) {
                    clp.endToEnd = -1;
                }
                return true;
            // Baseline alignment uses the same rule, and "parent" is accepted here just as for the
            // edge anchors.
            case "app:layout_constraintBaseline_toBaselineOf":
                if ("parent".equals(value)) {
                    clp.baselineToBaseline = ConstraintLayout.LayoutParams.PARENT_ID;
                    return true;
                }
                clp.baselineToBaseline = AttrValueParser.parseId(value);
                if (clp.baselineToBaseline != -1) {
                    return true;
                }
                try {
                    final int resolvedId = Integer.parseInt(value);
                    clp.baselineToBaseline = resolvedId;
                } catch (final Exception ignored) {
                    clp.baselineToBaseline = -1;
                }
                return true;
            // region Left
            case "app:layout_constraintLeft_creator":
                return true;
            // The right creator is ignored in the same way.
            case "app:layout_constraintRight_creator":
                return true;
            // endregion
            // region Top
            case "app:layout_constraintTop_creator":
                // The top, bottom and baseline creators are likewise accepted and ignored.
                return true;
            case "app:layout_constraintBottom_creator":
                return true;
            case "app:layout_constraintBaseline_creator":
                return true;
            // endregion
            // region width
            case "app:layout_constraintWidth_percent":
                clp.matchConstraintPercentWidth = AttrValueParser.parseFloat(context, value);
                return true;
            // The min and max bounds go through parseSize with the context, and each writes one
            // field.
            case "app:layout_constraintWidth_min":
                clp.matchConstraintMinWidth = AttrValueParser.parseSize(context, value);
                return true;
            case "app:layout_constraintWidth_max":
                clp.matchConstraintMaxWidth = AttrValueParser.parseSize(context, value);
                return true;
            case "app:layout_constraintWidth_default":
                // Numeric defaults parse directly; the keywords "percent" and "wrap" map to their
                // modes, and anything else falls back to 0, the spread mode.
                try {
                    // Example: "2" is stored as 2 with no range check; "percent" fails parseInt
                    // and maps to MATCH_CONSTRAINT_PERCENT; "spread" also fails and, not being one
                    // of the two keywords, gives 0.
                    final int resolvedDefault = Integer.parseInt(value);
                    clp.matchConstraintDefaultWidth = resolvedDefault;
                } catch (final Exception ignored) {
                    clp.matchConstraintDefaultWidth = "percent".equals(value)
                            ? ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT
                            : "wrap".equals(value)
                            ? ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                            : 0;
                }
                return true;
            // endregion
            // region height
            case "app:layout_constraintHeight_percent":
                clp.matchConstraintPercentHeight = AttrValueParser.parseFloat(context, value);
                return true;
            case "app:layout_constraintHeight_min":
                clp.matchConstraintMinHeight = AttrValueParser.parseSize(context, value);
                return true;
            case "app:layout_constraintHeight_max":
                clp.matchConstraintMaxHeight = AttrValueParser.parseSize(context, value);
                return true;
            case "app:layout_constraintHeight_default":
                // Same rule as the width default: "percent" and "wrap" map to their modes.
                try {
                    // Keywords match case-sensitively, so "Wrap" falls back to 0, unlike the
                    // chain-style cases, which lower-case the value first.
                    final int resolvedDefault = Integer.parseInt(value);
                    clp.matchConstraintDefaultHeight = resolvedDefault;
                } catch (final Exception ignored) {
                    clp.matchConstraintDefaultHeight = "percent".equals(value)
                            ? ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT
                            : "wrap".equals(value)
                            ? ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP
                            : 0;
                }
                return true;
            // endregion

            //region orientation
            case "app:android_orientation":
                try {
                    final int resolvedOrientation = Integer.parseInt(value);
                    clp.orientation = resolvedOrientation;
                } catch (final Exception ignored) {
                    clp.orientation = clp.orientation;
                }
                return true;
            //endregion

            // region Margin
            case "app:layout_goneMarginStart":
                clp.goneStartMargin = AttrValueParser.parseSize(context, value);
                return true;
            case "app:layout_goneMarginEnd":
                clp.goneEndMargin = AttrValueParser.parseSize(context, value);
                return true;
            case "app:layout_goneMarginLeft":
                clp.goneLeftMargin = AttrValueParser.parseSize(context, value);
                return true;
            case "app:layout_goneMarginRight":
                clp.goneRightMargin = AttrValueParser.parseSize(context, value);
                return true;
            case "app:layout_goneMarginTop":
                clp.goneTopMargin = AttrValueParser.parseSize(context, value);
                return true;
            case "app:layout_goneMarginBottom":
                clp.goneBottomMargin = AttrValueParser.parseSize(context, value);
                return true;
            // endregion
            // region Bias
            case "app:layout_constraintHorizontal_bias":
                clp.horizontalBias = AttrValueParser.parseFloat(context, value);
                return true;
            case "app:layout_constraintVertical_bias":
                clp.verticalBias = AttrValueParser.parseFloat(context, value);
                return true;
            // endregion
            // region Chain and weight
            case "app:layout_constraintHorizontal_chainStyle":
                if ("packed".equals(value.toLowerCase())) {
                    clp.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
                    return true;
                }
                if ("spread".equals(value.toLowerCase())) {
                    clp.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
                    return true;
                }
                if ("spread_inside".equals(value.toLowerCase())) {
                    clp.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE;
                    return true;
                }
                // Non-keyword values are tried as integers: "2" is stored as 2, and anything
                // unparsable, such as "tight", defaults to CHAIN_SPREAD.
                try {
                    final int resolvedChainStyle = Integer.parseInt(value);
                    clp.horizontalChainStyle = resolvedChainStyle;
                } catch (final Exception ignored) {
                    clp.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
                }
                return true;
            // The vertical chain style follows the same keyword and integer rules, writing
            // verticalChainStyle.
            case "app:layout_constraintVertical_chainStyle":
                if ("packed".equals(value.toLowerCase())) {
                    clp.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
                    return true;
                }
                if ("spread".equals(value.toLowerCase())) {
                    clp.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
                    return true;
                }
                if ("spread_inside".equals(value.toLowerCase())) {
                    clp.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE;
                    return true;
                }
                try {
                    final int resolvedChainStyle = Integer.parseInt(value);
                    clp.verticalChainStyle = resolvedChainStyle;
                } catch (final Exception ignored) {
                    clp.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD;
                }
                return true;
            // Chain weights are parsed with parseFloat from AttrValueParser, unlike the
            // LinearLayout weight, which uses Float.parseFloat directly.
            case "app:layout_constraintHorizontal_weight":
                clp.horizontalWeight = AttrValueParser.parseFloat(context, value);
                return true;
            case "app:layout_constraintVertical_weight":
                clp.verticalWeight = AttrValueParser.parseFloat(context, value);
                return true;
            // endregion
            case "app:layout_constraintGuide_begin":
                clp.guideBegin = AttrValueParser.parsePosition(context, value);
                return true;
            case "app:layout_constraintGuide_end":
                clp.guideEnd = AttrValueParser.parsePosition(context, value);
                return true;
            case "app:layout_constraintGuide_percent":
                clp.guidePercent = AttrValueParser.parseFloat(context, value);
                return true;
            // clp.dimensionRatio keeps the whole string from parseString, including any leading
            // side letter and comma.
            case "app:layout_constraintDimensionRatio":
                clp.dimensionRatio = AttrValueParser.parseString(context, value);
                if (clp.dimensionRatio != null) {
                    final int length = clp.dimensionRatio.length();
                    // The ratio may start with a prefix followed by a comma: a comma after the
                    // first character and before the last moves the number start just past it;
                    // otherwise the numbers are read from index 0.
                    int commaIndex = clp.dimensionRatio.indexOf(',');
                    if (commaIndex > 0 && commaIndex < length - 1) {
                        commaIndex++;
                    } else {
                        commaIndex = 0;
                    }
                    // Example: "H,16:9" has length 6 and a comma at 1, so the start becomes 2; the
                    // colon sits at 4, giving nominator "16" and denominator "9". Plain "16:9"
                    // starts at 0 and splits the same way.
                    final int colonIndex = clp.dimensionRatio.indexOf(':');
                    // With no colon, or a colon in the last position, the split is skipped, so
                    // "16:" is stored but not split.
                    if (colonIndex >= 0 && colonIndex < length - 1) {
                        final String nominator = clp.dimensionRatio.substring(
                                commaIndex,
                                colonIndex);
                        final String denominator = clp.dimensionRatio.substring(colonIndex + 1);
                        // Empty parts, as in ":9", skip the float parsing.
                        if (nominator.length() > 0 && denominator.length() > 0) {
                            // the parsed values are only validated, not stored
                            try {
                                Float.parseFloat(nominator);
                                Float.parseFloat(denominator);
                            } catch (final NumberFormatException e) {
                                //no-op
                            }
                        }
                    }
                }
                return true;

            //region Editor
            case "app:layout_editor_absoluteX":
                clp.editorAbsoluteX = AttrValueParser.parsePosition(context, value);
                return true;
            case "app:layout_editor_absoluteY":
                clp.editorAbsoluteY = AttrValueParser.parsePosition(context, value);
                return true;
            //endregion
        }
        // Reached only for names no case matches; false tells the caller that this applier did not
        // recognize the attribute.
        return false;
    }
}
