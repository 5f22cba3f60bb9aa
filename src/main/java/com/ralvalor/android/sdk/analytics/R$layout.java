/*
 * Empty final layout class for the analytics package; it declares no members.
 */
package com.ralvalor.android.sdk.analytics;

public final class R$layout {
}
