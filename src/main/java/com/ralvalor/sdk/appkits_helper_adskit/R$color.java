/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralvalor.sdk.appkits_helper_adskit;

public final class R$color {
}
