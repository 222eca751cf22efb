package com.fennedex.downloadprogressbar.library;

/**
 * Declares no fields or methods, so it carries no behaviour of its own.
 */
public final class y {
}
