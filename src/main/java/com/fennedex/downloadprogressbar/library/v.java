package com.fennedex.downloadprogressbar.library;

/**
 * Callback set for the bar; a(float) receives a progress value, and implementers may leave any
 * method empty.
 */
public interface v {

  void a();

  void a(float progress);

  void b();

  void c();

  void d();

  void e();

  void f();
}
