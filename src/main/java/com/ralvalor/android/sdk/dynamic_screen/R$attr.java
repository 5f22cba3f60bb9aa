/*
 * Empty final attr class for the dynamic_screen package; it declares no members.
 */
package com.ralvalor.android.sdk.dynamic_screen;

public final class R$attr {
}
