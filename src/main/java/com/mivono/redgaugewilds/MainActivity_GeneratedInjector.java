package com.mivono.redgaugewilds;

/**
 * Generated class for Hilt entry point.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Injects the dependencies of the activity instance.
   */
  void injectMainActivity(MainActivity mainActivity);
}
