/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralvalor.sdk.appkits.notification.permission;

public final class R$string {
}
