/*
 * Declares a public final class that has no fields or methods.
 */
package com.fennedex.downloadprogressbar.library;

public final class y {
}
