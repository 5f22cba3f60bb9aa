/*
 * Empty final class in the eventkit package, declaring no fields or methods.
 */
package com.ralvalor.sdk.eventkit;

public final class R$id {}
