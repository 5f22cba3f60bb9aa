/*
 * Empty final bool class for the color package; it declares no members.
 */
package com.ralvalor.android.sdk.color;

public final class R$bool {
}
