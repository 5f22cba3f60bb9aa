/*
 * Empty final class R$bool; nothing inside it can be referenced.
 */
package com.ralvalor.sdk.appkits.authentication.google;

public final class R$bool {
}
