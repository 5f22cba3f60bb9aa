/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralvalor.sdk.appkits.helper.billing;

public final class R$attr {
}
