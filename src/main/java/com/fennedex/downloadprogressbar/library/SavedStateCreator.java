/*
 * Rebuilds DownloadProgressBar.SavedState instances for Parcelable. createFromParcel constructs
 * one from the parcel, and newArray allocates an empty array of the requested size, both through
 * the typed a overloads.
 */
package com.fennedex.downloadprogressbar.library;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

  public DownloadProgressBar.SavedState a(Parcel source) {
    return new DownloadProgressBar.SavedState(source);
  }

  public DownloadProgressBar.SavedState[] a(int size) {
    return new DownloadProgressBar.SavedState[size];
  }

  @Override public Object createFromParcel(Parcel source) {
    return a(source);
  }

  @Override public Object[] newArray(int size) {
    return a(size);
  }
}
