package app.feature;

/**
 * Layer an onboarding view stands in: a pager page, a description over it, the overlay or the
 * background.
 */
public enum FeatureType {
    PAGE,
    DESCRIPTION,
    OVERLAY,
    BACKGROUND
}
