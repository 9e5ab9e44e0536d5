package com.mivono.redgaugewilds;

/**
 * Generated class for Hilt entry point.
 */
public interface RedGaugeWildsApp_GeneratedInjector {
  /**
   * Injects the dependencies of the application instance.
   */
  void injectRedGaugeWildsApp(RedGaugeWildsApp redGaugeWildsApp);
}
